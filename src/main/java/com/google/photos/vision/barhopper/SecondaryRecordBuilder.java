/*
 * Builder for SecondaryRecord: it passes SecondaryRecord.defaultInstance to the zzdx constructor
 * and defines no setters of its own.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class SecondaryRecordBuilder extends zzdx implements zzfp {
    private SecondaryRecordBuilder() {
        super(SecondaryRecord.defaultInstance);
    }

    /**
     * The marker is ignored, so null is accepted.
     */
    SecondaryRecordBuilder(BuilderMarker marker) {
        this();
    }
}
