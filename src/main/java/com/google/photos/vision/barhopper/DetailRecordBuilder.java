/*
 * Builder for DetailRecord: it hands DetailRecord.defaultInstance to the zzdx constructor and adds
 * no setters of its own.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class DetailRecordBuilder extends zzdx implements zzfp {
    private DetailRecordBuilder() {
        super(DetailRecord.defaultInstance);
    }

    /**
     * The marker is ignored, so null is an accepted argument.
     */
    DetailRecordBuilder(BuilderMarker marker) {
        this();
    }
}
