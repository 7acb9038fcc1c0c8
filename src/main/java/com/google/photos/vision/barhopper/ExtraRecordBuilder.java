/*
 * Builder for ExtraRecord: it passes ExtraRecord.defaultInstance to the zzdx constructor and
 * defines no setters.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ExtraRecordBuilder extends zzdx implements zzfp {
    private ExtraRecordBuilder() {
        super(ExtraRecord.defaultInstance);
    }

    /**
     * The marker is ignored, so null is accepted.
     */
    ExtraRecordBuilder(BuilderMarker marker) {
        this();
    }
}
