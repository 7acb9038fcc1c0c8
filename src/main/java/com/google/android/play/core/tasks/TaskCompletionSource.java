/*
 * Producer side of a task: owns one TaskImpl, exposes it through getTask and completes it. The set
 * methods refuse a second completion, while the try methods return false instead.
 */
package com.google.android.play.core.tasks;

public final class TaskCompletionSource {

    private final TaskImpl taskImpl = new TaskImpl();

    public final void setException(Exception exception) {
        taskImpl.setException(exception);
    }

    public final boolean trySetResult(Object result) {
        return taskImpl.trySetResult(result);
    }

    public final boolean trySetException(Exception exception) {
        return taskImpl.trySetException(exception);
    }

    public final void setResult(Object result) {
        taskImpl.setResult(result);
    }

    public final Task getTask() {
        return taskImpl;
    }
}
