/*
 * Holds a seven-slot int table built in the static initializer, after zzec.zza() has been called.
 * Slots are written in the order 3, 4, 2, 5, 6, 0, 1 with the values 1 to 7, so every slot gets a
 * distinct nonzero value. ShearSignerFootnote_2 uses this class only as the type of an unused
 * constructor parameter.
 */
package com.google.barhopper.deeplearning;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;

final class HaloDialogDropping_2 {
    static final int[] FarsiMetricsPresentation;

    // Lookup table, filled once when the class is loaded.
    static {
        zzec.zza();
        FarsiMetricsPresentation = new int[7];
        try {
            // Each store sits in its own try, so one failing write does not stop the later ones.
            FarsiMetricsPresentation[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            FarsiMetricsPresentation[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            FarsiMetricsPresentation[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            FarsiMetricsPresentation[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            FarsiMetricsPresentation[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            FarsiMetricsPresentation[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Last write; the table now reads {6, 7, 3, 1, 2, 4, 5}.
            FarsiMetricsPresentation[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
