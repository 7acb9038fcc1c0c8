package com.veltania.code.qrscanner.watchad

import android.app.Activity
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.qr.code.scanner.reader.R
import com.veltania.code.qrscanner.ui.ToastHelper
import com.telsavio.telsavio.ad.listener.AdShowListener
import com.telsavio.telsavio.ad.manager.InterstitialAdManager
import com.telsavio.telsavio.ad.manager.RewardAdManager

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
        // With no rewarded ad ready, the outcome is settled in this branch. Otherwise it comes
        // only from the listener below.
        if (!RewardAdManager.getInstance().hasReadyAd(activity.applicationContext)) {
            RewardAdManager.getInstance().loadAds(activity.applicationContext)
            if (InterstitialAdManager.getInstance().hasReadyAd(activity.applicationContext)
                && AdShowManager.isOutsideRestrictedRegions()
            ) {
                // adCallBack runs before the interstitial is shown, so the caller hears of
                // success before that call starts.
                adCallBack(true)
                AdShowManager.showAd(activity, adScenes)
            } else if (hasRewardCache) {
                // A reward cache alone is enough to report success, with no further call.
                adCallBack(true)
            } else {
                // The fallback runs before the toast, and adCallBack is not called on this path.
                adNotAvailableCallBack()
                ToastHelper.showToast(false, activity.getString(R.string.watchad_actvity_no_reward_cache_ad))
            }
        } else {
            RewardAdManager.getInstance().loadAd(activity, adScenes, object : AdShowListener {
                override fun onAdShowed(adPlatform: String?, adType: String?, msg: String?) {
                }

                override fun onAdClosed(adPlatform: String?, adType: String?, msg: String?) {
                    // This is the only listener method that reports to the caller; the others do
                    // nothing.
                    adCallBack(true)
                }

                override fun onAdReward(adPlatform: String?, adType: String?, msg: String?, amount: Int) {
                }

                override fun onAdClicked(adPlatform: String?, adType: String?, msg: String?) {
                }

                override fun onAdShowFailed(adPlatform: String?, adType: String?, errMsg: String?) {
                }

            })
        }
    }
}
