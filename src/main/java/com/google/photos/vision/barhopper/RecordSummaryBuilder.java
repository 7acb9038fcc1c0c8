package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

/**
 * Builder for RecordSummary: it passes RecordSummary.defaultInstance to the zzdx constructor and
 * defines no setters.
 */
public final class RecordSummaryBuilder extends zzdx implements zzfp {
    private RecordSummaryBuilder() {
        super(RecordSummary.defaultInstance);
    }

    /**
     * The marker is ignored; RecordSummary.zzg passes null.
     */
    RecordSummaryBuilder(BuilderMarker marker) {
        this();
    }
}
