/*
 * Static entry point that builds an update manager through HaloDialogDropping_2's context-based
 * lookup; the private constructor blocks instantiation.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

import androidx.annotation.NonNull;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    @NonNull
    public static FileTremorEstablish_2 create(@NonNull Context context) {
        return HaloDialogDropping_2.FarsiMetricsPresentation(context).FarsiMetricsPresentation();
    }
}
