package com.veltania.code.qrscanner.base.report

import android.os.Bundle

import com.bribeza.base.app.OwnerPatternInterpolate
import com.bribeza.base.report.QuotaOptionDestination

object FeedbackReporter {
    fun logFeedback(action: Int) {
        val bundle = Bundle()
        // The action is sent unchanged under the plain key "action", using the context from
        // HaloDialogDropping().
        bundle.putInt("action", action)
        QuotaOptionDestination.StoreLegibleAccessory(
            OwnerPatternInterpolate.FarsiMetricsPresentation.HaloDialogDropping(),
            EventReporter.UD_FEEDBACK_INFO,
            bundle
        )
    }
}
