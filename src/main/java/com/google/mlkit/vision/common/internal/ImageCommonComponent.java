/*
 * Singleton component factory that builds a QuotaOptionDestination_2 from the container's
 * OwnerPatternInterpolate_2 dependency.
 */
package com.google.mlkit.vision.common.internal;

import com.google.firebase.components.ButQueuedCapitalize_2;
import com.google.firebase.components.FlipCascadeDistributing_2;

public final class ImageCommonComponent implements ButQueuedCapitalize_2 {
    public static final ImageCommonComponent INSTANCE = new ImageCommonComponent();

    private ImageCommonComponent() {}

    @Override
    public final Object FarsiMetricsPresentation(FlipCascadeDistributing_2 container) {
        // Each call creates a new QuotaOptionDestination_2 rather than reusing one.
        return new QuotaOptionDestination_2(container.BuddyRatingsForwards(QuotaOptionDestination_2.OwnerPatternInterpolate_2.class));
    }
}
