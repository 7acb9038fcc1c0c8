/*
 * Callable that holds a client, a bundle, an activity and a result receiver, all fixed at
 * construction, and on call passes the last three to the client's PanExportAltimeter method.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;

public final class PanExportTask implements Callable {
    public final HaloDialogDropping_2 client;
    public final Bundle bundle;
    public final Activity activity;
    public final ResultReceiver resultReceiver;

    @Override
    public final Object call() throws Exception {
        this.client.PanExportAltimeter(this.bundle, this.activity, this.resultReceiver);
        // The call always yields null, so a Future over this task reports only completion or an
        // exception thrown by PanExportAltimeter.
        return null;
    }

    public PanExportTask(HaloDialogDropping_2 client, Bundle bundle, Activity activity, ResultReceiver resultReceiver) {
        this.client = client;
        this.bundle = bundle;
        this.activity = activity;
        this.resultReceiver = resultReceiver;
    }
}
