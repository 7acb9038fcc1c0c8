/*
 * Holds one task's state, a completion flag, a result and an exception, all guarded by one lock,
 * plus a queue of callbacks. The first set or trySet call marks the task complete and stores its
 * value, then drains the queue after releasing the lock. Each add method enqueues a dispatcher and
 * drains again if the task is already complete, so a listener added late still fires once.
 */
package com.google.android.play.core.tasks;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.google.android.play.core.internal.Preconditions;

import java.util.concurrent.Executor;

final class TaskImpl<ResultT> extends Task<ResultT> {

    private final Object lock = new Object();

    private final ListenerQueue listenerQueue = new ListenerQueue();

    @GuardedBy("lock")
    private boolean isComplete;

    @GuardedBy("lock")
    private Object result;

    @GuardedBy("lock")
    private Exception exception;

    @GuardedBy("lock")
    private final void checkNotComplete() {
        // A second completion through a set method is refused here; the try variants test the flag
        // directly so they can report false.
        Preconditions.checkState(!isComplete, "Task is already complete");
    }

    /**
     * Each add method enqueues before this check. A listener added while another thread completes
     * the task is therefore seen either by that thread's drain or by this one.
     */
    private final void flushIfComplete() {
        synchronized (lock) {
            if (!isComplete) {
                return;
            }
        }
        listenerQueue.drain(this);
    }

    @GuardedBy("lock")
    private final void checkComplete() {
        Preconditions.checkState(isComplete, "Task is not yet complete");
    }

    public final void setResult(Object result) {
        synchronized (lock) {
            checkNotComplete();
            isComplete = true;
            this.result = result;
        }
        // Draining after the lock is released means that dispatchers, and callbacks run by a
        // direct executor, never run while this task's lock is held.
        listenerQueue.drain(this);
    }

    @Override
    public final ResultT getResult() {
        Object result;
        synchronized (lock) {
            checkComplete();
            // A failed task cannot yield a result, so the stored exception is wrapped in
            // RuntimeExecutionException.
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            result = this.result;
        }
        return (ResultT) result;
    }

    public final void setException(Exception exception) {
        synchronized (lock) {
            checkNotComplete();
            isComplete = true;
            // Passing null here still marks the task complete with no exception, so isSuccessful
            // then reports true.
            this.exception = exception;
        }
        listenerQueue.drain(this);
    }

    @Override
    public final Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        Executor executor = TaskExecutors.MAIN_THREAD;
        listenerQueue.enqueue(new OnCompleteDispatcher(executor, listener));
        flushIfComplete();
        return this;
    }

    @Override
    public final Task<ResultT> addOnCompleteListener(Executor executor, OnCompleteListener<ResultT> listener) {
        listenerQueue.enqueue(new OnCompleteDispatcher(executor, listener));
        flushIfComplete();
        return this;
    }

    public final boolean trySetException(Exception exception) {
        synchronized (lock) {
            // Returns false without touching state when already complete, so when two producers
            // race, exactly one wins.
            if (isComplete) {
                return false;
            }
            isComplete = true;
            this.exception = exception;
        }
        listenerQueue.drain(this);
        return true;
    }

    @Override
    public final <X extends Throwable> ResultT getResult(Class<X> exceptionType) throws X {
        Object result;
        synchronized (lock) {
            checkComplete();
            // isInstance(null) is false, so a task with no exception falls through to the result.
            // Example: with IOException.class, a stored IOException is thrown as is, while a
            // stored IllegalStateException is wrapped.
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            } else if (exception != null) {
                throw new RuntimeExecutionException(exception);
            } else {
                result = this.result;
            }
        }
        return (ResultT) result;
    }

    @Override
    public final Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        return this;
    }

    @Override
    public final Task<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        listenerQueue.enqueue(new OnFailureListenerWrapper(executor, listener));
        flushIfComplete();
        return this;
    }

    public final boolean trySetResult(Object result) {
        synchronized (lock) {
            if (isComplete) {
                return false;
            }
            isComplete = true;
            this.result = result;
        }
        listenerQueue.drain(this);
        return true;
    }

    @Override
    @Nullable
    public final Exception getException() {
        Exception exception;
        synchronized (lock) {
            // Null while the task is incomplete or after a successful completion.
            exception = this.exception;
        }
        return exception;
    }

    @Override
    public final Task<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        listenerQueue.enqueue(new OnSuccessDispatcher(executor, listener));
        flushIfComplete();
        return this;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // Example: an incomplete task gives false, a task finished by setResult gives true,
            // and a task finished by setException with a non-null exception gives false.
            if (isComplete && exception == null) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return isComplete;
        }
    }

    @Override
    public final Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
        return this;
    }
}
