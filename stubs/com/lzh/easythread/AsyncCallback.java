package com.lzh.easythread;

/**
 * Stand-in for EasyThread's AsyncCallback (the library is not served): the result callback of a
 * background task, with only the members the app calls. ImageLoader runs the task on blankj's
 * IO pool and calls back on the main thread.
 */
public interface AsyncCallback<T> {
    void onSuccess(T result);

    void onFailed(Throwable error);
}
