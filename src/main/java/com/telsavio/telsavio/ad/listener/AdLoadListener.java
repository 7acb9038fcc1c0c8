package com.telsavio.telsavio.ad.listener;

import android.content.Context;

import com.telsavio.telsavio.ad.bean.AdUnit;

/**
 * Told how an ad request ends: a loaded ad, or the platform's failure with its error.
 */
public interface AdLoadListener {

    void onAdLoadFailed(Context context, String adPlatform, String adUnitId, int errorCode, String errorMsg, String dataFrom);

    void onAdLoaded(Context context, AdUnit ad, String source, int errorCode);
}
