package com.veltania.code.qrscanner.base.util

import android.app.Activity

import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.FarsiMetricsPresentation_2
import com.google.android.play.core.review.FileTremorEstablish_2
import com.google.android.play.core.review.ReviewInfo
import com.bribeza.base.app.OwnerPatternInterpolate_2

class ReviewPrompt {
    companion object {

        /**
         * Reports 1 when the review flow task succeeded and 0 otherwise.
         */
        private fun onReviewFlowFinished(task: Task<*>) {
            if (task.isSuccessful) {
                SoftSecondsInterlace_2.FarsiMetricsPresentation(OwnerPatternInterpolate_2.HaloDialogDropping(), 1)
            } else {
                SoftSecondsInterlace_2.FarsiMetricsPresentation(OwnerPatternInterpolate_2.HaloDialogDropping(), 0)
            }
        }

        private fun launchReviewFlow(
            manager: FarsiMetricsPresentation_2,
            activity: Activity,
            task: Task<*>
        ) {
            if (task.isSuccessful) {
                // result is read only after isSuccessful, since reading the result of a failed
                // Task throws.
                val reviewInfo = task.result as ReviewInfo
                val flow = manager.FileTremorEstablish(activity, reviewInfo)
                flow.addOnCompleteListener { onReviewFlowFinished(it) }
            } else {
                // A failed request is reported as 0, the same as a failed flow.
                SoftSecondsInterlace_2.FarsiMetricsPresentation(OwnerPatternInterpolate_2.HaloDialogDropping(), 0)
            }
        }

        fun requestReview(activity: Activity?) {
            // Returns for a null, finishing or destroyed activity without reporting any value.
            if (activity == null) {
                return
            }
            if (activity.isFinishing) {
                return
            }
            if (activity.isDestroyed) {
                return
            }
            // Only exceptions thrown while creating the manager or request are caught; the
            // listeners run later, outside this try.
            try {
                val manager: FarsiMetricsPresentation_2 = FileTremorEstablish_2.FarsiMetricsPresentation(
                    OwnerPatternInterpolate_2.HaloDialogDropping()
                )
                val request: Task<ReviewInfo> = manager.FarsiMetricsPresentation()
                request.addOnCompleteListener {
                    launchReviewFlow(
                        manager,
                        activity,
                        it
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
