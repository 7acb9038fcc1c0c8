/*
 * Holds two strings and a byte flag on a zzed base, with a shared default instance registered when
 * the class loads; zzg returns that default, new instances, a SoftSecondsInterlace_2 companion and
 * the zzR result, and records the flag.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ButQueuedCapitalize_2 extends zzed implements zzfp {
    static final ButQueuedCapitalize_2 zza;
    private int zzd;
    /**
     * Starts at 2; case 0 of zzg returns it, and only the default branch overwrites it, storing 0
     * for a null arg1 and 1 otherwise.
     */
    private byte zzg = 2;
    private String zze = "";
    private String zzf = "";

    static {
        ButQueuedCapitalize_2 instance = new ButQueuedCapitalize_2();
        zza = instance;
        zzed.zzU(ButQueuedCapitalize_2.class, instance);
    }

    private ButQueuedCapitalize_2() {
    }

    @Override
    protected final Object zzg(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return zzg;
            case 2:
                return zzed.zzR(zza,
                        "",
                        new Object[]{"", "", ""});
            case 3:
                return new ButQueuedCapitalize_2();
            case 4:
                return new SoftSecondsInterlace_2(null);
            case 5:
                return zza;
            default:
                zzg = arg1 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static ButQueuedCapitalize_2 FileTremorEstablish() {
        return zza;
    }

    public final String zzc() {
        return this.zze;
    }

    public final String zzd() {
        return this.zzf;
    }
}
