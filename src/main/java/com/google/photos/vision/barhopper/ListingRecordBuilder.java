package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

/**
 * Builder for ListingRecord: it passes ListingRecord.defaultInstance to the zzdx constructor and
 * defines no setters.
 */
public final class ListingRecordBuilder extends zzdx implements zzfp {
    private ListingRecordBuilder() {
        super(ListingRecord.defaultInstance);
    }

    /**
     * The marker is ignored; ListingRecord.zzg passes null.
     */
    ListingRecordBuilder(BuilderMarker marker) {
        this();
    }
}
