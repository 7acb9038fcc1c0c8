/*
 * Message type with two repeated float lists, zze and zzf, and two int fields, zzg and zzh, whose
 * presence is tracked as bits 1 and 2 of zzd. Appends and sets go through static access methods;
 * its builder type is YearsScalingAdvances_2, which FarsiMetricsPresentation() returns from the
 * default instance zza. QuotaOptionDestination_2 collects built instances of this type in its
 * list.
 */
package com.google.barhopper.deeplearning;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class OwnerPatternInterpolate_2 extends zzed implements zzfp {
    static final OwnerPatternInterpolate_2 zza;
    int zzd;
    int zzg;
    int zzh;
    /**
     * No method of this class writes zzi or zzj, so they keep the default 0.
     */
    private int zzi;
    private int zzj;
    zzei zze = zzed.zzL();
    zzei zzf = zzed.zzL();

    private OwnerPatternInterpolate_2() {
    }

    public static YearsScalingAdvances_2 FarsiMetricsPresentation() {
        return (YearsScalingAdvances_2) zza.zzF();
    }

    static void access$5000(OwnerPatternInterpolate_2 message, float value) {
        zzei list = message.zzf;
        // When zzc() reports false the list is first swapped for the copy from zzed.zzM, so the
        // append lands on the list the message then holds.
        if (!list.zzc()) {
            message.zzf = zzed.zzM(list);
        }
        message.zzf.zzg(value);
    }

    static void access$5800(OwnerPatternInterpolate_2 message, float value) {
        zzei list = message.zze;
        // Same copy-then-append steps as above, applied to zze instead of zzf.
        if (!list.zzc()) {
            message.zze = zzed.zzM(list);
        }
        message.zze.zzg(value);
    }

    // Answers the runtime's requests: init flag, message info, new instance, new builder or default instance.
    @Override
    protected final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", ""};
                return zzR(zza, "", objArr);
            case 3:
                return new OwnerPatternInterpolate_2();
            case 4:
                return new YearsScalingAdvances_2(null);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    static void access$10500(OwnerPatternInterpolate_2 message, int value) {
        // Example: calling this and then access$10600 leaves zzd at 3.
        message.zzd |= 1;
        message.zzg = value;
    }

    static void access$10600(OwnerPatternInterpolate_2 message, int value) {
        message.zzd |= 2;
        message.zzh = value;
    }

    static {
        OwnerPatternInterpolate_2 instance = new OwnerPatternInterpolate_2();
        zza = instance;
        zzed.zzU(OwnerPatternInterpolate_2.class, instance);
    }
}
