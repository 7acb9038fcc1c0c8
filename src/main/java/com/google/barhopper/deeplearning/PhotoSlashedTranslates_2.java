/*
 * Message type with two strings, two zzdb fields, four floats and one int; of these, only zzf and
 * zzh can be set from outside, through the static access methods that FirstBiotinContinuous_2
 * calls. Presence bits in zzd mark which of those were assigned. The static initializer creates
 * and registers the default instance zza, and FarsiMetricsPresentation() returns a builder from
 * it.
 */
package com.google.barhopper.deeplearning;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class PhotoSlashedTranslates_2 extends zzed implements zzfp {
    static final PhotoSlashedTranslates_2 zza;
    int zzd;
    private String zze = "";
    zzdb zzf;
    private String zzg;
    zzdb zzh;
    private float zzi;
    private float zzj;
    private float zzk;
    private float zzl;
    private int zzm;

    private PhotoSlashedTranslates_2() {
        // zzf and zzh both start as zzdb.zzb, and the numeric fields get nonzero defaults, so a
        // fresh instance differs from an all-zero one.
        zzdb empty = zzdb.zzb;
        this.zzf = empty;
        this.zzg = "";
        this.zzh = empty;
        this.zzi = 0.25f;
        this.zzj = 0.25f;
        this.zzk = 0.5f;
        this.zzl = 0.85f;
        this.zzm = 1;
    }

    public static FirstBiotinContinuous_2 FarsiMetricsPresentation() {
        return (FirstBiotinContinuous_2) zza.zzF();
    }

    static void access$5000(PhotoSlashedTranslates_2 message, zzdb value) {
        value.getClass();
        // zzh uses bit 8 and zzf bit 2; setting both yields zzd = 10, and bits 1 and 4 stay clear
        // through these two methods.
        message.zzd |= 8;
        message.zzh = value;
    }

    static void access$5800(PhotoSlashedTranslates_2 message, zzdb value) {
        value.getClass();
        message.zzd |= 2;
        message.zzf = value;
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
                Object[] objArr = {"", "", "", "", "", "", "", "", "", ""};
                return zzR(zza, "", objArr);
            case 3:
                return new PhotoSlashedTranslates_2();
            case 4:
                return new FirstBiotinContinuous_2(null);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    static {
        PhotoSlashedTranslates_2 instance = new PhotoSlashedTranslates_2();
        zza = instance;
        zzed.zzU(PhotoSlashedTranslates_2.class, instance);
    }
}
