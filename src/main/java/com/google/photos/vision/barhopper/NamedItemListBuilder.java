package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

/**
 * Builder for NamedItemList: it passes NamedItemList.defaultInstance to the zzdx constructor and
 * defines no setters.
 */
public final class NamedItemListBuilder extends zzdx implements zzfp {
    private NamedItemListBuilder() {
        super(NamedItemList.defaultInstance);
    }

    /**
     * The marker is ignored, so null is accepted.
     */
    NamedItemListBuilder(BuilderMarker marker) {
        this();
    }
}
