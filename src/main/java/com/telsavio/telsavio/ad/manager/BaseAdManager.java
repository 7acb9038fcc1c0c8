/*
 * Runs load rounds over the platform list kept by AbstractAdManager, caches the ads that platforms
 * report back and hands them out for display. startLoading, reached through loadAds, asks each
 * platform to load now or after its delay, passing this object as the AdLoadListener. onAdLoaded
 * stores the ad in adCache and notifies listeners, while onAdLoadFailed forwards failures. loadAd
 * takes the first ready cached ad, shows it through a wrapping AdShowListener and starts a new
 * round when that ad closes. fillPlatform is the helper subclasses use to copy an AdUnitConfig
 * into a new platform.
 */
package com.telsavio.telsavio.ad.manager;

import com.telsavio.telsavio.AdsInitializer;
import com.telsavio.telsavio.ad.bean.AdUnit;
import com.telsavio.telsavio.ad.listener.AdLoadListener;
import com.telsavio.telsavio.ad.listener.AdShowListener;
import com.telsavio.telsavio.ad.bean.AdUnitConfig;
import com.telsavio.telsavio.ad.listener.AdRequestListener;
import com.blankj.utilcode.util.ThreadUtils;
import com.bribeza.cache.storage.CacheManager;
import com.telsavio.telsavio.constants.CacheConstants;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.list.CustomAdCacheList;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * AdManager 管理广告
 * 依赖 AbstractAdManager 拉取到的广告平台列表 ，拉取并显示广告 ，广告回调
 */
public abstract class BaseAdManager<T extends AdUnit> extends AbstractAdManager implements AdLoadListener {

    /**
     * Read by startLoading at the moment each immediate platform is loaded, so setting it later
     * affects only later rounds.
     */
    public AdRequestListener callback;
    /**
     * Delayed platform loads are posted to this handler, so they run on the main thread.
     */
    Handler handler = ThreadUtils.getMainHandler();

    public BaseAdManager(int adType) {
        super(adType);
    }

