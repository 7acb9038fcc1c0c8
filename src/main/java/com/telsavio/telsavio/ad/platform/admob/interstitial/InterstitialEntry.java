/*
 * Tracks one load of an AdMob interstitial for one ad unit. load stamps the start time and calls
 * InterstitialAd.load. On success the ad is wrapped in an AdmobInterstitial for the caller's
 * listener and then stored here; on failure an event and the listener report the error code.
 * loadStartTime doubles as the loading flag: a non-zero stamp within ten seconds means loading,
 * and success, failure and setAd all reset it to 0. isLoaded only checks whether an ad has been
 * stored.
 */
package com.telsavio.telsavio.ad.platform.admob.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.telsavio.telsavio.ad.listener.AdLoadListener;
import com.telsavio.telsavio.ad.report.AdReportHelper;

public class InterstitialEntry {

    private String adUnitId; //key 唯一标识
    private String placement;
    private String requestId;
    /**
     * Passed unchanged to AdmobInterstitial.load and to the listener's onAdLoaded.
     */
    private int index;
    private InterstitialAd ad;   //load 成功后分配
    private long loadStartTime = 0;  //开始load的时间

    public InterstitialEntry(String unitId, String plcId, String requestId, int index) {

        adUnitId = unitId;
        placement = plcId;
        this.requestId = requestId;
        this.index = index;
    }

    private void notifyLoaded(@NonNull Context context, InterstitialAd interstitialAd, String requestId, AdLoadListener callback) {

        if (interstitialAd == null) {
            return;
        }

        // A new wrapper per load result carries the unit, placement and index, and the request id
        // is stored through setAdType.
        AdmobInterstitial data = new AdmobInterstitial();
        data.load(interstitialAd, adUnitId, placement, index);
        data.setAdType(requestId);

        if (callback != null) {
            callback.onAdLoaded(context,data,placement,index);
        }
    }

    public void setAd(InterstitialAd ad) {
        this.ad = ad;
        // Clearing the start time ends the loading state at once.
        this.loadStartTime = 0;
    }
    public void load(@NonNull final Context context, final String scene,
                     @NonNull final AdLoadListener callback) {

        loadStartTime = System.currentTimeMillis();

        InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitial) {
                // The listener runs before ad is assigned, so during that call isLoaded still
                // reads false for this entry.
                notifyLoaded(context,interstitial,requestId, callback);
                ad = interstitial;
                // duration is the milliseconds since load began; for example, a start of 1,000 and
                // a current time of 3,500 give 2,500, and a stamp of 0 gives 0.
                AdReportHelper.trackAdEvent(context, "ad_load_success", "platform", "admob", "unit_id", adUnitId,
                        "placement", placement, "duration",
                                loadStartTime==0?0:System.currentTimeMillis() - loadStartTime
                                , "request_id", requestId, "scene", scene);
                loadStartTime = 0;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A no-fill is reported apart from the other load errors.
                if (loadAdError != null && loadAdError.getCode()
                        == AdRequest.ERROR_CODE_NO_FILL) {
                    AdReportHelper.trackAdEvent(context, "ad_load_no_fill", "platform", "admob", "unit_id", adUnitId,
                            "placement", placement, "duration",
                                    loadStartTime==0?0:System.currentTimeMillis() - loadStartTime
                            , "request_id", requestId, "scene", scene, "msg", loadAdError.getMessage(), "code", loadAdError.getCode());
                } else {

                    AdReportHelper.trackAdEvent(context, "ad_load_failed", "platform", "admob", "unit_id", adUnitId,
                            "placement", placement, "duration",
                                    loadStartTime == 0 ? 0 : System.currentTimeMillis() - loadStartTime
                                    , "request_id", requestId, "scene", scene, "msg", loadAdError.getMessage(), "code", loadAdError.getCode());
                }

                // Resetting to 0 makes isLoading false, so the adapter may start a fresh request
                // right away.
                loadStartTime = 0;

                if (callback != null) {
                    callback.onAdLoadFailed(context,placement, adUnitId, loadAdError.getCode(), loadAdError.getMessage(), loadAdError.getDomain());
                }
            }
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        // The result arrives later through loadCallback, so this method returns before success or
        // failure is known.
        InterstitialAd.load(context, adUnitId, adRequest, loadCallback);
    }

    public void setLoadStartTime(long tm) {

        loadStartTime = tm;
    }

    public String getRequestId() {

        return  requestId;
    }

    /**
     * With loadStartTime at 0 the difference is the whole clock value, far above 10,000, so idle
     * entries read false.
     */
    public boolean isLoading() {

        // a load started within the last 10s still counts as in progress
        return System.currentTimeMillis() - loadStartTime <= 10 * 1000;
    }
    public boolean isLoaded() {
        return ad != null;
    }
}
