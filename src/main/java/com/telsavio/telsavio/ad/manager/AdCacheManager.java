/*
 * Process-wide cache of loaded ad units, obtained through getInstance. addAd inserts units and
 * keeps the list sorted by ascending sort order; loadAd takes the first ready unit out, shows it
 * and forwards its callbacks. Units found not ready while scanning are dropped.
 */
package com.telsavio.telsavio.ad.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bribeza.cache.storage.CacheManager;
import com.telsavio.telsavio.AdsInitializer;
import com.telsavio.telsavio.ad.bean.AdUnit;
import com.telsavio.telsavio.ad.list.CustomAdCacheList;
import com.telsavio.telsavio.ad.listener.AdShowListener;
import com.telsavio.telsavio.constants.CacheConstants;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps loaded ads sorted by sort order and hands out the first ready one.
 */
public class AdCacheManager {

  private static AdCacheManager instance;

  /**
   * Null until the first addAd; compound steps lock on this list.
   */
  public List<AdUnit> adUnits;

  public void addAd(Context context, AdUnit adUnit
  ) {

    if (adUnits == null) {
      adUnits = Collections.synchronizedList(new CustomAdCacheList());
    }
     try {

      synchronized (adUnits) {

        if (adUnits.size() == 0) {

          adUnits.add(adUnit);
          return;
        }
        if (adUnits.contains(adUnit)) {

          return;
        }

        // With seven or more units, a newcomer loaded earlier than the last (largest sort order)
        // unit is discarded; otherwise the list is cut to its first five before the add. Example:
        // eight units plus a newer unit leave six.
        if (adUnits.size() > 6) {
          if (adUnits.get(adUnits.size() - 1).getLoadedTimeMillis() > adUnit.getLoadedTimeMillis()
              ) {
            return;
          }
          //only keep the top five
          List<AdUnit> should_delete = adUnits.subList(5, adUnits.size());

          adUnits.removeAll(should_delete);
        }
        adUnits.add(adUnit);
        // Uses AdUnit.compareTo, so the smallest sort order comes first.
        Collections.sort(adUnits);
      }
    } catch (Throwable e) {
      // Any failure is printed and the unit is simply not cached.
      e.printStackTrace();
    }
  }

  private AdUnit pollReadyAd(Context context) {

    if (AdsInitializer.isAdsAllowed() == false) {

      return null;
    }


    List<AdUnit> adUnitList = adUnits;

    if (adUnitList == null || adUnitList.size() == 0) {
      return null;
    }
    synchronized (adUnits) {

      // Every visited unit is removed, ready or not, so the returned unit leaves the cache.
      // Example: [A not ready, B ready, C] returns B and leaves [C].
      Iterator<AdUnit> it = adUnits.iterator();

      while (it.hasNext()) {
        AdUnit x = it.next();
        it.remove();
        if (x.isReady(context)) {
          return x;
        }
      }

      return null;
    }
  }

  private void removeAd(Context context, AdUnit adUnit) {

    List<AdUnit> adUnitList = adUnits;
    if (adUnitList == null || adUnitList.size() == 0) {
      return;
    }
    synchronized (adUnits) {
      if (adUnits.size() > 0) {
        adUnits.remove(adUnit);
      }
    }
  }

  public boolean hasReadyAd(@NonNull Context context) {

    List<AdUnit> adUnitList = adUnits;
    if (adUnitList == null || adUnitList.size() == 0) {
      return false;
    }

    synchronized (adUnits) {

      // Unlike pollReadyAd, this keeps the first ready unit and only prunes the unready units
      // before it.
      Iterator<AdUnit> it = adUnits.iterator();

      while (it.hasNext()) {
        AdUnit x = it.next();

        if (x.isReady(context)) {
          return true;
        } else {
          it.remove();
        }
      }

      return false;
    }
  }


  public void loadAd(@NonNull Context context,
      final String chID, final AdShowListener l) {

    if (AdsInitializer.isAdsAllowed() == false) {

      return;//not allow to show ads
    }

    // When no ready unit exists nothing is shown and l is never called.
    final AdUnit unit = pollReadyAd(context);

    if (unit != null) {
      unit.show(context, chID, new AdShowListener() {

        @Override
        public void onAdClicked(String unit, String adUnitId, String chID) {
          if (l != null) {
            l.onAdClicked(unit, adUnitId, chID);
          }

        }


        @Override
        public void onAdShowed(String unit, String adUnitId, String chID) {
          if (l != null) {
            l.onAdShowed(unit, adUnitId, chID);
          }

          // Records the show time under the prefix plus the reported ad unit id, after the
          // caller's listener has run.
          CacheManager.put(CacheConstants.AD_SHOW_TIME_PREFIX + adUnitId, System.currentTimeMillis());
        }

        @Override
        public void onAdClosed(String unit, String adUnitId, String chID) {

          if (l != null) {
            l.onAdClosed(unit, adUnitId, chID);
          }

        }
      });
    }
  }

  /************************************ static ***********************/

  public synchronized static AdCacheManager getInstance() {

    // Lazy creation under the class lock, so concurrent first calls share one instance.
    if (instance == null) {
      instance = new AdCacheManager();
    }
    return instance;
  }


}
