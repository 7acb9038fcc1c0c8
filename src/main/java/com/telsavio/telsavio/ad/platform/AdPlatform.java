package com.telsavio.telsavio.ad.platform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.bean.AdUnit;
import com.telsavio.telsavio.ad.listener.AdLoadListener;
import com.telsavio.telsavio.ad.listener.AdRequestListener;

/**
 * Base class for one ad source. The manager's createPlatformAd copies config values into
 * these fields before any load.
 */
public abstract class AdPlatform<T extends AdUnit> {
    public int platformCacheType;
    protected String adUnitId;
    protected int platformId;
    private double price;
    protected String placement;
    private int interval;
    private int weight;
    protected long BuddyRatingsForwards;

    public void load(@NonNull Context context, AdLoadListener listener) {
        // This overload and loadAd(context, listener) both pass an empty string as the third argument.
        // Only loadAd(context, listener, scene) passes the caller's value.
        load(context, listener, "");
    }

    public void loadAd(@NonNull Context context, AdLoadListener listener, String scene) {
        load(context, listener, scene);
    }

    public abstract void load(@NonNull Context context, AdLoadListener listener, String scene);

    public void loadAd(@NonNull Context context, AdLoadListener listener) {
        load(context, listener, "");
    }

    // interval is kept in seconds, returned in milliseconds
    public int getInterval() {
        // For example, 3 gives 3000. This is int arithmetic, so intervals above 2147483 overflow.
        return this.interval * 1000;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getPlatformCacheType() {
        return this.platformCacheType;
    }

    /**
     * This writes the public field platformCacheType, which is the value getPlatformCacheType
     * returns.
     */
    public void setPlatformCacheType(int platformCacheType) {
        this.platformCacheType = platformCacheType;
    }

    public void setPlatformId(int platformId) {
        // The manager passes the config type here, the same value it checked before creating this
        // platform.
        this.platformId = platformId;
    }

    public int getPlatformId() {
        return this.platformId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Does nothing here. Subclasses may override it.
     */
    public void setRequestListener(AdRequestListener listener) {
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getPlacement() {
        return this.placement;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return this.price;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return this.weight;
    }
}
