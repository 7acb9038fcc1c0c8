/*
 * Keeps a cache of loaded reward ad units and shows them on request. loadAds asks each configured
 * platform to load, either at once or after its interval on the main handler, and passes this
 * manager as the AdLoadListener. onAdLoaded drops stale units and appends the new one to adCache,
 * while load failures are only forwarded through dispatchEvent. loadAd takes the first ready unit,
 * shows it, relays every show callback to the caller's listener, and starts a new load round when
 * the ad closes. Loops over the cache lock the list itself, as Collections.synchronizedList
 * requires for iteration.
 */
package com.telsavio.telsavio.ad.manager;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.list.CustomAdCacheList;
import com.blankj.utilcode.util.ThreadUtils;
import com.telsavio.telsavio.AdsInitializer;
import com.telsavio.telsavio.ad.bean.AdUnit;
import com.telsavio.telsavio.ad.listener.AdLoadListener;
import com.telsavio.telsavio.ad.listener.AdLoadStartListener;
import com.telsavio.telsavio.ad.listener.AdShowListener;
import com.telsavio.telsavio.ad.platform.admob.reward.AdmobRewardPlatform;

import com.telsavio.telsavio.ad.bean.AdUnitConfig;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommonRewardAdManager<T extends AdUnit> extends AbstractAdManager<T> implements AdLoadListener {

    /**
     * Lazily created by getInstance; ExtraRewardAdManager declares its own field, so the two
     * singletons stay separate objects.
     */
    private static CommonRewardAdManager instance;

    private Handler handler;

    public CommonRewardAdManager() {
        // getInstance uses this constructor, so the shared instance always has type 300000.
        this(300000);
    }

    public CommonRewardAdManager(int adType) {
        super(adType);

        // This handler runs the delayed platform loads in loadAds.
        handler = ThreadUtils.getMainHandler();
    }

    /**
     * Callers after the first get the same object; the instance is built only while the class lock
     * is held.
     */
    public static synchronized CommonRewardAdManager getInstance() {
        CommonRewardAdManager manager;
        synchronized (CommonRewardAdManager.class) {
            if (instance == null) {
                instance = new CommonRewardAdManager();
            }
            manager = instance;
        }
        return manager;
    }


    @Override
    public void onAdLoadFailed(Context context, String adPlatform, String adUnitId, int errorCode, String errorMsg, String dataFrom) {
        // Failed loads add nothing to the cache; every detail is handed on unchanged.
        dispatchEvent(context, adPlatform, adUnitId, errorCode, errorMsg, dataFrom);
    }

    // Drops cached ads that are no longer valid.
    private void removeInvalidAds(Context context) {
        // The lock is taken on the list object, because iterating a synchronized list is only
        // guarded by an explicit lock.
        List list = adCache;
        if (list == null) {
            return;
        }
        synchronized (list) {
            Iterator it = adCache.iterator();
            while (it.hasNext()) {
                AdUnit next = (AdUnit) it.next();
                if (!next.isReady(context)) {
                    // Each unit that is not ready is released first and then removed through the
                    // iterator, which avoids a ConcurrentModificationException.
                    next.release(context, false);
                    it.remove();
                }
            }
        }
    }

    @Override
    public void loadAd(@NonNull final Context context, final String placement, final AdShowListener listener) {
        // With ads disabled globally the method returns silently, and the listener gets no
        // callback.
        if (!AdsInitializer.isAdsEnabled()) {
            return;
        }
        // If no unit is ready, nothing is shown and the listener is never called.
        AdUnit ad = takeReadyAd(context);
        if (ad != null) {
            removeAd(context, ad, true);
            ad.show(context, placement, new AdShowListener() {
                @Override
                public void onAdReward(String adPlatform, String adType, String msg, int amount) {
                    if (listener != null) {
                        listener.onAdReward(adPlatform, adType, msg, amount);
                    }
                }

                @Override
                public void onAdClosed(String adPlatform, String adType, String msg) {
                    if (listener != null) {
                        listener.onAdClosed(adPlatform, adType, msg);
                    }
                    // The reload runs after the caller's listener, so the cache can be refilled
                    // for the next show; loadAds still applies its own canLoadAd gate.
                    CommonRewardAdManager.this.loadAds(context);
                }

                @Override
                public void onAdShowed(String adPlatform, String adType, String msg) {
                    if (listener != null) {
                        listener.onAdShowed(adPlatform, adType, msg);
                    }
                }

                @Override
                public void onAdClicked(String adPlatform, String adType, String msg) {
                    if (listener != null) {
                        listener.onAdClicked(adPlatform, adType, msg);
                    }
                }

                @Override
                public void onAdImpression(String adPlatform, String adType, String msg) {
                    if (listener != null) {
                        listener.onAdImpression(adPlatform, adType, msg);
                    }
                }
            });
        }
    }

    @Override
    public void loadAds(@NonNull final Context context) {
        // When canLoadAd refuses, lastRequestTime is left as it was.
        if (!canLoadAd(context)) {
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        // The loop works on a snapshot, so platforms added or removed during this round do not
        // affect it.
        CopyOnWriteArrayList<com.telsavio.telsavio.ad.platform.AdPlatform> platforms = new CopyOnWriteArrayList<>(this.platforms);
        for (final com.telsavio.telsavio.ad.platform.AdPlatform adPlatform : platforms) {
            // This fires once per platform, even for one whose negative interval means it is
            // skipped; three platforms give three onAdLoadStart calls.
            notifyLoadStart();
            // An interval of 0 loads on the caller's thread. A positive one posts the load to the
            // main handler with getInterval() milliseconds of delay, and a negative one loads
            // nothing.
            if (adPlatform.getInterval() == 0) {
                adPlatform.loadAd(context, this);
            } else if (adPlatform.getInterval() > 0) {
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adPlatform.loadAd(context, CommonRewardAdManager.this);
                    }
                }, adPlatform.getInterval());
            }
        }
    }

    @Override
    public T takeReadyAd(@NonNull Context context) {
        // With ads disabled the method returns null without touching the cache.
        if (!AdsInitializer.isAdsEnabled()) {
            return null;
        }
        List list = adCache;
        if (list != null && list.size() != 0) {
            synchronized (list) {
                Iterator it = adCache.iterator();
                // The scan runs in list order and discards stale units until the first ready one.
                // That unit is also released and removed before it is returned. Example: with
                // [stale, ready1, ready2], stale is dropped, ready1 is returned, and ready2 stays.
                while (it.hasNext()) {
                    AdUnit next = (AdUnit) it.next();
                    if (!next.isReady(context)) {
                        next.release(context, true);
                        it.remove();
                    } else {
                        next.release(context, true);
                        it.remove();
                        return (T) next;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public com.telsavio.telsavio.ad.platform.AdPlatform createPlatformAd(AdUnitConfig config) {
        com.telsavio.telsavio.ad.platform.AdPlatform adPlatform;
        // Only config id 300001 with a non-empty unit yields a platform; any other config returns
        // null, and callers must allow for that.
        if (config.getId() == 300001 && !TextUtils.isEmpty(config.getUnit())) {
            adPlatform = new AdmobRewardPlatform();
        } else {
            adPlatform = null;
        }
        if (adPlatform == null) {
            return null;
        }
        // Fields are copied as written: interval comes from getLoadDelaySec and price from
        // getShowDelayMin.
        adPlatform.setAdUnitId(config.getUnit());
        adPlatform.setPlacement(config.getName());
        adPlatform.setPlatformId(config.getId());
        adPlatform.setPlatformCacheType(config.getPlatformCacheType());
        adPlatform.setInterval(config.getLoadDelaySec());
        adPlatform.setPrice(config.getShowDelayMin());
        adPlatform.setWeight(config.getWeight());
        return adPlatform;
    }

    void notifyLoadStart() {
        // With no listener list, no start notification is sent.
        if (listeners == null) {
            return;
        }
        // Each listener that implements AdLoadStartListener is called. The loop walks a
        // copy, so a listener can unregister during the call.
        for (AdLoadListener listener : new CopyOnWriteArrayList<>(listeners)) {
            if (listener instanceof AdLoadStartListener) {
                ((AdLoadStartListener) listener).onAdLoadStart();
            }
        }
    }

    @Override
    public void onAdLoaded(Context context, AdUnit ad, String source, int errorCode) {
        // The cache is created on the first successful load, as a synchronized wrapper around
        // CustomAdCacheList.
        if (adCache == null) {
            adCache = Collections.synchronizedList(new CustomAdCacheList());
        }
        // Stale units are purged before the add, so the new unit joins a list of units that were
        // ready.
        removeInvalidAds(context);
        adCache.add(ad);
        // Listeners are told only after the unit is already in the cache.
        dispatchCached(context, ad, source, errorCode);
    }

    @Override
    public boolean hasReadyAd(@NonNull Context context) {
        List list = adCache;
        if (list != null && list.size() != 0) {
            synchronized (list) {
                Iterator it = adCache.iterator();
                while (it.hasNext()) {
                    if (((AdUnit) it.next()).isReady(context)) {
                        return true;
                    }
                    it.remove();
                }
            }
        }
        return false;
    }
}
