/*
 * Three notification hooks that CallbackDispatcher invokes on the UI thread.
 */
package com.telsavio.telsavio.server;

public interface ResultCallback {
    void onSuccess();
    void onFailure();
    void onComplete();
}
