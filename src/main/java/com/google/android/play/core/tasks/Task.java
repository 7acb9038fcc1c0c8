/*
 * Public view of an asynchronous result. Callers check its state, read the result or exception,
 * and register callbacks; each add method returns the task for chaining.
 */
package com.google.android.play.core.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public abstract class Task<ResultT> {
    @NonNull
    public abstract ResultT getResult();

    /**
     * In TaskImpl, the overloads without an executor run their callbacks on the main thread.
     */
    @NonNull
    public abstract Task<ResultT> addOnCompleteListener(@NonNull OnCompleteListener<ResultT> listener);

    @NonNull
    public abstract Task<ResultT> addOnCompleteListener(@NonNull Executor executor, @NonNull OnCompleteListener<ResultT> listener);

    /**
     * Rethrows a stored exception of the given type unchanged; in TaskImpl any other stored
     * exception is wrapped.
     */
    public abstract <X extends Throwable> ResultT getResult(Class<X> exceptionType) throws X;

    @NonNull
    public abstract Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener);

    @NonNull
    public abstract Task<ResultT> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener);

    @Nullable
    public abstract Exception getException();

    @NonNull
    public abstract Task<ResultT> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super ResultT> listener);

    public abstract boolean isSuccessful();

    public abstract boolean isComplete();

    @NonNull
    public abstract Task<ResultT> addOnFailureListener(@NonNull OnFailureListener listener);
}
