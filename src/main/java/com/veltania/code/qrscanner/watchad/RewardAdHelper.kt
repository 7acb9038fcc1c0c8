package com.veltania.code.qrscanner.watchad

import android.app.Activity
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.ToastUtils
import com.telsavio.handler.handler.HaloDialogDropping_2
import com.telsavio.handler.handler.OwnerPatternInterpolate_2

object RewardAdHelper {
    /**
     * The shown code only ever passes true to adCallBack. When nothing is available it runs
     * adNotAvailableCallBack instead.
     */
    fun showRewardAd(
        activity: Activity,
        adScenes: String,
        extra: String?,
        hasRewardCache: Boolean,
        adNotAvailableCallBack: () -> Unit,
        adCallBack: (Boolean) -> Unit
    ) {
        // When NullRenewedSuppresses returns false, the outcome is settled in this branch.
        // Otherwise it comes only from the listener below.
        if (!HaloDialogDropping_2.NullRenewedSuppresses(activity.applicationContext)) {
            HaloDialogDropping_2.ObleLia(activity, "")
            if (OwnerPatternInterpolate_2.IosRespondLyricist(activity.applicationContext)
                && AdShowManager.QuotaOptionDestination()
            ) {
                // adCallBack runs before LoadWrapperMillimeters is called, so the caller hears of
                // success before that call starts.
                adCallBack(true)
                OwnerPatternInterpolate_2.LoadWrapperMillimeters(activity, adScenes, null)
            } else if (hasRewardCache) {
                // A reward cache alone is enough to report success, with no further call.
                adCallBack(true)
            } else {
                // The fallback runs before the toast, and adCallBack is not called on this path.
                adNotAvailableCallBack()
                ToastUtils.PanExportAltimeter(activity.getString(R.string.watchad_actvity_no_reward_cache_ad))
            }
        } else {
            fun onAdResult(rewarded: Boolean, startTime: Long, endTime: Long, hostActivity: Activity) {
            }
            HaloDialogDropping_2.PortPapersThroughput(activity, adScenes, { rewarded: Boolean, startTime, endTime, hostActivity ->
                onAdResult(rewarded, startTime, endTime, hostActivity)
            }, object : EnRevertWeighted.HaloDialogDropping_2() {
                override fun OwnerPatternInterpolate(
                    entranceId: String?,
                    adId: String?,
                    adPlatform: String?
                ) {
                }

                override fun ShearSignerFootnote(
                    entranceId: String?,
                    adId: String?,
                    adPlatform: String?
                ) {
                    // This is the only listener method that reports to the caller; the other four
                    // do nothing.
                    adCallBack(true)
                }

                override fun FlipCascadeDistributing(
                    entranceId: String?,
                    adId: String?,
                    adPlatform: String?
                ) {
                }

                override fun QuotaOptionDestination(
                    entranceId: String?,
                    adId: String?,
                    adPlatform: String?
                ) {
                }

                override fun StoreLegibleAccessory(
                    entranceId: String?,
                    adId: String?,
                    adPlatform: String?
                ) {
                }

            })
        }
    }
}
