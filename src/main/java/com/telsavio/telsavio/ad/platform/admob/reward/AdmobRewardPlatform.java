/*
 * Requests one AdMob rewarded ad for the unit set on the platform. load() checks the unit and
 * context and skips units whose ad is already held. It then creates a registry holder tagged with
 * a fresh request id, tells the request listener, and reports ad_load_start. On success the holder
 * keeps the ad, marked ready with the load time, and the caller gets an AdmobRewardedAd whose
 * adType carries the request id. On failure the holder is released under that id, and the caller
 * gets the error's code, message and domain.
 */
package com.telsavio.telsavio.ad.platform.admob.reward;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.telsavio.telsavio.ad.listener.AdLoadListener;
import com.telsavio.telsavio.ad.listener.AdRequestListener;
import com.telsavio.telsavio.ad.platform.AdPlatform;
import com.telsavio.telsavio.ad.report.AdReportHelper;

import java.util.UUID;

/**
 * The reward manager's AdMob source: one rewarded ad per unit, held in AdmobRewardRegistry and
 * handed to the manager as an AdmobRewardedAd.
 */
public class AdmobRewardPlatform extends AdPlatform {

    private AdRequestListener listener;

    @Override
    public void setRequestListener(AdRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(@NonNull final Context context, final AdLoadListener callback,
                                    final String scene) {
        final String adUnitId = getAdUnitId();
        // These early returns, like the one below, call neither onAdLoaded nor onAdLoadFailed, so
        // the caller hears nothing.
        if (TextUtils.isEmpty(adUnitId) || context == null) {
            return;
        }
        // no new request while an ad of the unit is held
        if (AdmobRewardRegistry.isAdLoaded(adUnitId)) {
            return;
        }
        // One id per request ties the start, success and failure reports together, and it is the
        // holder's token that release checks.
        final String requestId = UUID.randomUUID().toString();
        final RewardedAdHolder holder = AdmobRewardRegistry.create(context, adUnitId);
        // The token is set before loading starts so that the failure path's release matches this
        // holder.
        holder.setToken(requestId);
        if (listener != null) {
            listener.onAdRequest(context, getPlacement(), adUnitId);
        }
        AdReportHelper.trackAdEvent(context, "ad_load_start", "platform", "admob", "unit_id", adUnitId,
                "placement", getPlacement(), "request_id", requestId, "scene", scene);
        holder.loadAd(context, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                holder.setAd(rewardedAd);
                holder.setReady(true, System.currentTimeMillis());
                AdmobRewardedAd data = new AdmobRewardedAd();
                data.load(rewardedAd, adUnitId, getPlacement(), platformCacheType);
                data.setAdType(requestId);
                AdReportHelper.trackAdEvent(context, "ad_load_success", "platform", "admob", "unit_id", adUnitId,
                        "placement", getPlacement(), "request_id", requestId, "scene", scene);
                if (callback != null) {
                    callback.onAdLoaded(context, data, getPlacement(), platformCacheType);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The empty holder goes, so the next request may load the unit again.
                AdmobRewardRegistry.release(adUnitId, requestId);
                // No fill (AdRequest.ERROR_CODE_NO_FILL) is reported as ad_load_no_fill and any
                // other code as ad_load_failed, both with the message and code.
                AdReportHelper.trackAdEvent(context,
                        loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL ? "ad_load_no_fill" : "ad_load_failed",
                        "platform", "admob", "unit_id", adUnitId, "placement", getPlacement(),
                        "request_id", requestId, "scene", scene, "msg", loadAdError.getMessage(), "code", loadAdError.getCode());
                if (callback != null) {
                    callback.onAdLoadFailed(context, getPlacement(), adUnitId, loadAdError.getCode(),
                            loadAdError.getMessage(), loadAdError.getDomain());
                }
            }
        });
    }
}
