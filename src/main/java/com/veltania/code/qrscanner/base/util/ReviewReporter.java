/*
 * Logs an in-app review event through EventReporter, storing the action as an int under "action";
 * the two constants supply the values 0 and 1.
 */
package com.veltania.code.qrscanner.base.util;

import com.veltania.code.qrscanner.base.report.EventReporter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class ReviewReporter {
    public static final int ACTION_FIRST = 0;
    public static final int ACTION_SECOND = 1;

    public static void reportAction(@NonNull Context context, int action) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        EventReporter.INSTANCE.logEvent(context, "ud_in_app_review", bundle);
    }
}
