/*
 * Requests AdMob native ads for this platform's configured ad unit and hands each loaded ad,
 * wrapped in an AdmobNativeAdUnit, to an AdLoadListener. load() delegates to the one LoadTask the
 * instance owns. LoadTask skips the request while AdmobNativeRegistry reports the unit as loading
 * or loaded. Otherwise it builds an AdLoader, stores it in the registry's NativeAdWrapper for that
 * unit and starts the request through that holder. A loaded ad goes through deliverAd and is then
 * recorded on the holder, and load failures go back to the load listener. Close, click, impression
 * and open events are forwarded to the show listener and extra AdListeners that the registry keeps
 * under getAdUnitId().
 */
package com.telsavio.telsavio.ad.platform.admob.nativead;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import com.telsavio.telsavio.ad.listener.AdLoadListener;
import com.telsavio.telsavio.ad.listener.AdShowListener;

import java.util.UUID;

/**
 * Loads AdMob native ads and hands them to a listener.
 */
public class AdMobNativeAd extends com.telsavio.telsavio.ad.platform.AdPlatform<AdmobNativeAdUnit> {

    /**
     * Passed to NativeAdOptions on every request and fixed once the instance is constructed.
     */
    private int adChoicesPlacement;
    /**
     * A single task per platform instance, so every load() call on this instance runs through the
     * same object.
     */
    protected LoadTask loadTask = new LoadTask();

    public AdMobNativeAd() {
        // Uses PlatformConstants.AD_CHOICES_PLACEMENT as the default AdChoices placement.
        this(com.telsavio.telsavio.ad.platform.PlatformConstants.AD_CHOICES_PLACEMENT);
    }

    /**
     * Lets a caller choose the AdChoices placement instead of the default.
     */
    public AdMobNativeAd(int adChoicesPlacement) {
        super();
        this.adChoicesPlacement = adChoicesPlacement;
    }

    @Override
    public void load(@NonNull Context context, AdLoadListener listener, String apdid) {
        // getAdUnitId() supplies the ad unit, and apdid becomes the placement id.
        loadTask.load(context, getAdUnitId(), apdid, listener);
    }

    /**
     * The unit's id, placement and cache type come from this platform's current settings.
     * getPrice() becomes the cache minutes and getPlatformId() the sort order. The adUnitId
     * argument is stored as the ad type, and from LoadTask it is the per-request UUID rather than
     * the AdMob unit id. A null ad ends the call with no callback.
     */
    protected void deliverAd(@NonNull Context context, String apdid, NativeAd ad, String adUnitId, AdLoadListener listener) {
        if (ad == null) return;
        // pack ad wrapper class and return
        AdmobNativeAdUnit admAd = new AdmobNativeAdUnit();
        admAd.load(ad, getAdUnitId(), getPlacement(), getPlatformCacheType());
        admAd.setWeight(getWeight());
        admAd.setAdType(adUnitId);
        admAd.setCacheMinutes(getPrice());
        admAd.setSortOrder(getPlatformId());
        // Without a listener the ad is wrapped but reported to no one.
        if (listener != null) {
            listener.onAdLoaded(context, admAd, getPlacement(), getPlatformCacheType());
        }
    }

    protected class LoadTask {
        /**
         * Overwritten by every call to load(), so these hold only the latest request's values.
         */
        private Context context;
        private String placementId;
        private AdLoadListener listener;

        /**
         * Private, so only the enclosing class creates it, through the loadTask field initializer.
         */
        private LoadTask() {
        }

