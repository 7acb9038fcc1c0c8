/*
 * Works like the complete dispatcher but filters by outcome: onComplete forwards only tasks whose
 * isSuccessful is true, and drops a failed task without touching the executor. For a non-null
 * listener, a SuccessRunnable runs on the chosen executor.
 */
package com.google.android.play.core.tasks;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

final class OnSuccessDispatcher implements CompletionListener {

    private final Object lock = new Object();

    private final Executor executor;

    @Nullable
    @GuardedBy("lock")
    private final OnSuccessListener listener;

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            // The executor is called outside the lock, as in OnCompleteDispatcher.
            executor.execute(new SuccessRunnable(this, task));
        }
    }

    public OnSuccessDispatcher(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static OnSuccessListener listenerOf(OnSuccessDispatcher dispatcher) {
        return dispatcher.listener;
    }

    static Object lockOf(OnSuccessDispatcher dispatcher) {
        return dispatcher.lock;
    }
}
