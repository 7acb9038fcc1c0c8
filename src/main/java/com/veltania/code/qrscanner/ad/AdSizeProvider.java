/*
 * getAdSize ignores the activity and always returns the fixed AdSize.SMART_BANNER constant.
 */
package com.veltania.code.qrscanner.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdSize;

public class AdSizeProvider {
    public static AdSize getAdSize(@NonNull Activity activity) {
        return AdSize.SMART_BANNER;
    }
}
