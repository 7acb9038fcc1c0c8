package com.telsavio.telsavio.ad.listener;

import android.content.Context;

/**
 * Told when a platform sends an ad request.
 */
public interface AdRequestListener {

    void onAdRequest(Context context, String placement, String adUnitId);
}
