/*
 * Holds two ints and three strings on a zzed base, with one shared default instance created and
 * registered when the class loads. The zzg dispatcher returns that default, fresh instances, a
 * NinePurgedPreparation_2 companion and a zzR result built from zza, while the accessors read
 * fields directly.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class BloodAtomicPrioritizes_2 extends zzed implements zzfp {
    static final BloodAtomicPrioritizes_2 zza;
    private int zzd;
    private int zze;
    private String zzf = "";
    private String zzg = "";
    private String zzh = "";

    static {
        // zza is assigned before zzed.zzU registers the same object for this class.
        BloodAtomicPrioritizes_2 instance = new BloodAtomicPrioritizes_2();
        zza = instance;
        zzed.zzU(BloodAtomicPrioritizes_2.class, instance);
    }

    private BloodAtomicPrioritizes_2() {
    }

    /**
     * Switches on method minus one: 0 gives the constant byte 1, 3 a new empty instance, 4 a
     * NinePurgedPreparation_2 and 5 zza, while 1 and every other value give null.
     */
    @Override
    protected final Object zzg(int method, Object arg1, Object arg2) {
        switch (method - 1) {
            case 0:
                return (byte) 1;

            case 2:
                return zzed.zzR(zza,
                        "",
                        new Object[]{"", "", MagicStrokeSpecific_2.FarsiMetricsPresentation, "", "", ""});
            case 3:
                return new BloodAtomicPrioritizes_2();
            case 4:
                return new NinePurgedPreparation_2(null);
            case 5:
                return zza;
            default:
                return null;
        }
    }

    public static BloodAtomicPrioritizes_2 FileTremorEstablish() {
        return zza;
    }

    /**
     * Maps zze through SlabArmourPartitions_2 and substitutes 1 when that lookup yields 0, so
     * callers never receive 0.
     */
    public final int YearsScalingAdvances() {
        int value = SlabArmourPartitions_2.FarsiMetricsPresentation(this.zze);
        return value == 0 ? 1 : value;
    }

    public final String zzc() {
        return this.zzf;
    }

    public final String zzd() {
        return this.zzh;
    }

    public final String zze() {
        return this.zzg;
    }
}
