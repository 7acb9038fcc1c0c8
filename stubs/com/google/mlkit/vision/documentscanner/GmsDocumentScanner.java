package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Plain stand-in for the ML Kit document scanner client: its scanning screen is a Google Play
 * services module that is absent here. Starting a scan asks for that screen by an intent; the
 * pages it answers with are read by GmsDocumentScanningResult.
 */
public class GmsDocumentScanner {

    GmsDocumentScanner() {
    }

    public Task<IntentSender> getStartScanIntent(Activity activity) {
        Intent scan = new Intent("com.google.mlkit.vision.documentscanner.SCAN");
        return Tasks.forResult(PendingIntent.getActivity(activity, 0, scan, PendingIntent.FLAG_IMMUTABLE).getIntentSender());
    }
}
