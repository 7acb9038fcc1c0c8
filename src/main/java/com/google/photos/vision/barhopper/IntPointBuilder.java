/*
 * Builder for IntPoint whose setters call zzm, then write through IntPoint's static setters into
 * the zza instance, and return this so calls can chain.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class IntPointBuilder extends zzdx implements zzfp {
    private IntPointBuilder() {
        super(IntPoint.defaultInstance);
    }

    public final IntPointBuilder setX(int x) {
        zzm();
        // zza is cast to IntPoint because this builder was constructed from
        // IntPoint.defaultInstance.
        IntPoint.setX((IntPoint) this.zza, x);
        return this;
    }

    public final IntPointBuilder setY(int y) {
        zzm();
        IntPoint.setY((IntPoint) this.zza, y);
        return this;
    }

    IntPointBuilder(BuilderMarker marker) {
        this();
    }
}
