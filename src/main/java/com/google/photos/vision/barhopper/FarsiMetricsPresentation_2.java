/*
 * Wraps a zzel list, an int, a string and a zzdb value on a zzed base typed with ObleLia_2 as its
 * companion class. Bytes enter through FileTremorEstablish, which hands them, with the shared
 * default zza, to zzed.zzK and casts the result; YearsScalingAdvances then exposes the parsed
 * list.
 */
package com.google.photos.vision.barhopper;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

import java.util.List;

public final class FarsiMetricsPresentation_2 extends zzed<FarsiMetricsPresentation_2, ObleLia_2> implements zzfp {
    static final FarsiMetricsPresentation_2 zza;
    private int zzd;
    private int zzf;
    /**
     * Starts at 2; zzg returns it for case 0, and its default branch sets it to 0 or 1 depending
     * on whether arg1 is null.
     */
    private byte zzi = 2;
    private zzel zze = zzed.zzO();
    private String zzg = "";
    private zzdb zzh = zzdb.zzb;

    static {
        FarsiMetricsPresentation_2 instance = new FarsiMetricsPresentation_2();
        zza = instance;
        zzed.zzU(FarsiMetricsPresentation_2.class, instance);
    }

    private FarsiMetricsPresentation_2() {
    }

    /**
     * Parse failures reach the caller as the checked zzeo, not as a null result.
     */
    public static FarsiMetricsPresentation_2 FileTremorEstablish(byte[] data, zzdo extensionRegistry) throws zzeo {
        return (FarsiMetricsPresentation_2) zzed.zzK(zza, data, extensionRegistry);
    }

    @Override
    @NonNull
    protected final Object zzg(int method, @NonNull Object arg1, @NonNull Object arg2) {
        switch (method - 1) {
            case 0:
                return this.zzi;
            case 2:
                return zzed.zzR(zza,
                        "", new Object[]{"", "", GramRegionsAltitude_2.class, "", StoreLegibleAccessory_2.FarsiMetricsPresentation, "", ""});
            case 3:
                return new FarsiMetricsPresentation_2();
            case 4:
                return new ObleLia_2(null);
            case 5:
                return zza;
            default:
                this.zzi = arg1 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    /**
     * Returns the stored list object itself rather than a copy.
     */
    @NonNull
    public final List YearsScalingAdvances() {
        return this.zze;
    }
}
