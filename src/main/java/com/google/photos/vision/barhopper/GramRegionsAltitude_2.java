/*
 * Aggregates nested message objects, zzel lists, strings, zzdb values and a double on a zzed base
 * with one shared default instance. Each message getter substitutes a static default from the
 * nested type when its field is null, boolean getters test single bits of zzd, and two int getters
 * map raw codes through helper classes, turning 0 into 1. access$5000 writes into zzs, and zzg
 * creates a MinorPromiseInteraction_2 companion for case 4.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzej;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

import java.util.List;

public final class GramRegionsAltitude_2 extends zzed implements zzfp {
    static final GramRegionsAltitude_2 zza;
    /**
     * Bit flags read by the boolean getters; masks 0x10, 0x20, 0x40, 0x80, 0x100, 0x200, 0x400,
     * 0x800 and 0x1000 each back one getter.
     */
    private int zzd;
    private int zze;
    private int zzh;
    private ButQueuedCapitalize_2 zzn;
    private HaloDialogDropping_2 zzo;
    private FlipCascadeDistributing_2 zzl;
    private IosRespondLyricist_2 zzm;
    private NormSharpenAchieved_2 zzq;
    private PortPapersThroughput_2 zzp;
    private zzci zzk;
    private BloodAtomicPrioritizes_2 zzj;
    private StopPortalReference_2 zzi;
    private SeekLinkingInteractions_2 zzr;
    private double zzx;
    private byte zzz = 2;
    private zzdb zzf = zzdb.zzb;
    private String zzg = "";
    /**
     * Left package-private, unlike its neighbours, so access$5000 and other classes in the package
     * can reach it.
     */
    zzel zzs = zzed.zzO();
    private zzej zzt = zzed.zzN();
    private String zzu = "";
    private zzel zzv = zzed.zzO();
    private boolean zzw = true;
    /**
     * Initialized from zzf, which is declared earlier and so already holds zzdb.zzb; declaring zzy
     * first would copy null instead.
     */
    private zzdb zzy = this.zzf;

    static {
        GramRegionsAltitude_2 instance = new GramRegionsAltitude_2();
        zza = instance;
        zzed.zzU(GramRegionsAltitude_2.class, instance);
    }

    private GramRegionsAltitude_2() {
    }

    // Replaces the element at the index, copying the list first when zzc() reports false.
    static void access$5000(GramRegionsAltitude_2 altitude_, int index, QuotaOptionDestination_2 destination_) {
        // getClass throws NullPointerException for a null element before the list is touched.
        destination_.getClass();
        zzel list = altitude_.zzs;
        // When zzc() is false, zzs is replaced by the list from zzed.zzP(list), so the write below
        // lands on that replacement, not the earlier list object.
        if (!list.zzc()) {
            altitude_.zzs = zzed.zzP(list);
        }
        altitude_.zzs.set(index, destination_);
    }

    /**
     * Like the other message getters here, falls back to a static default when the field is null;
     * an unset zzo yields HaloDialogDropping_2.OwnerPatternInterpolate().
     */
    public final HaloDialogDropping_2 BuddyRatingsForwards() {
        HaloDialogDropping_2 value = this.zzo;
        return value == null ? HaloDialogDropping_2.OwnerPatternInterpolate() : value;
    }

    /**
     * Counts the elements of zzs, the same list FirstBiotinContinuous returns.
     */
    public final int FileTremorEstablish() {
        return this.zzs.size();
    }

    public final FlipCascadeDistributing_2 FlipCascadeDistributing() {
        FlipCascadeDistributing_2 value = this.zzl;
        return value == null ? FlipCascadeDistributing_2.FileTremorEstablish() : value;
    }

    public final StopPortalReference_2 HaloDialogDropping() {
        StopPortalReference_2 value = this.zzi;
        return value == null ? StopPortalReference_2.FileTremorEstablish() : value;
    }

    public final PortPapersThroughput_2 OwnerPatternInterpolate() {
        PortPapersThroughput_2 value = this.zzp;
        return value == null ? PortPapersThroughput_2.OwnerPatternInterpolate() : value;
    }

    public final BloodAtomicPrioritizes_2 QuotaOptionDestination() {
        BloodAtomicPrioritizes_2 value = this.zzj;
        return value == null ? BloodAtomicPrioritizes_2.FileTremorEstablish() : value;
    }

    public final NormSharpenAchieved_2 ShearSignerFootnote() {
        NormSharpenAchieved_2 value = this.zzq;
        return value == null ? NormSharpenAchieved_2.FileTremorEstablish() : value;
    }

    public final IosRespondLyricist_2 SoftSecondsInterlace() {
        IosRespondLyricist_2 value = this.zzm;
        return value == null ? IosRespondLyricist_2.FileTremorEstablish() : value;
    }

    public final ButQueuedCapitalize_2 StoreLegibleAccessory() {
        ButQueuedCapitalize_2 value = this.zzn;
        return value == null ? ButQueuedCapitalize_2.FileTremorEstablish() : value;
    }

    public final zzci zzb() {
        zzci value = this.zzk;
        return value == null ? zzci.zzb() : value;
    }

    /**
     * The case index is method minus one: 0 returns zzz, 2 the zzR result over zza, 3 a new
     * instance, 4 a MinorPromiseInteraction_2 and 5 zza; every other value stores 0 or 1 in zzz,
     * depending on whether arg1 is null.
     */
    @Override
    protected final Object zzg(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return zzz;
            case 2:
                return zzed.zzR(zza,
                        "", new Object[]{"", "", NullRenewedSuppresses_2.FarsiMetricsPresentation, "", "", "",
                                RangeSlovakChromatic_2.FarsiMetricsPresentation, "", "", "", "", "", "", "",
                                QuotaOptionDestination_2.class, "", "", QuotaOptionDestination_2.class, "", "", "",
                                "", "", "", "", ""});
            case 3:
                return new GramRegionsAltitude_2();
            case 4:
                return new MinorPromiseInteraction_2(null);
            case 5:
                return zza;
            default:
                zzz = arg1 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    /**
     * Tests bit 0x80 of zzd; each sibling flag getter below tests a different single bit.
     */
    public final boolean AirBarrierResponder() {
        return (this.zzd & 0x80) != 0;
    }

    public final String BayerBalanceDelivered() {
        return this.zzg;
    }

    public final zzdb ButQueuedCapitalize() {
        return this.zzf;
    }

    /**
     * Maps zzh through StoodUtilityAssembly_2 and replaces a 0 result with 1, so a lookup yielding
     * 0 reports 1.
     */
    public final int FarsiMetricsPresentation() {
        int value = StoodUtilityAssembly_2.FarsiMetricsPresentation(this.zzh);
        return value == 0 ? 1 : value;
    }

    public final List FirstBiotinContinuous() {
        return this.zzs;
    }

    public final boolean GramRegionsAltitude() {
        return (this.zzd & 0x20) != 0;
    }

    public final boolean GreenScalarOperations() {
        return (this.zzd & 0x200) != 0;
    }

    public final boolean IosRespondLyricist() {
        return (this.zzd & 0x10) != 0;
    }

    public final boolean MinorPromiseInteraction() {
        return (this.zzd & 0x1000) != 0;
    }

    public final boolean NullRenewedSuppresses() {
        return (this.zzd & 0x40) != 0;
    }

    public final boolean PoloRefinedCollection() {
        return (this.zzd & 0x800) != 0;
    }

    public final boolean PostOwningTransparency() {
        return (this.zzd & 0x400) != 0;
    }

    public final boolean RangeSlovakChromatic() {
        return (this.zzd & 0x100) != 0;
    }

    /**
     * Same mapping for zze through AirBarrierResponder_2: a lookup result of 0 becomes 1, and any
     * other value passes through.
     */
    public final int StoodUtilityAssembly() {
        int value = AirBarrierResponder_2.FarsiMetricsPresentation(this.zze);
        return value == 0 ? 1 : value;
    }
}
