package com.telsavio.telsavio.ad.manager;

import RevTargetEntitled.HaloDialogDropping_2;
import RevTargetEntitled.OwnerPatternInterpolate_2;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.list.CustomAdCacheList;
import com.telsavio.telsavio.ad.platform.admob.reward.interstitial.YearsScalingAdvances_2;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * AdManager: Ad management class, singleton.
 */
public class AdManager<T extends com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2> extends FarsiMetricsPresentation_2 implements RevTargetEntitled.FarsiMetricsPresentation_2 {

    private static AdManager instance;
    private Handler handler = com.telsavio.telsavio.util.ShearSignerFootnote_2.FarsiMetricsPresentation();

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
        // Passes 150000 to the superclass as maxNeedLoadingSize.
        this(150000);
    }

    public AdManager(int maxNeedLoadingSize) {
        super(maxNeedLoadingSize);
    }


    private void removeInvalidPresentations(Context context) {
        if (YearsScalingAdvances == null) return;
        // Iterating a Collections.synchronizedList requires holding its lock by hand. Without the
        // lock, a concurrent add could throw ConcurrentModificationException.
        synchronized (YearsScalingAdvances) {
            Iterator iterator = YearsScalingAdvances.iterator();
            while (iterator.hasNext()) {
                com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 presentation = (com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2) iterator.next();
                if (!presentation.FirstBiotinContinuous(context)) {
                    // Each invalid entry gets PoloRefinedCollection(context, false) before it
                    // leaves the list.
                    presentation.PoloRefinedCollection(context, false);
                    iterator.remove();
                }
            }
        }
    }

    void onTick() {
        if (FarsiMetricsPresentation == null) {
            return;
        }
        // Iterates over a copy, so a listener that registers or unregisters during
        // FileTremorEstablish() cannot break this loop.
        for (RevTargetEntitled.FarsiMetricsPresentation_2 listener : new CopyOnWriteArrayList<>(FarsiMetricsPresentation)) {
            if (listener instanceof OwnerPatternInterpolate_2) {
                ((OwnerPatternInterpolate_2) listener).FileTremorEstablish();
            }
        }
    }

    @Override
    public void FarsiMetricsPresentation(Context context, String platformId, String unitId, int errorCode, String errorMsg, String extStr) {
        ButQueuedCapitalize(context, platformId, unitId, errorCode, errorMsg, extStr);
    }

    @Override
    public com.telsavio.telsavio.ad.platform.FarsiMetricsPresentation_2 FirstBiotinContinuous(EraFormatAccurate.FarsiMetricsPresentation_2 placement) {
        com.telsavio.telsavio.ad.platform.FarsiMetricsPresentation_2 adapter;
        // An adapter is built only for FileTremorEstablish() == 150001 when the check on
        // ShearSignerFootnote() also passes. Any other placement yields null.
        if (placement.FileTremorEstablish() == 150001 && com.telsavio.telsavio.util.FileTremorEstablish_2.YearsScalingAdvances(placement.ShearSignerFootnote())) {
            adapter = new YearsScalingAdvances_2();
        } else {
            adapter = null;
        }
        if (adapter == null) {
            return null;
        }
        // Copies the placement's fields onto the new adapter before it is returned.
        adapter.FirstBiotinContinuous(placement.ShearSignerFootnote());
        adapter.GramRegionsAltitude(placement.OwnerPatternInterpolate());
        adapter.ButQueuedCapitalize(placement.FileTremorEstablish());
        adapter.BayerBalanceDelivered(placement.QuotaOptionDestination());
        adapter.PhotoSlashedTranslates(placement.YearsScalingAdvances());
        adapter.MinorPromiseInteraction(placement.HaloDialogDropping());
        adapter.PoloRefinedCollection(placement.FarsiMetricsPresentation());
        return adapter;
    }

    @Override
    public com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 HaloDialogDropping(@NonNull Context context) {
        // Returns null without touching the cache when
        // YearsScalingAdvances_2.ButQueuedCapitalize() is false.
        if (!com.telsavio.telsavio.YearsScalingAdvances_2.ButQueuedCapitalize()) return null;
        if (YearsScalingAdvances == null || YearsScalingAdvances.size() == 0) return null;

        Iterator iterator = YearsScalingAdvances.iterator();
        com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 presentation = null;
        while (iterator.hasNext()) {
            presentation = (com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2) iterator.next();
            // The first entry passing FirstBiotinContinuous(context) is removed and returned.
            // Every entry before it is removed as the loop passes it, and entries after it stay
            // cached.
            if (presentation.FirstBiotinContinuous(context)) {
                presentation.PoloRefinedCollection(context, true);
                iterator.remove();
                return presentation;
            } else {
                // The advertisement is no longer valid: drop it and try the next one
                presentation.PoloRefinedCollection(context, true);
                iterator.remove();
            }
        }
        return null;
    }

    @Override
    public void MinorPromiseInteraction(@NonNull final Context context, final String id, final RevTargetEntitled.YearsScalingAdvances_2 listener) {
        // Does nothing, and no listener is called, when
        // YearsScalingAdvances_2.ButQueuedCapitalize() is false.
        if (!com.telsavio.telsavio.YearsScalingAdvances_2.ButQueuedCapitalize()) return;
        // Only HaloDialogDropping_2 listeners are wrapped. The wrapper passes every callback
        // through unchanged and adds the reload in ShearSignerFootnote. Other listeners are handed
        // to the presentation as they are.
        if (listener instanceof HaloDialogDropping_2) {
            HaloDialogDropping_2 interstitialListener = new HaloDialogDropping_2() {

                @Override
                public void FlipCascadeDistributing(String platformId, String unitId, String sharedScenes) {
                    ((HaloDialogDropping_2) listener).FlipCascadeDistributing(platformId, unitId, sharedScenes);
                }

                @Override
                public void OwnerPatternInterpolate(String platformId, String unitId, String sharedScenes) {
                    listener.OwnerPatternInterpolate(platformId, unitId, sharedScenes);
                }

                @Override
                public void QuotaOptionDestination(String platformId, String unitId, String sharedScenes) {
                    listener.QuotaOptionDestination(platformId, unitId, sharedScenes);
                }

                @Override
                public void ShearSignerFootnote(String platformId, String unitId, String sharedScenes) {
                    listener.ShearSignerFootnote(platformId, unitId, sharedScenes);
                    // Forwards the callback first, then starts a new round of adapter loads
                    // through StoreLegibleAccessory(context).
                    AdManager.this.StoreLegibleAccessory(context);
                }

                @Override
                public void StoreLegibleAccessory(String platformId, String unitId, String sharedScenes) {
                    ((HaloDialogDropping_2) listener).StoreLegibleAccessory(platformId, unitId, sharedScenes);
                }
            };
            com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 presentation = HaloDialogDropping(context);
            if (presentation != null) {
                presentation.NodesActiveUnrecognized(context, id, interstitialListener);
            }
        } else {
            com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 presentation = HaloDialogDropping(context);
            if (presentation != null) {
                presentation.NodesActiveUnrecognized(context, id, listener);
            }
        }
    }

    @Override
    public void StoreLegibleAccessory(@NonNull final Context context) {
        if (!SoftSecondsInterlace(context)) return;
        // The timestamp is recorded only once SoftSecondsInterlace(context) has allowed this
        // round.
        HaloDialogDropping = System.currentTimeMillis();
        // Walks a copy of the adapter list and calls onTick() once per adapter. A zero delay loads
        // at once, a positive delay posts the load on the handler, and a negative delay skips that
        // adapter.
        for (final com.telsavio.telsavio.ad.platform.FarsiMetricsPresentation_2 adapter : new CopyOnWriteArrayList<>(OwnerPatternInterpolate)) {
            onTick();

            if (adapter.ShearSignerFootnote() == 0) {
                adapter.StoreLegibleAccessory(context, this);
            } else if (adapter.ShearSignerFootnote() > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.StoreLegibleAccessory(context, AdManager.this);
                    }
                }, adapter.ShearSignerFootnote());
            }
        }
    }

    @Override
    public void YearsScalingAdvances(Context context, com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 presentation, String id, int scenes) {
        // Creates the cache list on first use, then prunes invalid entries before adding the new
        // one. BayerBalanceDelivered runs only after the add.
        if (YearsScalingAdvances == null)
            YearsScalingAdvances = Collections.synchronizedList(new CustomAdCacheList());
        removeInvalidPresentations(context);
        YearsScalingAdvances.add(presentation);
        BayerBalanceDelivered(context, presentation, id, scenes);
    }
}
