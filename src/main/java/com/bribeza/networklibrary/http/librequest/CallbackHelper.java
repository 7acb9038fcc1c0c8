package com.bribeza.networklibrary.http.librequest;

import com.blankj.utilcode.util.ThreadUtils;

public class CallbackHelper {

    /**
     * A null callback is ignored. Otherwise success chooses onSuccess and failure chooses the
     * other handler, and both run through ThreadUtils.runOnUiThread.
     */
    public static void dispatch(FarsiMetricsPresentation_2 callback, final boolean success) {
        if (callback == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess();
                } else {
                    callback.FarsiMetricsPresentation();
                }
            }
        });

    }

    /**
     * This is a third outcome, separate from the false branch of dispatch, and it does nothing for
     * a null callback.
     */
    public static void dispatchFailure(FarsiMetricsPresentation_2 callback) {
        if (callback == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.FileTremorEstablish();
            }
        });

    }
}
