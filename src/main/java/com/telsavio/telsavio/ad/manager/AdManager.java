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
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * AdManager: Ad management class, singleton.
 */
public class AdManager<T extends AdUnit> extends AbstractAdManager<T> implements AdLoadListener {

    private static AdManager instance;
    private Handler handler = ThreadUtils.getMainHandler();

    /**
     * Singleton
     */
    public synchronized static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdManager() {
        // Passes 150000 to the superclass as adType.
        this(150000);
    }

    public AdManager(int adType) {
        super(adType);
    }


    private void removeInvalidPresentations(Context context) {
        if (adCache == null) return;
        // Iterating a Collections.synchronizedList requires holding its lock by hand. Without the
        // lock, a concurrent add could throw ConcurrentModificationException.
        synchronized (adCache) {
            Iterator iterator = adCache.iterator();
            while (iterator.hasNext()) {
                AdUnit presentation = (AdUnit) iterator.next();
                if (!presentation.isReady(context)) {
                    // Each invalid entry gets release(context, false) before it
                    // leaves the list.
                    presentation.release(context, false);
                    iterator.remove();
                }
            }
        }
    }

    void notifyLoadStart() {
        if (listeners == null) {
            return;
        }
        // Iterates over a copy, so a listener that registers or unregisters during
        // onAdLoadStart() cannot break this loop.
        for (AdLoadListener listener : new CopyOnWriteArrayList<>(listeners)) {
            if (listener instanceof AdLoadStartListener) {
                ((AdLoadStartListener) listener).onAdLoadStart();
            }
        }
    }

    @Override
    public void onAdLoadFailed(Context context, String platformId, String unitId, int errorCode, String errorMsg, String extStr) {
        dispatchEvent(context, platformId, unitId, errorCode, errorMsg, extStr);
    }

    @Override
    public com.telsavio.telsavio.ad.platform.AdPlatform createPlatformAd(AdUnitConfig placement) {
        com.telsavio.telsavio.ad.platform.AdPlatform adapter;
        // An adapter is built only for getId() == 150001 when the placement has a unit. Any other placement yields null.
        if (placement.getId() == 150001 && !TextUtils.isEmpty(placement.getUnit())) {
            adapter = new AdmobRewardPlatform();
        } else {
            adapter = null;
        }
        if (adapter == null) {
            return null;
        }
        // Copies the placement's fields onto the new adapter before it is returned.
        adapter.setAdUnitId(placement.getUnit());
        adapter.setPlacement(placement.getName());
        adapter.setPlatformId(placement.getId());
        adapter.setPlatformCacheType(placement.getPlatformCacheType());
        adapter.setInterval(placement.getLoadDelaySec());
        adapter.setPrice(placement.getShowDelayMin());
        adapter.setWeight(placement.getWeight());
        return adapter;
    }

    @Override
    public T takeReadyAd(@NonNull Context context) {
        // Returns null without touching the cache when ads are not allowed.
        if (!AdsInitializer.isAdsAllowed()) return null;
        if (adCache == null || adCache.size() == 0) return null;

        synchronized (adCache) {
            Iterator iterator = adCache.iterator();
            AdUnit presentation = null;
            while (iterator.hasNext()) {
                presentation = (AdUnit) iterator.next();
                // The first entry passing isReady(context) is removed and returned.
                // Every entry before it is removed as the loop passes it, and entries after it stay
                // cached.
                if (presentation.isReady(context)) {
                    presentation.release(context, true);
                    iterator.remove();
                    return (T) presentation;
                } else {
                    // The advertisement is no longer valid: drop it and try the next one
                    presentation.release(context, false);
                    iterator.remove();
                }
            }
            return null;
        }
    }

    @Override
    public void loadAd(@NonNull final Context context, final String id, final AdShowListener listener) {
        // Does nothing, and no listener is called, when ads are not allowed.
        if (!AdsInitializer.isAdsAllowed()) return;
        // A listener is wrapped. The wrapper passes every callback through unchanged and adds the
        // reload in onAdClosed. Without a listener the presentation gets none.
        if (listener != null) {
            AdShowListener interstitialListener = new AdShowListener() {

                @Override
                public void onAdReward(String platformId, String unitId, String sharedScenes, int amount) {
                    listener.onAdReward(platformId, unitId, sharedScenes, amount);
                }

                @Override
                public void onAdClicked(String platformId, String unitId, String sharedScenes) {
                    listener.onAdClicked(platformId, unitId, sharedScenes);
                }

                @Override
                public void onAdShowed(String platformId, String unitId, String sharedScenes) {
                    listener.onAdShowed(platformId, unitId, sharedScenes);
                }

                @Override
                public void onAdClosed(String platformId, String unitId, String sharedScenes) {
                    listener.onAdClosed(platformId, unitId, sharedScenes);
                    // Forwards the callback first, then starts a new round of adapter loads
                    // through loadAds(context).
                    AdManager.this.loadAds(context);
                }

                @Override
                public void onAdImpression(String platformId, String unitId, String sharedScenes) {
                    listener.onAdImpression(platformId, unitId, sharedScenes);
                }
            };
            AdUnit presentation = takeReadyAd(context);
            if (presentation != null) {
                presentation.show(context, id, interstitialListener);
            }
        } else {
            AdUnit presentation = takeReadyAd(context);
            if (presentation != null) {
                presentation.show(context, id, listener);
            }
        }
    }

    @Override
    public void loadAds(@NonNull final Context context) {
        if (!canLoadAd(context)) return;
        // The timestamp is recorded only once canLoadAd(context) has allowed this
        // round.
        lastRequestTime = System.currentTimeMillis();
        // Walks a copy of the adapter list and calls notifyLoadStart() once per adapter. A zero delay loads
        // at once, a positive delay posts the load on the handler, and a negative delay skips that
        // adapter.
        for (final com.telsavio.telsavio.ad.platform.AdPlatform adapter : new CopyOnWriteArrayList<>(platforms)) {
            notifyLoadStart();

            if (adapter.getInterval() == 0) {
                adapter.loadAd(context, this);
            } else if (adapter.getInterval() > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadAd(context, AdManager.this);
                    }
                }, adapter.getInterval());
            }
        }
    }

    @Override
    public void onAdLoaded(Context context, AdUnit presentation, String source, int errorCode) {
        // Creates the cache list on first use, then prunes invalid entries before adding the new
        // one. dispatchCached runs only after the add.
        if (adCache == null)
            adCache = Collections.synchronizedList(new CustomAdCacheList());
        removeInvalidPresentations(context);
        adCache.add(presentation);
        dispatchCached(context, presentation, source, errorCode);
    }
}
