/*
 * Callable that forwards a type string, a list and a listener to the client's AnSecondPerceptual
 * method, passing null as the third argument, and returns null.
 */
package com.android.billingclient.api;

import java.util.List;
import java.util.concurrent.Callable;

public final class PurchaseUpdateTask implements Callable {
    public final HaloDialogDropping_2 client;
    public final String type;
    public final List list;
    public final JsRecordCombined_2 listener;

    @Override
    public final Object call() throws Exception {
        this.client.AnSecondPerceptual(this.type, this.list, null, this.listener);
        return null;
    }

    /**
     * The fourth argument is not stored, and call passes null in its place.
     */
    public PurchaseUpdateTask(HaloDialogDropping_2 client, String type, List list, String unused, JsRecordCombined_2 listener) {
        this.client = client;
        this.type = type;
        this.list = list;
        this.listener = listener;
    }
}
