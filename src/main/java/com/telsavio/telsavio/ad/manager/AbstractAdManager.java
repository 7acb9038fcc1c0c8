/*
 * Holds, for one ad type code, a list of platform loaders built from the cloud config and a shared
 * cache of loaded ads, and decides whether a new load round may start. Subclasses supply
 * createPlatformAd, loadAds and takeReadyAd. refreshPlatforms builds the platform list once, then
 * registers a config listener that calls syncPlatforms on each update. canLoadAd gates loading on
 * the ads switch, a 500 ms throttle on lastRequestTime and whether the cache already holds enough
 * ready ads, while hasReadyAd and isCacheFull prune unusable ads as they scan. Load results reach
 * registered AdLoadListeners through dispatchCached and dispatchEvent.
 */
package com.telsavio.telsavio.ad.manager;

import com.telsavio.telsavio.AdsInitializer;
import com.telsavio.telsavio.ad.bean.AdUnit;
import com.telsavio.telsavio.ad.listener.AdLoadListener;
import com.telsavio.telsavio.ad.listener.AdShowListener;
import com.telsavio.telsavio.ad.bean.AdUnitConfig;
import com.telsavio.telsavio.ad.bean.AdConfig;

import android.content.Context;

import androidx.annotation.NonNull;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * AdManager 管理广告平台
 */
public abstract class AbstractAdManager<T extends AdUnit> {

    /**
     * Created on the first successful load by the subclass's onAdLoaded as a synchronized list;
     * every scan locks on it, because a synchronized list's iterator is not guarded by the list
     * itself.
     */
    public List<AdUnit> adCache;
    public List<AdLoadListener> listeners;
    /**
     * Filled by refreshPlatforms and replaced in place by syncPlatforms; once built it is a
     * CopyOnWriteArrayList, so an iteration over it sees a fixed snapshot while the list is
     * cleared and refilled.
     */
    List<com.telsavio.telsavio.ad.platform.AdPlatform> platforms;
    /**
     * Set by startLoading when a round begins; it starts at 0, so the first canLoadAd call always
     * passes the throttle.
     */
    long lastRequestTime;
    // 广告类型
    private int adType;

    /**
     * adType must be stored before refreshPlatforms, because it selects the config list;
     * refreshPlatforms also calls the subclass's createPlatformAd before the subclass constructor
     * body has run.
     */
    AbstractAdManager(int adType) {
        this.adType = adType;
        refreshPlatforms();
    }

    // 广告缓存数量是否达到广告位设置数量
    private boolean isCacheFull(Context context) {

        // An absent or empty cache is never reported full, even when getMinCacheSize returns 0.
        if (adCache == null || adCache.size() == 0)
            return false;

        // Counts ready ads whose weight is 100001 and drops not-ready ones with release(context,
        // false); ready ads of other weights stay cached but are not counted. Example: a ready
        // 100001 ad, a ready ad of weight 5 and one not-ready ad, with a minimum of 1, give a
        // count of 1, remove the third ad and report full.
        synchronized (adCache) {
            int cacheSize = 0;
            Iterator<AdUnit> iterator = adCache.iterator();
            while (iterator.hasNext()) {
                AdUnit ad = iterator.next();
                if (ad.isReady(context)) {
                    if (ad.getWeight() == 100001) {
                        // 广告可用，计数器加 1
                        cacheSize++;
                    }
                } else {
                    // 不可用则移除广告
                    ad.release(context, false);
                    iterator.remove();
                }
            }
            return cacheSize >= getMinCacheSize();
        }
    }

    // 加载成功调用
    void dispatchCached(Context context, AdUnit ad, String source, int errorCode) {
        if (listeners == null)
            return;

        // Listeners are called over a copy, so a listener that registers or unregisters during its
        // callback does not disturb this loop.
        CopyOnWriteArrayList<AdLoadListener> listenersARYList = new CopyOnWriteArrayList<>(listeners);
        for (AdLoadListener listener : listenersARYList) {
            listener.onAdLoaded(context, ad, source, errorCode);
        }
    }

