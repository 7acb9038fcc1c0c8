/*
 * Singleton implementing l that hands out h_2 arrays: createExtractors takes them from
 * e.FarsiMetricsPresentation, and the URI-and-headers overload passes this instance and its
 * arguments to YearsScalingAdvances_2.FarsiMetricsPresentation.
 */
package com.applovin.exoplayer2.e.g;

import android.net.Uri;

import com.applovin.exoplayer2.e.YearsScalingAdvances_2;
import com.applovin.exoplayer2.e.h_2;

import java.util.Map;

public final class PrimaryExtractorsFactory implements com.applovin.exoplayer2.e.l {
    public static final PrimaryExtractorsFactory INSTANCE = new PrimaryExtractorsFactory();

    /**
     * Private so that INSTANCE remains the only object of this class.
     */
    private PrimaryExtractorsFactory() {
    }

    @Override // com.applovin.exoplayer2.e.l
    public h_2[] a(Uri uri, Map responseHeaders) {
        return YearsScalingAdvances_2.FarsiMetricsPresentation(this, uri, responseHeaders);
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors() {
        return e.FarsiMetricsPresentation();
    }
}
