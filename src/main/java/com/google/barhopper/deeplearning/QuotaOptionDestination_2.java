/*
 * Message type holding one repeated field, zzd, a list of OwnerPatternInterpolate_2 messages; that
 * class is also the one named in its message info. Its builder ShearSignerFootnote_2 appends
 * entries through access$5000, and the static initializer creates and registers the default
 * instance zza that FarsiMetricsPresentation() builds from.
 */
package com.google.barhopper.deeplearning;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class QuotaOptionDestination_2 extends zzed implements zzfp {
    static final QuotaOptionDestination_2 zza;
    zzel zzd = zzed.zzO();

    private QuotaOptionDestination_2() {
    }

    public static ShearSignerFootnote_2 FarsiMetricsPresentation() {
        return (ShearSignerFootnote_2) zza.zzF();
    }

    static void access$5000(QuotaOptionDestination_2 message, OwnerPatternInterpolate_2 value) {
        // Rejects a null entry with NullPointerException before touching the list.
        value.getClass();
        zzel list = message.zzd;
        // If zzc() is false the list is replaced by zzed.zzP's copy before add is called on it.
        if (!list.zzc()) {
            message.zzd = zzed.zzP(list);
        }
        message.zzd.add(value);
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
                Object[] objArr = {"", OwnerPatternInterpolate_2.class};
                return zzR(zza, "", objArr);
            case 3:
                return new QuotaOptionDestination_2();
            case 4:
                return new ShearSignerFootnote_2(null);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    static {
        QuotaOptionDestination_2 instance = new QuotaOptionDestination_2();
        zza = instance;
        zzed.zzU(QuotaOptionDestination_2.class, instance);
    }
}
