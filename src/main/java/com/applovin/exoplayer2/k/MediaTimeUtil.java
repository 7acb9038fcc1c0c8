/*
 * setStartTime has an empty body, so it never modifies the v argument.
 */
package com.applovin.exoplayer2.k;

public final class MediaTimeUtil {
    public static void setStartTime(v formatBuilder, long startTimeUs) {
    }
}
