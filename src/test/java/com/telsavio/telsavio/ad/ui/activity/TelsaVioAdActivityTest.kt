/*
 * Checks TelsaVioAdActivity as TelsaVioAdManager opens it, recording the AdShowListener calls as
 * strings. The open helper builds a house ad and asks the manager to show it. It then takes the
 * started intent and builds the activity from it. The controller is kept so a test can drive the
 * rest of the lifecycle. The tests cover the close button, the action button and an intent that
 * carries no ad.
 */
package com.telsavio.telsavio.ad.ui.activity

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.telsavio.telsavio.ad.listener.AdShowListener
import com.telsavio.telsavio.ad.platform.telsavio.TelsaVioAdManager
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioPushBean
import com.telsavio.telsavio.ad.platform.telsavio.bean.TelsaVioSplashPushBean
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(AppTestRunner::class)
class TelsaVioAdActivityTest {
    /**
     * Showed and closed events carry the msg argument, which the tests expect to be the ad's id
     * c7; clicks record no message.
     */
    private val events = mutableListOf<String>()
    private val listener = object : AdShowListener {
        override fun onAdShowed(adPlatform: String?, adType: String?, msg: String?) { events.add("showed $msg") }
        override fun onAdClosed(adPlatform: String?, adType: String?, msg: String?) { events.add("closed $msg") }
        override fun onAdClicked(adPlatform: String?, adType: String?, msg: String?) { events.add("clicked") }
    }

    private lateinit var controller: ActivityController<TelsaVioAdActivity>

    // The house ad as the manager opens it: the screen's intent is the one it started.
    private fun open(jumpUrl: String): TelsaVioAdActivity {
        val app = RuntimeEnvironment.getApplication()
        // Only the id, title and jump URL matter to these tests; the empty strings fill the
        // remaining fields.
        val ad = TelsaVioPushBean("c7", "Photo Editor", "Edit photos", "Install", "4.8", "", "", "", jumpUrl)
        TelsaVioAdManager.getInstance().show(app, TelsaVioSplashPushBean("5", "telsavio", "cache1", ad), listener)
        val intent = shadowOf(app).nextStartedActivity
        // Kept in the field so a test can finish the lifecycle with pause, stop and destroy.
        controller = Robolectric.buildActivity(TelsaVioAdActivity::class.java, intent).setup()
        return controller.get()
    }

    @Test
    fun houseAdOpensAndClosesFromItsCloseButton() {
        val activity = open("market://details?id=com.example.editor")

        assertEquals("Photo Editor", activity.findViewById<TextView>(R.id.app_push_title)!!.text.toString())
        assertEquals(listOf("showed c7"), events)

        activity.findViewById<TextView>(R.id.app_push_close_btn)!!.performClick()
        assertTrue(activity.isFinishing)
        // The lifecycle is run to its end before the closed event is checked.
        controller.pause().stop().destroy()
        // The close names the same ad as the show.
        assertEquals(listOf("showed c7", "closed c7"), events)
    }

    @Test
    fun buttonOpensTheStoreWithTheReferrerAndCloses() {
        val activity = open("market://details?id=com.example.editor")

        activity.findViewById<TextView>(R.id.app_push_action_btn)!!.performClick()

        assertEquals(listOf("showed c7", "clicked"), events)
        // The ad screen's own launch was already taken in open, so the next started activity is
        // the store intent.
        val store: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val uri: Uri = store.data!!
        assertEquals("com.example.editor", uri.getQueryParameter("id"))
        // The referrer must contain utm_campaign with the ad's id; contains leaves any other
        // referrer parameters unchecked.
        assertTrue(uri.getQueryParameter("referrer")!!.contains("utm_campaign=c7"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun screenWithoutAnAdClosesAtOnce() {
        // A bare Intent carries no ad, and the activity is expected to finish at once.
        val activity = Robolectric.buildActivity(TelsaVioAdActivity::class.java, Intent()).setup().get()
        assertTrue(activity.isFinishing)
    }
}
