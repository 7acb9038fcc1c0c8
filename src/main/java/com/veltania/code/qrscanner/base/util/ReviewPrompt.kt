/*
 * Asks Google Play to show the in-app review dialog and reports the outcome. requestReview checks
 * that the activity is still alive and asks the ReviewManager for a ReviewInfo. launchReviewFlow
 * then starts the flow, and onReviewFlowFinished reports 1 on success. A failed ReviewInfo request
 * or a failed flow reports 0 through ReviewReporter.
 */
package com.veltania.code.qrscanner.base.util

import android.app.Activity

import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.bribeza.base.app.AppBootstrap

class ReviewPrompt {
    companion object {

        private fun onReviewFlowFinished(task: Task<*>) {
            if (task.isSuccessful) {
                ReviewReporter.reportAction(AppBootstrap.appContext, 1)
            } else {
                ReviewReporter.reportAction(AppBootstrap.appContext, 0)
            }
        }

        private fun launchReviewFlow(
            manager: ReviewManager,
            activity: Activity,
            task: Task<*>
        ) {
            if (task.isSuccessful) {
                // The cast holds because this task came from requestReviewFlow.
                val reviewInfo = task.result as ReviewInfo
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { onReviewFlowFinished(it) }
            } else {
                ReviewReporter.reportAction(AppBootstrap.appContext, 0)
            }
        }

        fun requestReview(activity: Activity?) {
            if (activity == null) {
                return
            }
            // A finishing or destroyed activity cannot host the review dialog, so the request is
            // skipped without any report.
            if (activity.isFinishing) {
                return
            }
            if (activity.isDestroyed) {
                return
            }
            try {
                val manager: ReviewManager = ReviewManagerFactory.create(
                    AppBootstrap.appContext
                )
                val request: Task<ReviewInfo> = manager.requestReviewFlow()
                request.addOnCompleteListener {
                    launchReviewFlow(
                        manager,
                        activity,
                        it
                    )
                }
            } catch (e: Exception) {
                // Exceptions thrown while creating the manager or starting the request are only
                // logged; nothing is reported.
                e.printStackTrace()
            }
        }
    }
}
