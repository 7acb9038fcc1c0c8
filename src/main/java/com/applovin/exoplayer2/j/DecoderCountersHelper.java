/*
 * Three static hooks that take a d argument; each body is empty, so none of them has any effect.
 */
package com.applovin.exoplayer2.j;

public final class DecoderCountersHelper {
    public static void onReleased(d decoderCounters) {
    }

    public static void onEnabled(d decoderCounters, boolean reportDroppedFrames) {
    }

    public static void onDisabled(d decoderCounters) {
    }
}
