package com.telsavio.telsavio.ad.manager

import com.applovin.sdk.AppLovinPrivacySettings
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.home.HomeActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class ConsentManagerTest {

    @Test
    fun homeGathersConsentThenAllowsAdsAndTellsTheAdNetworks() {
        val app = RuntimeEnvironment.getApplication()
        // Home asks for consent as it opens.
        Robolectric.buildActivity(HomeActivity::class.java).setup()

        // Consent is not required here: the flow ends without a form, ads may be requested, and the privacy flags are set.
        val consent = ConsentManager.getInstance(app)
        assertTrue(consent.canRequestAds())
        assertTrue(consent.hasConsent())
        assertFalse(consent.isPrivacyOptionsRequired())
        assertTrue(AppLovinPrivacySettings.hasUserConsent(app))
    }
}
