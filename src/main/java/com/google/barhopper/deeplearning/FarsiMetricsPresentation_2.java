/*
 * Message type with two optional sub-messages, zze of type StoreLegibleAccessory_2 and zzf of type
 * PhotoSlashedTranslates_2, whose presence is tracked as bits in zzd. The static initializer
 * creates the default instance zza and registers it with zzed.zzU. Builders obtained from
 * FarsiMetricsPresentation() change fields only through the static access methods.
 */
package com.google.barhopper.deeplearning;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class FarsiMetricsPresentation_2 extends zzed<FarsiMetricsPresentation_2, ButQueuedCapitalize_2> implements zzfp {
    static final FarsiMetricsPresentation_2 zza;
    /**
     * Bit 1 marks zze as set and bit 2 marks zzf; setting both gives 3.
     */
    int zzd;
    StoreLegibleAccessory_2 zze;
    PhotoSlashedTranslates_2 zzf;

    private FarsiMetricsPresentation_2() {
    }

    public static ButQueuedCapitalize_2 FarsiMetricsPresentation() {
        return (ButQueuedCapitalize_2) zza.zzF();
    }

    static void access$5000(FarsiMetricsPresentation_2 message, PhotoSlashedTranslates_2 value) {
        // getClass() on null throws NullPointerException, so a null sub-message is rejected before
        // any field or bit changes.
        value.getClass();
        message.zzf = value;
        message.zzd |= 2;
    }

    static void access$5800(FarsiMetricsPresentation_2 message, StoreLegibleAccessory_2 value) {
        value.getClass();
        message.zze = value;
        message.zzd |= 1;
    }

    // Answers the runtime's requests: init flag, message info, new instance, new builder or default instance.
    @Override
    @NonNull
    protected final Object zzg(int i, @NonNull Object obj, @NonNull Object obj2) {
        // The runtime's request codes start at 1, hence the shift; codes outside 1 to 6 fall
        // through to null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", "", ""};
                return zzR(zza, "", objArr);
            case 3:
                return new FarsiMetricsPresentation_2();
            case 4:
                return new ButQueuedCapitalize_2(null);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    static {
        FarsiMetricsPresentation_2 instance = new FarsiMetricsPresentation_2();
        zza = instance;
        zzed.zzU(FarsiMetricsPresentation_2.class, instance);
    }
}
