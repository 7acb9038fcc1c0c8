/*
 * A cached AdMob interstitial that can be sorted, checked for readiness and filled from another
 * AdmobInterstitial. isReady needs a held ad instance whose capped age is within one day. copyFrom
 * takes over the source's ad, unit, timing and order fields while marking its placement key as
 * expired.
 */
package com.telsavio.telsavio.ad.platform.admob.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.telsavio.telsavio.ad.bean.AdUnit;

public class AdmobInterstitialData extends AdmobInterstitial {
    @Override
    public int compareTo(AdUnit o) {
        // Equals getCappedAgeMillis() minus o's, so sorting puts smaller values first.
        return (o.getCappedAgeMillis() - getCappedAgeMillis()) * -1;
    }

    @Override
    public boolean isReady(Context context) {

        if (adInstance == null) {
            return false;
        }

        // ONE_DAY_MILLIS is 86,400,000 ms, one day; larger values are rejected.
        return getCappedAgeMillis() <= ONE_DAY_MILLIS;
    }

    public void copyFrom(AdmobInterstitial data) {
        setWeight(getWeight());

        setAdType(data.getAdType());
        adUnitId = data.getAdUnitId();
        String placement = data.getPlacementKey();
        // Every "adb_i" in the key becomes "adb_i_expired", so "adb_i_home" turns into
        // "adb_i_expired_home"; a null or empty key becomes "expired".
        String replaceKey = !TextUtils.isEmpty(placement) ? placement.replace("adb_i", "adb_i_expired"): "expired";
        setPlacementKey(replaceKey);
        setSourceId(data.getSourceId());
        setLoadedTimeMillis(data.loadedTimeMillis);
        setAdInstance((InterstitialAd) data.adInstance);
        setCacheMinutes(data.getCacheMinutes());
        sortOrder = data.getSortOrder();
        // This last call sets the source's weight, overriding the first setWeight call.
        setWeight(data.getWeight());
    }
}
