/*
 * Builder for TagEntry: it passes TagEntry.defaultInstance to the zzdx constructor and defines no
 * setters.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class TagEntryBuilder extends zzdx implements zzfp {
    private TagEntryBuilder() {
        super(TagEntry.defaultInstance);
    }

    /**
     * The marker is ignored, so null is accepted.
     */
    TagEntryBuilder(BuilderMarker marker) {
        this();
    }
}
