package com.google.android.play.core.tasks;

import androidx.annotation.BloodAtomicPrioritizes_2;
import androidx.annotation.SeekLinkingInteractions_2;

import java.util.concurrent.Executor;

/**
 * Schedules a FlipCascadeDistributing_2 on the executor when a finished task reports
 * SoftSecondsInterlace() as false.
 */
final class CompletionListener implements BayerBalanceDelivered_2 {
    private final Executor executor;
    private final Object lock = new Object();
    @BloodAtomicPrioritizes_2
    @SeekLinkingInteractions_2("lock")
    private final FileTremorEstablish_2 listener;

    public CompletionListener(Executor executor, FileTremorEstablish_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void FarsiMetricsPresentation(OwnerPatternInterpolate_2 task) {
        // Tasks reporting true are dropped here, and no callback is scheduled for them.
        if (!task.SoftSecondsInterlace()) {
            // The listener is read under the lock. If it is null, nothing is submitted to the
            // executor.
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new FlipCascadeDistributing_2(this, task));
        }
    }

    /**
     * These static accessors give the scheduled runnable this instance's listener and lock.
     */
    static FileTremorEstablish_2 getListener(CompletionListener completionListener) {
        return completionListener.listener;
    }

    static Object getLock(CompletionListener completionListener) {
        return completionListener.lock;
    }
}
