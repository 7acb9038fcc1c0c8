/*
 * Runs only when a finished Task reports isSuccessful() as false. It then schedules a
 * FailureRunnable for this wrapper and the task on the given executor, instead of calling the
 * listener directly. The static listenerOf and lockOf give other classes in the package access to
 * the private listener and lock.
 */
package com.google.android.play.core.tasks;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Schedules a FailureRunnable on the executor when a finished task reports isSuccessful() as
 * false.
 */
final class OnFailureListenerWrapper implements CompletionListener {
    private final Executor executor;
    private final Object lock = new Object();
    @Nullable
    @GuardedBy("lock")
    private final OnFailureListener listener;

    public OnFailureListenerWrapper(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            synchronized (this.lock) {
                // A null listener means nothing is scheduled. The lock is released before execute,
                // so the runnable can take it again through lockOf.
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new FailureRunnable(this, task));
        }
    }

    static OnFailureListener listenerOf(OnFailureListenerWrapper wrapper) {
        return wrapper.listener;
    }

    static Object lockOf(OnFailureListenerWrapper wrapper) {
        return wrapper.lock;
    }
}
