/*
 * Builds a seven-slot int table when the class loads, after calling zzec.zza(), and also serves as
 * the parameter type of the package-private constructors in sibling classes.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;

final class FileTremorEstablish_2 {
    static final int[] FarsiMetricsPresentation;

    static {
        zzec.zza();
        // Slots are filled out of order; the finished table is {6, 7, 3, 1, 2, 4, 5}, so index 3
        // holds 1 and index 0 holds 6.
        FarsiMetricsPresentation = new int[7];
        try {
            FarsiMetricsPresentation[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FarsiMetricsPresentation[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            FarsiMetricsPresentation[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            FarsiMetricsPresentation[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            FarsiMetricsPresentation[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            FarsiMetricsPresentation[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            FarsiMetricsPresentation[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