    public void refreshPlatforms() {

        // With ads disabled nothing is built and no config listener is registered.
        if (!AdsInitializer.isAdsEnabled())
            return;

        // The list is built only when it is absent or empty; otherwise only the listener
        // registration below runs.
        if (platforms == null || (platforms != null && platforms.size() == 0)) {
            platforms = new CopyOnWriteArrayList<>();
            List<AdUnitConfig> cfgs = getPlatformConfigs(adType);
            // With no configs the method returns leaving an empty, non-null list and without
            // registering the listener, so a later call tries again.
            if (cfgs == null || cfgs.size() == 0)
                return;

            // 缓存广告平台集合
            for (AdUnitConfig cfg : cfgs) {
                com.telsavio.telsavio.ad.platform.AdPlatform adPlatform = createPlatformAd(cfg);
                // Null results from createPlatformAd are skipped, and contains keeps an equal
                // platform from being added twice.
                if (adPlatform != null && !platforms.contains(adPlatform)) {
                    platforms.add(adPlatform);
                }
            }
        }

        // 更新广告平台的状态
        com.telsavio.telsavio.cloud.CloudConfigManager.getInstance().addListener(new com.telsavio.telsavio.task.UpdateListener<AdConfig>() {
            // Each call that reaches here passes a new listener object to CloudConfigManager; on a
            // config update it rebuilds the platform list through syncPlatforms.
            @Override
            public void onUpdate(AdConfig... values) {
                syncPlatforms();
            }
        });
    }

    // 分发广告事件
    void dispatchEvent(Context context, String adPlatform, String adUnitId, int errorCode, String errorMsg, String dataFrom) {

        if (listeners == null)
            return;

        // Same copy-before-call pattern as dispatchCached, here delivering failures.
        CopyOnWriteArrayList<AdLoadListener> listenersARYList = new CopyOnWriteArrayList<>(listeners);
        for (AdLoadListener listener : listenersARYList) {
            listener.onAdLoadFailed(context, adPlatform, adUnitId, errorCode, errorMsg, dataFrom);
        }
    }

    // 是否有可用广告
    public boolean hasReadyAd(@NonNull Context context) {

        if (adCache == null || adCache.size() == 0)
            return false;

        // Drops unusable ads on the way and stops at the first usable one; unlike isCacheFull it
        // ignores the 100001 check, but like it iterates under the list's lock.
        synchronized (adCache) {
            Iterator<AdUnit> iterator = adCache.iterator();
            while (iterator.hasNext()) {
                AdUnit ad = iterator.next();
                if (ad.isReady(context)) {
                    return true;
                } else {
                    // Not-ready ads are released without destroy, matching isCacheFull.
                    ad.release(context, false);
                    iterator.remove();
                }
            }
            return false;
        }
    }

    // 更新广告平台的状态
    public void syncPlatforms() {

        // An empty or missing config returns without change, so the current platforms are kept.
        List<AdUnitConfig> cfgs = getPlatformConfigs(adType);
        if (cfgs == null || cfgs.size() == 0)
            return;

        int equalNum = 0;
        // Fresh platforms are built from the new config; then each existing platform whose unit id
        // matches one of them takes that object's place, so loaders that survive an update keep
        // their state.
        ArrayList<com.telsavio.telsavio.ad.platform.AdPlatform> copyPlatforms = new ArrayList<>();
        for (AdUnitConfig cfg : cfgs) {
            com.telsavio.telsavio.ad.platform.AdPlatform adPlatform = createPlatformAd(cfg);
            if (adPlatform != null && !copyPlatforms.contains(adPlatform)) {
                copyPlatforms.add(adPlatform);
            }
        }

        for (com.telsavio.telsavio.ad.platform.AdPlatform platform : platforms) {
            for (com.telsavio.telsavio.ad.platform.AdPlatform copyPlatform : copyPlatforms) {
                if (copyPlatform.getAdUnitId().equals(platform.getAdUnitId())) {
                    // The remove-then-add moves the kept platform to the end, and the break right
                    // after it leaves the inner loop before its iterator is used again on the
                    // changed list. Example: existing [A(u1), B(u2)] and fresh [A2(u1), C(u3)]
                    // give [C, A] with equalNum 1, so the list is replaced.
                    copyPlatforms.remove(copyPlatform);
                    copyPlatforms.add(platform);
                    equalNum++;
                    break;
                }
            }
        }

        // 列表完全相同 不需要更新
        if (equalNum == copyPlatforms.size() && equalNum == platforms.size())
            return;

        // Clearing and refilling keeps the same list object, so every holder of the platforms
        // reference sees the new contents.
        platforms.clear();
        platforms.addAll(copyPlatforms);
    }

