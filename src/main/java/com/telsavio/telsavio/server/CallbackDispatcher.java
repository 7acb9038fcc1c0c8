/*
 * Posts ResultCallback notifications onto the UI thread: notifyResult calls onSuccess or onFailure
 * based on the flag, notifyComplete calls onComplete, and both return at once when the callback is
 * null.
 */
package com.telsavio.telsavio.server;

import com.blankj.utilcode.util.ThreadUtils;

public class CallbackDispatcher {

    public static void notifyResult(final ResultCallback callback, final boolean success) {
        if (null == callback) {
            return;
        }
        // The flag is captured as a final parameter, so the branch follows the value passed in,
        // even though it runs later on the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    public static void notifyComplete(final ResultCallback callback) {
        if (null == callback) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onComplete();
            }
        });
    }
}
