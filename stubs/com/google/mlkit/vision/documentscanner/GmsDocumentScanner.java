package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

/**
 * Plain stand-in for the ML Kit document scanner client: its scanning screen is a Google Play
 * services module that is absent here, so starting it fails as on a phone without that module.
 */
public class GmsDocumentScanner {

    GmsDocumentScanner() {
    }

    public Task<IntentSender> getStartScanIntent(Activity activity) {
        return Tasks.forException(new MlKitException(
                "The document scanner module is not available", MlKitException.UNAVAILABLE));
    }
}
