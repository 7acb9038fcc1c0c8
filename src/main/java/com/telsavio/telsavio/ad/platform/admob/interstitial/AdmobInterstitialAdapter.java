/*
 * Starts AdMob interstitial loads for one ad unit, with subclasses supplying the unit id and
 * placement. load hands the unit id to the inner Loader, which skips the request when the unit id
 * is empty, the context is null, or InterstitialCache reports the unit as loading or loaded.
 * Otherwise Loader puts a fresh InterstitialEntry in the cache under that unit id and starts its
 * load. It then tells the request listener and reports an ad_load_start event carrying the same
 * request id.
 */
package com.telsavio.telsavio.ad.platform.admob.interstitial;

import android.content.Context;
import com.telsavio.telsavio.ad.listener.AdLoadListener;
import com.telsavio.telsavio.ad.listener.AdRequestListener;
import com.telsavio.telsavio.ad.report.AdReportHelper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.platform.AdPlatform;

import java.util.UUID;

public abstract class AdmobInterstitialAdapter extends AdPlatform {

    private Loader loader = new Loader();
    /**
     * Set through setRequestListener and told of each request that gets past the checks; null
     * means no notice is sent.
     */
    private AdRequestListener listener;

    AdmobInterstitialAdapter() {
    }

    @Override
    public void load(@NonNull Context context, AdLoadListener callback,
                                    String scene) {

        this.loader.load(context, this.getAdUnitId(), scene, callback);
    }


    @Override
    public void setRequestListener(AdRequestListener listener) {

        this.listener = listener;
    }


    /**
     * 加载类
     */
    private class Loader {


        private void load(@NonNull Context context, String adUnitId, String scene,
                          @NonNull AdLoadListener callback) {


            // A new random UUID per call ties the cache entry to the start, success and failure
            // events of this one request.
            String requestId = UUID.randomUUID().toString();
            if (TextUtils.isEmpty(adUnitId) || context == null) {
                return;
            }
            // no new request while one is in flight or an ad is already cached
            if (InterstitialCache.isLoading(adUnitId)) {
                return ;
            }
            if (InterstitialCache.isLoaded(adUnitId)) {
                return ;
            }

            // create replaces any older entry for this unit, and platformCacheType is stored as
            // the entry's index.
            final InterstitialEntry entry = InterstitialCache.create(adUnitId, getPlacement(), requestId ,
                    AdmobInterstitialAdapter.this.platformCacheType);
            // The listener and start event follow only after entry.load returns. Any throwable
            // here is only printed, and the new entry stays in the cache.
            try {
                entry.load(context, scene, callback);

                if (listener != null) {
                    listener.onAdRequest(context,getPlacement(),getAdUnitId());
                }
                AdReportHelper.trackAdEvent(context, "ad_load_start", "platform", "admob", "unit_id", getAdUnitId(),
                        "placement", getPlacement(), "request_id", requestId, "scene", scene);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
