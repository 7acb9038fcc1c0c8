package com.telsavio.telsavio.ad.manager;

import EnRevertWeighted.HaloDialogDropping_2;
import EnRevertWeighted.OwnerPatternInterpolate_2;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.list.CustomAdCacheList;
import com.telsavio.telsavio.ad.platform.admob.reward.YearsScalingAdvances_2;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manager that keeps a cache of loaded ads, starts loads across its platforms and hands out one
 * cached ad per show request.
 */
public class StoreLegibleAccessory_2<T extends com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2> extends FarsiMetricsPresentation_2 implements EnRevertWeighted.FarsiMetricsPresentation_2 {

    private static StoreLegibleAccessory_2 instance;

    private Handler handler;

    public StoreLegibleAccessory_2() {
        // The no-argument form uses manager id 300000.
        this(300000);
    }

    public StoreLegibleAccessory_2(int adId) {
        super(adId);

        // This handler runs the delayed platform loads in StoreLegibleAccessory.
        handler = com.telsavio.telsavio.util.FileTremorEstablish_2.FarsiMetricsPresentation();
    }

    /**
     * Always returns a base-class instance, never the subclass, because the subclass keeps its own
     * separate instance field.
     */
    public static synchronized StoreLegibleAccessory_2 NullRenewedSuppresses() {
        StoreLegibleAccessory_2 storeLegibleAccessory;
        synchronized (StoreLegibleAccessory_2.class) {
            if (instance == null) {
                instance = new StoreLegibleAccessory_2();
            }
            storeLegibleAccessory = instance;
        }
        return storeLegibleAccessory;
    }


    @Override
    public void FarsiMetricsPresentation(Context context, String first, String second, int value, String third, String fourth) {
        ButQueuedCapitalize(context, first, second, value, third, fourth);
    }

    // Drops cached ads that are no longer valid.
    private void PostOwningTransparency(Context context) {
        // The null check reads a local copy. The walk holds the list lock because the iterator of
        // a synchronized list is not locked by itself. Invalid ads are dropped with flag false.
        List list = YearsScalingAdvances;
        if (list == null) {
            return;
        }
        synchronized (list) {
            Iterator it = YearsScalingAdvances.iterator();
            while (it.hasNext()) {
                com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 next = (com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2) it.next();
                if (!next.MinorPromiseInteraction(context)) {
                    next.PostOwningTransparency(context, false);
                    it.remove();
                }
            }
        }
    }

    @Override
    public void MinorPromiseInteraction(@NonNull final Context context, final String placement, final EnRevertWeighted.YearsScalingAdvances_2 listener) {
        // When this global check fails, nothing is shown and the listener is never called.
        if (!com.telsavio.telsavio.YearsScalingAdvances_2.FlipCascadeDistributing()) {
            return;
        }
        // The returned ad has already been removed from the cache, so a second call gets a
        // different ad or null.
        com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 ad = HaloDialogDropping(context);
        if (ad != null) {
            IosRespondLyricist(context, ad, true);
            ad.MinorFlemishRecording(context, placement, new HaloDialogDropping_2() {
                @Override
                public void FlipCascadeDistributing(String first, String second, String third) {
                    EnRevertWeighted.YearsScalingAdvances_2 callback = listener;
                    // Only listeners that also implement the extended interface receive this
                    // event. Plain listeners skip it.
                    if (callback instanceof HaloDialogDropping_2) {
                        ((HaloDialogDropping_2) callback).FlipCascadeDistributing(first, second, third);
                    }
                }

                @Override
                public void ShearSignerFootnote(String first, String second, String third) {
                    EnRevertWeighted.YearsScalingAdvances_2 callback = listener;
                    if (callback != null) {
                        callback.ShearSignerFootnote(first, second, third);
                    }
                    // The listener is told first, then a new load starts so the cache refills
                    // after this ad is used.
                    StoreLegibleAccessory_2.this.StoreLegibleAccessory(context);
                }

                @Override
                public void QuotaOptionDestination(String first, String second, String third) {
                    EnRevertWeighted.YearsScalingAdvances_2 callback = listener;
                    if (callback != null) {
                        callback.QuotaOptionDestination(first, second, third);
                    }
                }

                @Override
                public void OwnerPatternInterpolate(String first, String second, String third) {
                    EnRevertWeighted.YearsScalingAdvances_2 callback = listener;
                    if (callback != null) {
                        callback.OwnerPatternInterpolate(first, second, third);
                    }
                }

                @Override
                public void StoreLegibleAccessory(String first, String second, String third) {
                    EnRevertWeighted.YearsScalingAdvances_2 callback = listener;
                    if (callback instanceof EnRevertWeighted.HaloDialogDropping_2) {
                        ((EnRevertWeighted.HaloDialogDropping_2) callback).StoreLegibleAccessory(first, second, third);
                    }
                }
            });
        }
    }