    public void removeAd(Context context, AdUnit ad, boolean destroy) {
        // The size is checked again inside the lock because another thread may empty the list
        // between the two checks.
        if (adCache != null && adCache.size() != 0) {
            synchronized (adCache) {
                if (adCache.size() > 0) {
                    // release is called even when the ad is not in the cache.
                    ad.release(context, destroy);
                    adCache.remove(ad);
                }
            }
        }
    }

    public void loadAd(@NonNull Context context, String sceneId, final AdShowListener listener) {

        if (!AdsInitializer.isAdsEnabled())
            return;

        // The subclass decides which ad is taken and whether it leaves the cache; nothing is shown
        // when takeReadyAd returns null.
        final T adParent = takeReadyAd(context);
        if (adParent != null) {
            adParent.show(context, sceneId, listener);
        }
    }

    public void addListener(AdLoadListener listener) {
        // The listener list is created on first registration; contains makes registering the same
        // listener twice a no-op.
        if (listeners == null)
            listeners = Collections.synchronizedList(new ArrayList<AdLoadListener>());

        synchronized (listeners) {
            if (!listeners.contains(listener))
                listeners.add(listener);
        }
    }

    public void removeListener(AdLoadListener listener) {

        if (listeners == null)
            return;

        synchronized (listeners) {
            // Removing a listener that was never registered changes nothing.
            if (listeners.contains(listener))
                listeners.remove(listener);
        }
    }

    // 获取该类型广告的广告位
    public List<AdUnitConfig> getPlatformConfigs(int adType) {
        // Maps the ad type code to one list of the cloud ad config; any other code returns null,
        // which refreshPlatforms and syncPlatforms treat as having no configs.
        switch (adType) {
            case 100000:
                return com.telsavio.telsavio.cloud.CloudConfigManager.getInstance().getAdConfig().getCommonInterstitialList();
            case 110000:
                return com.telsavio.telsavio.cloud.CloudConfigManager.getInstance().getAdConfig().getExtraRewardList();
            case 200000:
                return com.telsavio.telsavio.cloud.CloudConfigManager.getInstance().getAdConfig().getExtraInterstitialList();
            case 300000:
                return com.telsavio.telsavio.cloud.CloudConfigManager.getInstance().getAdConfig().getCommonRewardList();
        }
        return null;
    }

    public int getMinCacheSize() {
        // Supplies the threshold that isCacheFull compares its count of ready 100001-weight ads
        // against.
        return com.telsavio.telsavio.cloud.CloudConfigManager.getInstance().getAdConfig().getAdMaxCacheCount();
    }

    public abstract void loadAds(@NonNull Context context);

    public abstract T takeReadyAd(@NonNull Context context);

    public abstract com.telsavio.telsavio.ad.platform.AdPlatform createPlatformAd(AdUnitConfig cfg);

    /**
     * Checks run in order: the ads switch, the platform list (rebuilt when empty), the request
     * throttle, then cache fullness, which also prunes unready ads from the cache.
     */
    public boolean canLoadAd(Context context) {
        if (!AdsInitializer.isAdsEnabled()) {
            new StringBuilder().append(getClass().getName()).append(" oadAd not Available with TelsavioLibSdk.isAdAvailable is false");
            return false;
        }

        if (platforms == null || (platforms != null && platforms.size() == 0))
            refreshPlatforms();

        if (platforms == null) {
            new StringBuilder().append(getClass().getName()).append(" oadAd not Available with AdPlatformList is null");
            return false;
        }

        // 限制请求频率
        if (System.currentTimeMillis() - lastRequestTime < 500) {
            // Example: a round started at t=1000 ms blocks further rounds until t=1500, so a call
            // at t=1300 lands here. lastRequestTime is set only by startLoading after this method
            // returns true.
            new StringBuilder().append(getClass().getName()).append(" loadAd not Available with request ad frequently");
            return false;
        }

        if (isCacheFull(context)) {
            new StringBuilder().append(getClass().getName()).append(" oadAd not Available isOutCacheSize");
            return false;
        }

        return true;
    }
}