    // 开始拉取广告：主要方法
    public void startLoading(final Context context, String msg) {

        if (!canLoadAd(context))
            return;

        // Stamped before any platform is asked, so a second call within 500 ms is refused by
        // canLoadAd even if this round loads nothing.
        lastRequestTime = System.currentTimeMillis();

        // Iterates a snapshot, so syncPlatforms replacing the list mid-round does not change which
        // platforms this round touches.
        CopyOnWriteArrayList<com.telsavio.telsavio.ad.platform.AdPlatform> platformARYList = new CopyOnWriteArrayList<>(platforms);

        Iterator<com.telsavio.telsavio.ad.platform.AdPlatform> iterator = platformARYList.iterator();
        while (iterator.hasNext()) {
            final com.telsavio.telsavio.ad.platform.AdPlatform platform = iterator.next();

            // getInterval() is a delay in milliseconds: 0 loads now, a positive value
            // posts after that many ms, and a negative value skips the platform.
            if (platform.getInterval() == 0) {//立即请求
                new StringBuilder().append("DiscourageManager start loadAd ").append(platform.getPlacement()).append(";;unitId==").append(platform.getAdUnitId());
                platform.setRequestListener(callback);
                platform.loadAd(context, this);
                continue;
            } else if (platform.getInterval() > 0) {//延时请求广告
                // Example: an interval of 3000 posts the load to run on the main thread 3000 ms
                // later, and its result still arrives at this manager's onAdLoaded or
                // onAdLoadFailed.
                handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                new StringBuilder().append("DiscourageManager start loadAd with delay").append(platform.getInterval()).append(";;").append(platform.getPlacement()).append(";;u").append(platform.getAdUnitId());
                                platform.loadAd(context, BaseAdManager.this);
                            }
                        },
                        platform.getInterval());
            }
        }
    }

    // 广告事件回调
    @Override
    public void onAdLoadFailed(Context applicationContext, String adPlatform, String adUnitId, int errorCode, String errorMsg, String dataFrom) {

        // Forwarded by position: the second to sixth arguments become dispatchEvent's adPlatform,
        // adUnitId, errorCode, errorMsg and dataFrom.
        dispatchEvent(applicationContext, adPlatform, adUnitId, errorCode, errorMsg, dataFrom);
    }

    // 设置广告数据到广告平台中
    public com.telsavio.telsavio.ad.platform.AdPlatform fillPlatform(com.telsavio.telsavio.ad.platform.AdPlatform p, AdUnitConfig cfg) {
        // Returns null for a missing platform or config; otherwise it fills p in place from the
        // config and returns that same object.
        if (p == null || cfg == null) {
            return null;
        }
        p.setAdUnitId(cfg.getUnit());
        p.setPlatformId(cfg.getId());
        p.setPlatformCacheType(cfg.getPlatformCacheType());
        p.setPlacement(cfg.getName());
        // startLoading later reads this value through getInterval and treats it as milliseconds.
        p.setInterval(cfg.getLoadDelaySec());
        p.setPrice(cfg.getShowDelayMin());
        p.setWeight(cfg.getWeight());
        return p;
    }

    // 取缓存中可用广告
    @Override
    public T takeReadyAd(Context context) {

        // Returns null when ads are off, when the cache is empty, or when no cached ad is ready;
        // the cast to T is unchecked.
        if (!AdsInitializer.isAdsEnabled())
            return null;

        if (adCache == null || adCache.size() == 0)
            return null;

        // Every ad inspected is removed and passed to release(context, true), the
        // returned one included; ads after the first usable one stay cached.
        synchronized (adCache) {

            T ad = null;
            Iterator<AdUnit> iterator = adCache.iterator();
            while (iterator.hasNext()) {
                AdUnit cachedAd = iterator.next();

                if (cachedAd.isReady(context)) {
                    cachedAd.release(context, true);
                    iterator.remove();
                    ad = (T) cachedAd;
                    break;
                } else {
                    cachedAd.release(context, true);
                    iterator.remove();
                }
            }
            return ad;
        }
    }

    // 取缓存并显示
    @Override
    public void loadAd(@NonNull final Context context, String sceneId, final AdShowListener listener) {
        if (!AdsInitializer.isAdsEnabled())
            return;

        final T adParent = takeReadyAd(context);
        if (adParent != null) {
            // The wrapper lets this manager act on each event before forwarding it to the caller's
            // listener, which may be null.
            adParent.show(context, sceneId, new AdShowListener() {

                // A close first calls loadAds, so a new load round, subject to canLoadAd, starts
                // before the caller hears of the close.
                @Override
                public void onAdClosed(String adPlatform, String adType, String errMsg) {
                    // 重新拉取广告
                    loadAds(context);
                    if (listener != null) {
                        listener.onAdClosed(adPlatform, adType, errMsg);
                    }
                }

                @Override
                public void onAdClicked(String adPlatform, String adType, String errMsg) {
                    if (listener != null) {
                        listener.onAdClicked(adPlatform, adType, errMsg);
                    }
                }

                // After forwarding, the show time is stored under AD_SHOW_TIME_PREFIX plus the
                // adType string passed to this callback, not under the manager's numeric ad type.
                @Override
                public void onAdShowed(String adPlatform, String adType, String errMsg) {
                    if (listener != null) {
                        listener.onAdShowed(adPlatform, adType, errMsg);
                    }
                    // 计入广告缓存
                    CacheManager.put(CacheConstants.AD_SHOW_TIME_PREFIX + adType, System.currentTimeMillis());
                }
            });
        }
    }

    // 是否有缓存的广告可用
    public boolean hasCachedAd(Context context) {
        // 广告缓存为空
        if (adCache == null || adCache.size() == 0)
            return false;

        // Read-only check: unlike hasReadyAd it removes nothing, and only ads with weight 100001
        // count.
        synchronized (adCache) {
            Iterator<AdUnit> iterator = adCache.iterator();
            while (iterator.hasNext()) {
                AdUnit ad = iterator.next();

                if (ad.getWeight() != 100001)
                    continue;

                if (ad.isReady(context))
                    return true;
            }
            return false;
        }
    }

    public AdRequestListener getCallback() {
        return callback;
    }

    public void setCallback(AdRequestListener callback) {
        this.callback = callback;
    }

    // 主动加载广告
    @Override
    public void loadAds(@NonNull Context context) {
        // Delegates to startLoading, so the same canLoadAd gating applies to explicit loads.
        startLoading(context, "");
    }

    // 广告平台加载成功
    @Override
    public void onAdLoaded(Context applicationContext, AdUnit adParent, String adPlatform, int errCode) {

        // The cache is created on the first successful load as a synchronized CustomAdCacheList;
        // the scans in both classes lock on this object.
        if (adCache == null) {
            adCache = Collections.synchronizedList(new CustomAdCacheList());
        }

        // An ad that is already cached is not added again, but listeners are still notified for
        // it.
        if (!adCache.contains(adParent)) {
            adCache.add(adParent);
        }
        dispatchCached(applicationContext, adParent, adPlatform, errCode);
    }
}
