package com.telsavio.telsavio.ad.manager

import android.app.Activity
import com.google.android.ump.FormError
import com.telsavio.telsavio.AdsInitializer
import com.veltania.code.qrscanner.AppTestRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class ConsentManagerTest {

    @Test
    fun consentRequestCompletesAndThenAllowsAds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val consent = ConsentManager.getInstance(activity)
        // Nothing is known before the consent state is gathered.
        assertFalse(consent.canRequestAds())

        var completed = false
        var error: FormError? = null
        // As the home screen asks for it.
        AdsInitializer.requestConsent(activity, null) { formError -> completed = true; error = formError }

        // Consent is not required here: the flow ends without a form and ads may be requested.
        assertTrue(completed)
        assertNull(error)
        assertTrue(consent.canRequestAds())
        assertTrue(consent.hasConsent())
        assertFalse(consent.isPrivacyOptionsRequired())
    }
}
