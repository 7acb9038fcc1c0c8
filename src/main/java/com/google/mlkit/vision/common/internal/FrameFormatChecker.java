/*
 * Logs a throttled warning when five frames whose metadata reports -1 arrive within five seconds,
 * using a per-instance window of the latest timestamps.
 */
package com.google.mlkit.vision.common.internal;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.vision.common.FarsiMetricsPresentation_2;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

@KeepForSdk
public class FrameFormatChecker {
    private static final GmsLogger logger = new GmsLogger("StreamingFormatChecker", "");
    private final LinkedList frameTimestamps = new LinkedList();
    /**
     * -1 marks that no warning has been logged yet, so the first qualifying burst warns at once.
     */
    private long lastWarningTime = -1;

    @KeepForSdk
    public void recordFrame(@NonNull FarsiMetricsPresentation_2 frameMetadata) {
        if (frameMetadata.StoreLegibleAccessory() == -1) {
            long now = SystemClock.elapsedRealtime();
            this.frameTimestamps.add(now);
            // Keeps a sliding window of at most five timestamps, so the sixth such frame evicts
            // the oldest.
            if (this.frameTimestamps.size() > 5) {
                this.frameTimestamps.removeFirst();
            }
            // Example: frames at 0, 1000, 2000, 3000 and 4000 ms give 4000 - 0 < 5000, so the
            // window counts as a burst.
            if (this.frameTimestamps.size() == 5 && now - ((Long) Preconditions.checkNotNull((Long) this.frameTimestamps.peekFirst())).longValue() < 5000) {
                long lastWarning = this.lastWarningTime;
                if (lastWarning == -1 || now - lastWarning >= TimeUnit.SECONDS.toMillis(5)) {
                    this.lastWarningTime = now;
                    logger.w("StreamingFormatChecker", "ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit.");
                }
            }
        }
    }
}
