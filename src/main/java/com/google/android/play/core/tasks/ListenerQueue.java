/*
 * Holds a task's pending completion callbacks and hands each one to the task exactly once, in the
 * order they were added. enqueue and drain may be called from any thread.
 */
package com.google.android.play.core.tasks;

import androidx.annotation.GuardedBy;

import java.util.ArrayDeque;
import java.util.Queue;

final class ListenerQueue {

    @GuardedBy("lock")
    private Queue listeners;

    @GuardedBy("lock")
    private boolean isExecuting;

    private final Object lock = new Object();

    public final void enqueue(CompletionListener listener) {
        synchronized (lock) {
            // The deque is created lazily, so a task that never gets a listener allocates none.
            if (listeners == null) {
                listeners = new ArrayDeque();
            }
            listeners.add(listener);
        }
    }

    // Only one caller drains at a time; listeners are invoked outside the lock.
    public final void drain(Task task) {
        synchronized (lock) {
            // A null queue means nothing was ever enqueued. If another thread is already draining,
            // its loop keeps polling until empty, so it also picks up entries added now.
            if (listeners == null || isExecuting) {
                return;
            }
            isExecuting = true;
        }
        while (true) {
            CompletionListener listener;
            synchronized (lock) {
                listener = (CompletionListener) listeners.poll();
                if (listener == null) {
                    isExecuting = false;
                    return;
                }
            }
            listener.onComplete(task);
        }
    }
}
