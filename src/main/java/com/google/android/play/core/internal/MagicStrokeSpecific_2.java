/*
 * Implements ObleLia_2 by forwarding both calls to static helpers in FlipsSoloistSubmitted_2; it
 * holds no state.
 */
package com.google.android.play.core.internal;

import java.io.File;
import java.util.Set;

final class MagicStrokeSpecific_2 implements ObleLia_2 {
    MagicStrokeSpecific_2() {
    }

    @Override
    public final boolean FarsiMetricsPresentation(ClassLoader classLoader, File file, File file2, boolean z) {
        // Passes the caller's arguments through unchanged, plus the fixed string "zip".
        return FlipsSoloistSubmitted_2.OwnerPatternInterpolate(classLoader, file, file2, z, "zip");
    }

    @Override
    public final void FileTremorEstablish(ClassLoader classLoader, Set set) {
        // A new NormSharpenAchieved_2 is made on each call.
        FlipsSoloistSubmitted_2.YearsScalingAdvances(classLoader, set, new NormSharpenAchieved_2());
    }
}
