/*
 * Delivers one completion callback on the dispatcher's executor. It reads the listener under the
 * dispatcher's lock, so the null check and the call see the same value, and calls through one
 * dispatcher never overlap.
 */
package com.google.android.play.core.tasks;

final class CompleteRunnable implements Runnable {
    final OnCompleteDispatcher dispatcher;

    final Task task;

    @Override
    public final void run() {
        synchronized (OnCompleteDispatcher.lockOf(dispatcher)) {
            if (OnCompleteDispatcher.listenerOf(dispatcher) == null) {
                return;
            }
            OnCompleteDispatcher.listenerOf(dispatcher).onComplete(task);
        }
    }

    CompleteRunnable(OnCompleteDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }
}