        /**
         * No request is made and the listener hears nothing on an empty unit id, while the
         * registry reports the unit as loading or loaded, or when any step throws. The Throwable
         * catch at the end only prints the trace.
         */
        protected void load(@NonNull Context context, String adUnitId, String apdid, @NonNull AdLoadListener listener) {
            try {
                this.context = context;
                this.placementId = apdid;
                // Each request gets a fresh UUID: the wrapper's ad type and the holder's id, so a
                // released ad drops the holder only while it still holds this request's ad.
                final String requestId = UUID.randomUUID().toString();
                // The context and placement id are already stored when this returns, but the
                // listener is not.
                if (TextUtils.isEmpty(adUnitId)) return;
                this.listener = listener;
                // Either check on the registry ends the call before an AdLoader is
                // built, so a matching unit gets no new request.
                if (AdmobNativeRegistry.isLoading(adUnitId)) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("admob is loading==");
                    builder.append(getPlacement());
                    builder.append(" ;;");
                    builder.append(adUnitId);
                    return;
                } else if (AdmobNativeRegistry.isLoaded(adUnitId)) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("admob is loaded==");
                    builder.append(getPlacement());
                    builder.append(" ;;");
                    builder.append(adUnitId);
                    return;
                }
                // Requests from this builder target adUnitId, with unmuted video, several images
                // allowed and this instance's AdChoices placement.
                AdLoader.Builder adBuilder = new AdLoader.Builder(context, adUnitId);

                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .setAdChoicesPlacement(adChoicesPlacement)
                        .setRequestMultipleImages(true)
                        .setMediaAspectRatio(3)
                        .build();
                adBuilder.withNativeAdOptions(adOptions);
                // The holder is looked up by AdMob unit id, so repeated loads of one unit share a
                // holder, and setLoader below replaces any earlier loader on it.
                final NativeAdWrapper holder = AdmobNativeRegistry.getHolder(adUnitId);
                adBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // The ad is delivered before the holder is updated. Both get requestId,
                        // and delivery uses this call's context and listener.
                        deliverAd(context, apdid, nativeAd, requestId, listener);
                        holder.setAdUnitId(requestId);
                        holder.setNativeAd(nativeAd);
                        StringBuilder builder = new StringBuilder();
                        builder.append("admob load successful==");
                        builder.append(";;");
                        builder.append(getPlacement());
                        builder.append(" ;;");
                        builder.append(getAdUnitId());
                    }
                });
                // The registry lookups in these callbacks read getAdUnitId() when the event fires,
                // while the request was built with the adUnitId argument. The two match because
                // load() passes getAdUnitId(), as long as the platform's unit id is not changed
                // afterwards.
                adBuilder.withAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        StringBuilder builder = new StringBuilder();
                        builder.append("admob onAdClosed==");
                        builder.append(getPlacement());
                        builder.append(" ;;");
                        builder.append(adUnitId);
                        // Each callback looks up the listener and the extra AdListeners by
                        // getAdUnitId(). Any AdListener registered under that key receives
                        // the same event.
                        AdShowListener listener = AdmobNativeRegistry.getShowListener(getAdUnitId());
                        if (listener != null) {
                            // The show listener gets the registry's fullScreenCacheId together
                            // with the placement and unit id.
                            listener.onAdClosed(AdmobNativeRegistry.fullScreenCacheId, getPlacement(), getAdUnitId());
                        }
                        for (AdListener adListener : AdmobNativeRegistry.getAdListeners(getAdUnitId()).values()) {
                            adListener.onAdClosed();
                        }
                    }


                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        StringBuilder builder = new StringBuilder();
                        builder.append("admob load error==");
                        builder.append(error.getMessage());
                        builder.append(";;");
                        builder.append(getPlacement());
                        builder.append(" ;;");
                        builder.append(adUnitId);
                        // This is the load listener passed to load(), not the registry's show
                        // listener. The placement goes in as the platform id and the error domain
                        // as the extra string.
                        if (listener != null) {
                            listener.onAdLoadFailed(context, getPlacement(), getAdUnitId(), error.getCode(), error.getMessage(), error.getDomain());
                        }
                        if(error.getResponseInfo() != null){
                            error.getResponseInfo().getResponseId();
                        }
                        // Registered AdListeners get the original LoadAdError after the load
                        // listener is told.
                        for (AdListener adListener : AdmobNativeRegistry.getAdListeners(getAdUnitId()).values()) {
                            adListener.onAdFailedToLoad(error);
                        }
                    }


                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        StringBuilder builder = new StringBuilder();
                        builder.append("admob onAdClicked==");
                        builder.append(getPlacement());
                        builder.append(" ;;");
                        builder.append(adUnitId);
                        boolean isClickAd = TextUtils.isEmpty(apdid);
                        AdShowListener listener = AdmobNativeRegistry.getShowListener(getAdUnitId());
                        if (listener != null) {
                            listener.onAdClicked(AdmobNativeRegistry.fullScreenCacheId, getPlacement(), getAdUnitId(), 0);
                        }
                        for (AdListener adListener : AdmobNativeRegistry.getAdListeners(getAdUnitId()).values()) {
                            adListener.onAdClicked();
                        }
                    }


                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        StringBuilder builder = new StringBuilder();
                        builder.append("admob onAdImpression==");
                        builder.append(getPlacement());
                        builder.append(" ;;");
                        builder.append(adUnitId);
                        boolean isShow = TextUtils.isEmpty(apdid);
                        AdShowListener listener = AdmobNativeRegistry.getShowListener(getAdUnitId());
                        if (listener != null) {
                            listener.onAdImpression(AdmobNativeRegistry.fullScreenCacheId, getPlacement(), getAdUnitId());
                        }
                        for (AdListener adListener : AdmobNativeRegistry.getAdListeners(getAdUnitId()).values()) {
                            adListener.onAdImpression();
                        }
                    }

                    // Only registered AdListeners hear about an open, because no show listener
                    // call is made here.
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        StringBuilder builder = new StringBuilder();
                        builder.append("admob onAdOpened==");
                        builder.append(getPlacement());
                        builder.append(" ;;");
                        builder.append(adUnitId);
                        for (AdListener adListener : AdmobNativeRegistry.getAdListeners(getAdUnitId()).values()) {
                            adListener.onAdOpened();
                        }
                    }
                });
                AdLoader adLoader = adBuilder.build();
                // The loader must be set first, since the holder's loadAd ignores the request
                // while it has no loader.
                holder.setLoader(adLoader);
                // load native ad
                holder.loadAd(new AdRequest.Builder().build());
                StringBuilder builder = new StringBuilder();
                builder.append("admob start load==");
                builder.append(getPlacement());
                builder.append(" ;;");
                builder.append(adUnitId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
