/*
 * Shows a rewarded ad through OwnerPatternInterpolate_2 for a given scene and reports the outcome
 * to adCallBack as a Boolean. When NullRenewedSuppresses returns false, adNotAvailableCallBack
 * runs first and a no-cached-ad message is shown.
 */
package com.veltania.code.qrscanner.watchad

import android.app.Activity
import com.veltania.code.qrscanner.ui.TryPatternSubtract_2
import com.veltania.qr.code.scanner.reader.R
import com.telsavio.handler.handler.OwnerPatternInterpolate_2

object RewardAdLauncher {
    fun showRewardAd(
        activity: Activity,
        adScenes: String,
        adNotAvailableCallBack: () -> Unit,
        adCallBack: (Boolean) -> Unit
        ) {
        if (!OwnerPatternInterpolate_2.NullRenewedSuppresses(activity)) {
            adNotAvailableCallBack.invoke()
            TryPatternSubtract_2.FarsiMetricsPresentation.YearsScalingAdvances(false, activity.getString(R.string.watchad_actvity_no_reward_cache_ad), false)
        }
        OwnerPatternInterpolate_2.PortPapersThroughput(activity,
            adScenes,
            { isSuccess, temp, temp1, shownActivity ->
                showAdResult(adCallBack, isSuccess, temp, temp1, shownActivity)
            },
            null)
    }

    /**
     * Only the success flag reaches the caller.
     */
    private fun showAdResult(adCallBack: (Boolean) -> Unit, success:Boolean, temp: Long, temp1: Long, shownActivity: Activity?){
        adCallBack.invoke(success)
    }
}
