/*
 * Runnable that calls resulting's FirstBiotinContinuous with gradient's FarsiMetricsPresentation
 * field. It reads that field when run, not at construction, so later changes to it are seen.
 */
package com.google.android.play.core.assetpacks;

public final class ResultingDispatchRunnable implements Runnable {
    public final AcresBoxingResulting_2 resulting;
    public final ChainRestartGradient_2 gradient;

    public ResultingDispatchRunnable(AcresBoxingResulting_2 resulting, ChainRestartGradient_2 gradient) {
        this.resulting = resulting;
        this.gradient = gradient;
    }

    @Override
    public final void run() {
        this.resulting.FirstBiotinContinuous(this.gradient.FarsiMetricsPresentation);
    }
}
