/*
 * Delivers one failure callback on the wrapper's executor: under the wrapper's lock it skips a
 * null listener and otherwise passes the task's stored exception.
 */
package com.google.android.play.core.tasks;

final class FailureRunnable implements Runnable {
    final OnFailureListenerWrapper wrapper;

    final Task task;

    @Override
    public final void run() {
        synchronized (OnFailureListenerWrapper.lockOf(wrapper)) {
            if (OnFailureListenerWrapper.listenerOf(wrapper) != null) {
                OnFailureListenerWrapper.listenerOf(wrapper).onFailure(task.getException());
            }
        }
    }

    FailureRunnable(OnFailureListenerWrapper wrapper, Task task) {
        this.wrapper = wrapper;
        this.task = task;
    }
}
