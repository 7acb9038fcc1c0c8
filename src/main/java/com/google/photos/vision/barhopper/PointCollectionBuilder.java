/*
 * Builder for PointCollection. It calls zzm, then stores an IntPoint at a given index through
 * PointCollection.setPoint, and returns itself so calls can chain.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class PointCollectionBuilder extends zzdx implements zzfp {
    private PointCollectionBuilder() {
        super(PointCollection.defaultInstance);
    }

    public final PointCollectionBuilder setPoint(int index, IntPoint value) {
        zzm();
        // index and value are passed straight through; any bounds or null handling belongs to
        // PointCollection.setPoint.
        PointCollection.setPoint((PointCollection) this.zza, index, value);
        return this;
    }

    PointCollectionBuilder(BuilderMarker marker) {
        this();
    }
}
