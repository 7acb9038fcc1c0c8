/*
 * Singleton implementing l that hands out h_2 arrays: createExtractors takes them from this
 * package's a.FarsiMetricsPresentation, and the URI-and-headers overload passes this instance and
 * its arguments to YearsScalingAdvances_2.FarsiMetricsPresentation.
 */
package com.applovin.exoplayer2.e.j;

import android.net.Uri;

import com.applovin.exoplayer2.e.YearsScalingAdvances_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class NonaryExtractorsFactory implements l {
    public static final NonaryExtractorsFactory INSTANCE = new NonaryExtractorsFactory();

    /**
     * Private so that INSTANCE remains the only object.
     */
    private NonaryExtractorsFactory() {
    }

    @Override // com.applovin.exoplayer2.e.l
    public h_2[] a(Uri uri, Map map) {
        return YearsScalingAdvances_2.FarsiMetricsPresentation(this, uri, map);
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors() {
        return a.FarsiMetricsPresentation();
    }
}
