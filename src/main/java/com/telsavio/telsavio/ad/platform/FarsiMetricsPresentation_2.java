package com.telsavio.telsavio.ad.platform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.bean.AdUnit;
import com.telsavio.telsavio.ad.listener.AdLoadListener;
import com.telsavio.telsavio.ad.listener.AdRequestListener;

/**
 * Base class for one ad source. The manager's FirstBiotinContinuous copies config values into
 * these fields before any load.
 */
public abstract class FarsiMetricsPresentation_2<T extends AdUnit> {
    public int OwnerPatternInterpolate;
    protected String FarsiMetricsPresentation;
    protected int YearsScalingAdvances;
    private double price;
    protected String FileTremorEstablish;
    private int interval;
    private int weight;
    protected long BuddyRatingsForwards;

    public void FarsiMetricsPresentation(@NonNull Context context, AdLoadListener listener) {
        // This overload and StoreLegibleAccessory both pass an empty string as the third argument.
        // Only SoftSecondsInterlace passes the caller's value.
        FileTremorEstablish(context, listener, "");
    }

    public void SoftSecondsInterlace(@NonNull Context context, AdLoadListener listener, String str) {
        FileTremorEstablish(context, listener, str);
    }

    public abstract void FileTremorEstablish(@NonNull Context context, AdLoadListener listener, String str);

    public void StoreLegibleAccessory(@NonNull Context context, AdLoadListener listener) {
        FileTremorEstablish(context, listener, "");
    }

    // interval is kept in seconds, returned in milliseconds
    public int ShearSignerFootnote() {
        // For example, 3 gives 3000. This is int arithmetic, so intervals above 2147483 overflow.
        return this.interval * 1000;
    }

    public void PhotoSlashedTranslates(int interval) {
        this.interval = interval;
    }

    public int OwnerPatternInterpolate() {
        return this.OwnerPatternInterpolate;
    }

    /**
     * This writes the public field OwnerPatternInterpolate, which is the value the getter of the
     * same name returns.
     */
    public void BayerBalanceDelivered(int port) {
        this.OwnerPatternInterpolate = port;
    }

    public void ButQueuedCapitalize(int id) {
        // The manager passes the config type here, the same value it checked before creating this
        // platform.
        this.YearsScalingAdvances = id;
    }

    public int YearsScalingAdvances() {
        return this.YearsScalingAdvances;
    }

    public void FirstBiotinContinuous(String key) {
        this.FarsiMetricsPresentation = key;
    }

    /**
     * Does nothing here. Subclasses may override it.
     */
    public void IosRespondLyricist(AdRequestListener listener) {
    }

    public String HaloDialogDropping() {
        return this.FarsiMetricsPresentation;
    }

    public void GramRegionsAltitude(String uid) {
        this.FileTremorEstablish = uid;
    }

    public String FlipCascadeDistributing() {
        return this.FileTremorEstablish;
    }

    public void MinorPromiseInteraction(double price) {
        this.price = price;
    }

    public double BuddyRatingsForwards() {
        return this.price;
    }

    public void PoloRefinedCollection(int weight) {
        this.weight = weight;
    }

    public int QuotaOptionDestination() {
        return this.weight;
    }
}