    @Override
    public void StoreLegibleAccessory(@NonNull final Context context) {
        // If this check fails, no load starts and the load time is left unchanged.
        if (!SoftSecondsInterlace(context)) {
            return;
        }
        HaloDialogDropping = System.currentTimeMillis();
        // The loop walks a copy, so changes to the platform list during the loop do not affect it.
        CopyOnWriteArrayList<com.telsavio.telsavio.ad.platform.FarsiMetricsPresentation_2> platforms = new CopyOnWriteArrayList<>(OwnerPatternInterpolate);
        for (final com.telsavio.telsavio.ad.platform.FarsiMetricsPresentation_2 adPlatform : platforms) {
            // Listeners are notified once per platform, so three platforms give three
            // notifications.
            AirBarrierResponder();
            // A delay of 0 loads now and a positive delay posts the load that many milliseconds
            // later. A negative delay never loads. For example, interval 5 gives a 5000 ms delay.
            if (adPlatform.ShearSignerFootnote() == 0) {
                adPlatform.StoreLegibleAccessory(context, this);
            } else if (adPlatform.ShearSignerFootnote() > 0) {
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adPlatform.StoreLegibleAccessory(context, StoreLegibleAccessory_2.this);
                    }
                }, adPlatform.ShearSignerFootnote());
            }
        }
    }

    @Override
    public com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 HaloDialogDropping(@NonNull Context context) {
        if (!com.telsavio.telsavio.YearsScalingAdvances_2.FlipCascadeDistributing()) {
            return null;
        }
        List list = YearsScalingAdvances;
        if (list != null && list.size() != 0) {
            Iterator it = YearsScalingAdvances.iterator();
            while (it.hasNext()) {
                // Every ad visited is removed, valid or not. The first valid one is returned. If
                // the list is empty or holds only invalid ads, this returns null, and in the
                // second case the list ends up empty.
                com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 next = (com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2) it.next();
                if (!next.MinorPromiseInteraction(context)) {
                    next.PostOwningTransparency(context, true);
                    it.remove();
                } else {
                    next.PostOwningTransparency(context, true);
                    it.remove();
                    return next;
                }
            }
        }
        return null;
    }

    @Override
    public com.telsavio.telsavio.ad.platform.FarsiMetricsPresentation_2 FirstBiotinContinuous(DorviZo.FarsiMetricsPresentation_2 config) {
        com.telsavio.telsavio.ad.platform.FarsiMetricsPresentation_2 adPlatform;
        // The base manager only accepts config type 300001. The subclass checks its own type
        // instead.
        if (config.FileTremorEstablish() == 300001 && com.telsavio.telsavio.util.FarsiMetricsPresentation_2.YearsScalingAdvances(config.ShearSignerFootnote())) {
            adPlatform = new YearsScalingAdvances_2();
        } else {
            adPlatform = null;
        }
        if (adPlatform == null) {
            return null;
        }
        adPlatform.FirstBiotinContinuous(config.ShearSignerFootnote());
        adPlatform.GramRegionsAltitude(config.OwnerPatternInterpolate());
        adPlatform.ButQueuedCapitalize(config.FileTremorEstablish());
        adPlatform.BayerBalanceDelivered(config.QuotaOptionDestination());
        adPlatform.PhotoSlashedTranslates(config.YearsScalingAdvances());
        adPlatform.MinorPromiseInteraction(config.HaloDialogDropping());
        adPlatform.PoloRefinedCollection(config.FarsiMetricsPresentation());
        return adPlatform;
    }

    void AirBarrierResponder() {
        if (FarsiMetricsPresentation == null) {
            return;
        }
        // Each listener that implements OwnerPatternInterpolate_2 is called. The loop walks a
        // copy, so a listener can unregister during the call.
        for (EnRevertWeighted.FarsiMetricsPresentation_2 listener : new CopyOnWriteArrayList<>(FarsiMetricsPresentation)) {
            if (listener instanceof OwnerPatternInterpolate_2) {
                ((OwnerPatternInterpolate_2) listener).FileTremorEstablish();
            }
        }
    }

    @Override
    public void YearsScalingAdvances(Context context, com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2 ad, String name, int value) {
        if (YearsScalingAdvances == null) {
            // The cache is created on first add and is never reset to null here.
            YearsScalingAdvances = Collections.synchronizedList(new CustomAdCacheList());
        }
        // Invalid ads are pruned before the new ad is appended. The ad is added before the
        // forward, so the next handler already sees it cached.
        PostOwningTransparency(context);
        YearsScalingAdvances.add(ad);
        BayerBalanceDelivered(context, ad, name, value);
    }

    @Override
    public boolean FlipCascadeDistributing(@NonNull Context context) {
        List list = YearsScalingAdvances;
        // Returns true as soon as one valid ad is found. Invalid ads met before it are removed. An
        // empty or missing list gives false.
        if (list != null && list.size() != 0) {
            Iterator it = YearsScalingAdvances.iterator();
            while (it.hasNext()) {
                if (((com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2) it.next()).MinorPromiseInteraction(context)) {
                    return true;
                }
                it.remove();
            }
        }
        return false;
    }
}
