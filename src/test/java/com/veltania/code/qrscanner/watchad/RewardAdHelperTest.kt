/*
 * Checks the two paths showRewardAd takes when no rewarded ad is filled in the test run. With no
 * earlier reward it calls the not-available callback, and with an earlier reward it calls the done
 * callback with true.
 */
package com.veltania.code.qrscanner.watchad

import android.app.Activity
import com.bribeza.base.app.AppBootstrap
import com.telsavio.telsavio.AdsInitializer
import com.veltania.code.qrscanner.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class RewardAdHelperTest {
    /**
     * Both callbacks write to this list, so each assertion shows which path ran and that it ran
     * exactly once.
     */
    private val results = mutableListOf<String>()

    @Before
    fun start() {
        AppBootstrap.InitConfig().withApplication(RuntimeEnvironment.getApplication()).install()
        // Ads are switched on so that the result comes from the missing fill and not from ads
        // being disabled.
        AdsInitializer.setAdsEnabled(true)
    }

    @Test
    fun noRewardedAdFilledTakesTheNoAdPath() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        RewardAdHelper.showRewardAd(activity, "ad_scenes_result_save_pic", null, false,
            { results.add("not available") }) { results.add("done $it") }

        assertEquals(listOf("not available"), results)
    }

    @Test
    fun noRewardedAdButARewardAlreadyEarnedGoesOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As the save-image screen asks: an earlier reward still counts.
        RewardAdHelper.showRewardAd(activity, "ad_scenes_result_save_pic", "ad_scenes_result_save_pic", true,
            { results.add("not available") }) { results.add("done $it") }

        assertEquals(listOf("done true"), results)
    }
}
