/*
 * Ad settings bound from JSON by Gson: cache lifetime, minimum gap between shows, interstitial and
 * reward unit lists, preload counts and native integration type. Field initializers act as
 * defaults for absent keys, and two getters repair stored values when they are read.
 */
package com.telsavio.telsavio.ad.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdConfig {

    /**
     * This is 3,600,000, an hour when counted in milliseconds, and it is also the fallback used by
     * getCacheAvailableTime.
     */
    private static final long DEFAULT_CACHE_TIME = 1000 * 60 * 60;

    // Admob广告缓存有效时间
    @SerializedName("admob_cache_available_time")
    private long cacheAvailableTime = DEFAULT_CACHE_TIME; // default:1000 * 60 * 60

    // 广告展示的最小间隔时间
    @SerializedName("ad_show_min_delay_time")
    private int adShowMinDelayTime = 1000;

    /**
     * The four unit lists stay null when their key is absent, so callers need a null check.
     */
    @SerializedName("common_interstitial_ad_cloud")
    private ArrayList<AdUnitConfig> commonInterstitialList = null;

    @SerializedName("extra_interstitial_ad_cloud")
    private ArrayList<AdUnitConfig> extraInterstitialList = null;

    @SerializedName("common_reward_ad_cloud")
    private ArrayList<AdUnitConfig> commonRewardList = null;

    @SerializedName("extra_reward_ad_cloud")
    private ArrayList<AdUnitConfig> extraRewardList = null;

    @SerializedName("show_fb_loading_time")
    private int showFbLoadingTime = 3000;

    // 插屏同时预加载广告数量
    @SerializedName("ad_max_cache_count")
    private int adMaxCacheCount = 2;

    @SerializedName("ad_native_max_cache_count")
    private int adNativeMaxCacheCount = 2;

    @SerializedName("reward_max_cache_count")
    private int rewardMaxCacheCount = 2;

    // How the native ads are put together (read by NativeAdManager).
    @SerializedName("ad_integration_type")
    private int adIntegrationType;

    /**
     * This is zero when the key is absent, because the field has no initializer.
     */
    public int getAdIntegrationType() {
        return adIntegrationType;
    }

    public void setAdShowMinDelayTime(int adShowMinDelayTime) {
        this.adShowMinDelayTime = adShowMinDelayTime;
    }

    public void setCommonRewardList(ArrayList<AdUnitConfig> commonRewardList) {
        this.commonRewardList = commonRewardList;
    }

    public int getAdMaxCacheCount() {
        // An explicit 0, from JSON or elsewhere, becomes 3 rather than the field default of 2, and
        // the field is overwritten; negative values pass through unchanged.
        if (adMaxCacheCount == 0) {
            adMaxCacheCount = 3;
        }
        return adMaxCacheCount;
    }

    public int getAdShowMinDelayTime() {
        return adShowMinDelayTime;
    }

    public void setCacheAvailableTime(long cacheAvailableTime) {
        this.cacheAvailableTime = cacheAvailableTime;
    }

    public ArrayList<AdUnitConfig> getExtraInterstitialList() {
        return extraInterstitialList;
    }

    public ArrayList<AdUnitConfig> getCommonInterstitialList() {
        return commonInterstitialList;
    }

    public ArrayList<AdUnitConfig> getCommonRewardList() {
        return commonRewardList;
    }

    public ArrayList<AdUnitConfig> getExtraRewardList() {
        return extraRewardList;
    }

    public void setExtraInterstitialList(ArrayList<AdUnitConfig> extraInterstitialList) {
        this.extraInterstitialList = extraInterstitialList;
    }

    public void setCommonInterstitialList(ArrayList<AdUnitConfig> commonInterstitialList) {
        this.commonInterstitialList = commonInterstitialList;
    }

    public long getCacheAvailableTime() {
        // Zero or a negative value becomes the one-hour default, which is written back into the
        // field.
        if (cacheAvailableTime < 1) {
            cacheAvailableTime = DEFAULT_CACHE_TIME;
        }
        return cacheAvailableTime;
    }
}
