package com.telsavio.telsavio.task;

/**
 * Told on the main thread once a server task has its result.
 */
public interface TaskCallback<TResult> {

    void onResult(TaskResult<TResult> result);
}
