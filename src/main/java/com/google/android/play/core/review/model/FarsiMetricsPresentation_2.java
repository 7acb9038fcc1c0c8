/*
 * Annotation type declaring four int constants (0, -1, -2, -100); SOURCE retention means the
 * compiler discards its uses.
 */
package com.google.android.play.core.review.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FarsiMetricsPresentation_2 {
    public static final int ThickJoinedDesignations = -100;
    public static final int VitalEldestRedirects = -1;
    public static final int EyeLicenseDesignated = -2;
    public static final int PairListingUploaded = 0;
}
