/*
 * Adapts an OnCompleteListener to the queue's CompletionListener. When the task finishes,
 * onComplete skips a null listener and otherwise hands a CompleteRunnable to the chosen executor,
 * which calls the listener whatever the outcome.
 */
package com.google.android.play.core.tasks;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

final class OnCompleteDispatcher implements CompletionListener {

    private final Object lock = new Object();

    private final Executor executor;

    @Nullable
    @GuardedBy("lock")
    private final OnCompleteListener listener;

    @Override
    public final void onComplete(Task task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        // The executor is called outside the lock. With a direct executor the callback then runs
        // on this thread, and CompleteRunnable takes the lock itself.
        executor.execute(new CompleteRunnable(this, task));
    }

    public OnCompleteDispatcher(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static OnCompleteListener listenerOf(OnCompleteDispatcher dispatcher) {
        return dispatcher.listener;
    }

    static Object lockOf(OnCompleteDispatcher dispatcher) {
        return dispatcher.lock;
    }
}
