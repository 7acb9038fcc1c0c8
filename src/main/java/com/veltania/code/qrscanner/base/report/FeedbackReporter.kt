package com.veltania.code.qrscanner.base.report

import android.os.Bundle

import com.bribeza.base.app.AppBootstrap

object FeedbackReporter {
    fun logFeedback(action: Int) {
        val bundle = Bundle()
        // The action is sent unchanged under the plain key "action", using the context from
        // AppBootstrap.appContext.
        bundle.putInt("action", action)
        EventReporter.logEvent(
            AppBootstrap.appContext,
            EventReporter.UD_FEEDBACK_INFO,
            bundle
        )
    }
}
