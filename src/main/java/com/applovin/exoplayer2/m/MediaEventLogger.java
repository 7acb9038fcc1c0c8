/*
 * Static video callbacks that each take an n plus event data: size, format, dropped frames,
 * processing offset, decoder lifecycle, errors and first rendered frame. Every body is empty, so
 * nothing is passed on to the n argument.
 */
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.v;

public final class MediaEventLogger {
    public static void onVideoSizeChanged(n listener, o videoSize) {
    }

    public static void onInputFormatChanged(n listener, v format, com.applovin.exoplayer2.c.h decoderReuseEvaluation) {
    }

    /**
     * count and elapsedMs are accepted but not read.
     */
    public static void onDroppedFrames(n listener, int count, long elapsedMs) {
    }

    public static void onFrameProcessingOffset(n listener, long totalProcessingOffsetUs, int frameCount) {
    }

    /**
     * The deprecated two-argument form of onInputFormatChanged; like the overload that also takes
     * a c.h, it does nothing.
     */
    @Deprecated
    public static void onInputFormatChanged(n listener, v format) {
    }

    public static void onDecoderInitialized(n listener, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    public static void onDecoderReleased(n listener, String decoderName) {
    }

    public static void onDecoderDisabled(n listener, com.applovin.exoplayer2.c.e decoderCounters) {
    }

    public static void onDecoderEnabled(n listener, com.applovin.exoplayer2.c.e decoderCounters) {
    }

    public static void onError(n listener, Exception error) {
    }

    public static void onRenderedFirstFrame(n listener, Object output, long renderTimeMs) {
    }
}
