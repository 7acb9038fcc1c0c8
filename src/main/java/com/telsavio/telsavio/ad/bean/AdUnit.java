package com.telsavio.telsavio.ad.bean;

import com.telsavio.telsavio.ad.listener.AdShowListener;

import android.content.Context;

import com.bribeza.cache.storage.CacheManager;
import com.telsavio.telsavio.constants.CacheConstants;

/**
 * A single loaded ad unit.
 *
 * @param <E> listener type implementing {@link AdShowListener}.
 * @param <T> wrapped ad object from the ad network
 */
public abstract class AdUnit<E extends AdShowListener, T> implements
    Comparable<AdUnit> {

  /**
   * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int.
   */
  public static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

  public static long requestIntervalMillis;

  public static long cacheTimeMillis;

  protected String adType;

  private int sourceId;
  public String adUnitId;

  public long loadedTimeMillis;

  /**
   * This is a floor of 0.01 minutes, which is 600 ms. isExpired raises any smaller value back to
   * it.
   */
  private double cacheMinutes = 0.01;

  protected String placementKey;

  public int sortOrder;

  private int weight = 100001;

  private boolean isExpired() {

    if (getCacheMinutes() < 0.01) {
      setCacheMinutes(0.01);
    }

    // If no time is stored for this placement key, the default of 0 makes the unit count as
    // expired. For example, with cacheMinutes 0.5 it expires 30,000 ms after the stored time.
    long cacheTime = CacheManager.getLong(
        CacheConstants.AD_SHOW_TIME_PREFIX + getPlacementKey(), 0L);
    return System.currentTimeMillis() - cacheTime > (long) (getCacheMinutes() * 60000);
  }

  public int getWeight() {
    return weight;
  }

  public long getLoadedTimeMillis() {
    return loadedTimeMillis;
  }

  public void setWeight(int weight) {
    this.weight = weight;
  }

  public T adInstance;

  public void release(Context context, boolean fromServer) {

  }

  /**
   * Orders ad units by sort order; the smaller value comes first.
   *
   * @param another
   *
   * @return difference of the sort orders
   */

  @Override
  public int compareTo(AdUnit another) {

    return getSortOrder() - another.getSortOrder();
  }

  /**
   * load ads , each sub class need to override and restrict the object type.
   *
   * @param adInstance object from other adx
   * @param adUnitId   ad id from other adx
   * @param chID
   */
  public abstract void load(T adInstance, String adUnitId, String chID, int sourceId);

  public String getAdUnitId() {
    return adUnitId;
  }

  public int getSourceId() {
    return sourceId;
  }

  /**
   * Shows the ad; each sub class needs to override and restrict the object type.
   *
   * @param context context
   * @param chID
   * @param l       listener
   */
  public abstract void show(Context context, String chID, E l);

  public void setAdType(String adType) {
    this.adType = adType;
  }

  /**
   * Returns -1 when the unit was never loaded (time 0) or when the clock is not past the load
   * time.
   */
  public long getAgeSeconds() {
    long cur = System.currentTimeMillis();
    long diff = cur - loadedTimeMillis;

    if (diff > 0 && loadedTimeMillis != 0) {
      return diff / 1000;
    }
    return -1;//invalid value
  }

  public double getCacheMinutes() {
    return cacheMinutes;
  }

  public void setSortOrder(int value) {
    this.sortOrder = value;
  }

  /*****************************get/set *****************/

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setLoadedTimeMillis(long loadedTimeMillis) {
    this.loadedTimeMillis = loadedTimeMillis;
  }

  /**
   * Ready here only means an ad object is set.
   */
  public boolean isReady(Context context) {

    return adInstance != null;
  }

  public void setAdInstance(T adInstance) {
    this.adInstance = adInstance;
  }

  public void setCacheMinutes(double cacheMinutes) {
    this.cacheMinutes = cacheMinutes;
  }

  public String getAdType() {
    return adType;
  }

  public String getPlacementKey() {
    return placementKey;
  }

  public int getSortOrder() {
    return sortOrder;
  }

  public void setPlacementKey(String placementKey) {
    this.placementKey = placementKey;
  }

  /**
   * The age is capped at one day so the int cast cannot overflow. A unit loaded two days ago, or
   * one never loaded (time 0), reports 86,400,000.
   */
  public int getCappedAgeMillis() {

    long age = System.currentTimeMillis() - loadedTimeMillis;
    if (age > ONE_DAY_MILLIS) {
      age = ONE_DAY_MILLIS;
    }
    return (int) age;
  }

  public void setSourceId(int sourceId) {
    this.sourceId = sourceId;
  }
}
