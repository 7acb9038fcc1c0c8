/*
 * Decides from the default locale whether layout runs right to left, and in that case turns a view
 * by 180 degrees.
 */
package com.veltania.code.qrscanner.base.util;

import android.view.View;

import java.util.Locale;

public class RtlUtil {
    public static boolean isRtl() {
        // LocaleUtil.applyLocale makes the chosen language the process default.
        Locale current = Locale.getDefault();
        return androidx.core.text.TextUtilsCompat.getLayoutDirectionFromLocale(current) == View.LAYOUT_DIRECTION_RTL;
    }

    public static void rotateForRtl(View view) {
        if (isRtl()) {
            view.setRotation(180);
        }
    }
}
