/*
 * Builder for DoubleRange: it passes DoubleRange.defaultInstance to the zzdx constructor and
 * defines no setters.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class DoubleRangeBuilder extends zzdx implements zzfp {
    private DoubleRangeBuilder() {
        super(DoubleRange.defaultInstance);
    }

    /**
     * The marker is ignored; DoubleRange.zzg calls this with null.
     */
    DoubleRangeBuilder(BuilderMarker marker) {
        this();
    }
}
