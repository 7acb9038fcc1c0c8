package com.veltania.code.qrscanner.setting

import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bribeza.base.app.AppBootstrap
import com.syderix.skin.SkinManager
import com.google.android.material.tabs.TabLayout
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.drawer.feedback.FeedbackActivity
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J36: help shows the tips, the supported codes and the FAQ; its contact button leads on. */
@RunWith(AppTestRunner::class)
class HelpActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        AppBootstrap.InitConfig().withApplication(app).install()
        // as the application does at start: the screens read the skin's colours
        SkinManager.init(app)
    }

    // ViewPager2 tags its pages "f<position>".
    private fun page(activity: HelpActivity, page: Int): androidx.fragment.app.Fragment {
        activity.findViewById<ViewPager2>(R.id.viewPager)!!.setCurrentItem(page, false)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("f$page")!!
    }

    @Test
    fun helpPagesShowTheirContentAndContactLeadsToFeedback() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, activity.findViewById<TabLayout>(R.id.tabLayout)!!.tabCount)
        // All 34 formats of the supported-codes page, and the nine questions of the FAQ page.
        assertEquals(34, (page(activity, HelpActivity.TAB_SUPPORTED) as SupportedCodeFragment).binding.recyclerView.adapter!!.itemCount)
        assertEquals(9, (page(activity, HelpActivity.TAB_FAQ) as FAQFragment).binding.recyclerView.adapter!!.itemCount)

        // Without VIP, contacting opens the feedback screen.
        activity.findViewById<View>(R.id.contactUs)!!.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
