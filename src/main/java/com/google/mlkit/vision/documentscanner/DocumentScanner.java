package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;

/**
 * Base interface for Document Scanner APIs.
 */
public interface DocumentScanner extends OptionalModuleApi {
    /**
     * Returns a task providing the {@link IntentSender} that starts the document scanner.
     */
    @NonNull
    Task<IntentSender> startScanIntent(@NonNull Activity activity);
}
