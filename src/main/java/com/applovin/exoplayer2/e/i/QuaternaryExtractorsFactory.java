/*
 * Singleton implementing l: createExtractors returns a.FarsiMetricsPresentation from this package,
 * while the URI-and-headers overload passes this instance, the URI and the map to
 * YearsScalingAdvances_2.FarsiMetricsPresentation.
 */
package com.applovin.exoplayer2.e.i;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;

import java.util.Map;

public final class QuaternaryExtractorsFactory implements com.applovin.exoplayer2.e.l {
    public static final QuaternaryExtractorsFactory INSTANCE = new QuaternaryExtractorsFactory();

    /**
     * Private so that INSTANCE remains the sole object.
     */
    private QuaternaryExtractorsFactory() {
    }

    @Override // com.applovin.exoplayer2.e.l
    public h_2[] a(Uri uri, Map map) {
        return com.applovin.exoplayer2.e.YearsScalingAdvances_2.FarsiMetricsPresentation(this, uri, map);
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors() {
        return a.FarsiMetricsPresentation();
    }
}
