package com.veltania.code.qrscanner.setting

import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bribeza.base.app.AppBootstrap
import com.syderix.skin.SkinManager
import com.google.android.material.tabs.TabLayout
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.drawer.feedback.FeedbackActivity
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.scanResult.ResultQRActivity
import com.veltania.code.qrscanner.scanResult.ResultScreens
import com.veltania.code.qrscanner.scanResult.bean.ScanSourceHolder
import kotlinx.coroutines.runBlocking
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Help, opened from the result page, shows the tips, the supported codes and the FAQ; its contact button leads on. */
@RunWith(AppTestRunner::class)
class HelpActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        AppBootstrap.InitConfig().withApplication(app).install()
        // as the application does at start: the screens read the skin's colours
        SkinManager.init(app)
    }

    // ViewPager2 tags its pages "f<item id>".
    private fun page(activity: HelpActivity, page: Int): androidx.fragment.app.Fragment {
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)!!
        pager.setCurrentItem(page, false)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("f${pager.adapter!!.getItemId(page)}")!!
    }

    @After
    fun tearDown() = ResultScreens.reset()

    // Help opens from a website result's FAQ button, as the history list hands a row to the result page.
    private fun openFromResultPage(): HelpActivity {
        ResultScreens.reset()
        val row = ScanResult().apply { rawString = "https://example.org"; format = "Website"; barcodeType = 256 }
        row.id = runBlocking { YLDataBase.getDatabase().scanResultDao().insert(row) }.toInt()
        // set, not posted: a post an earlier test left pending would hold this one back (see VipGateTest.setVip)
        (ScanDataHolder.getInstance().getSourceHolder() as MutableLiveData).value =
            ScanSourceHolder().apply { mode = 0; barcodeType = 256; result = row }
        val result = Robolectric.buildActivity(ResultQRActivity::class.java).setup().get()
        val faq = ResultQRActivity::class.java.getDeclaredField("faqButton").apply { isAccessible = true }
        ResultScreens.waitFor { faq.get(result) != null }
        (faq.get(result) as View).performClick()
        val help = shadowOf(result).nextStartedActivity
        return Robolectric.buildActivity(HelpActivity::class.java, help).setup().get()
    }

    @Test
    fun helpPagesShowTheirContentAndContactLeadsToFeedback() {
        val activity = openFromResultPage()
        shadowOf(Looper.getMainLooper()).idle()
        // The tips page's six videos are copied out of the app's assets for its player.
        ResultScreens.waitFor { java.io.File(app.filesDir, "qr_help_6.mp4").length() > 0 }
        assertEquals(6, app.filesDir.listFiles { f -> f.name.startsWith("qr_help_") && f.length() > 0 }!!.size)
        // It opens on the FAQ.
        assertEquals(HelpActivity.TAB_FAQ, activity.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
        assertEquals(3, activity.findViewById<TabLayout>(R.id.tabLayout)!!.tabCount)
        // All 34 formats of the supported-codes page, and the nine questions of the FAQ page (lists diffed off the main thread).
        val codes = (page(activity, HelpActivity.TAB_SUPPORTED) as SupportedCodeFragment).binding.recyclerView.adapter!!
        val questions = (page(activity, HelpActivity.TAB_FAQ) as FAQFragment).binding.recyclerView.adapter!!
        ResultScreens.waitFor { codes.itemCount > 0 && questions.itemCount > 0 }
        assertEquals(34, codes.itemCount)
        assertEquals(9, questions.itemCount)

        // Without VIP, contacting opens the feedback screen.
        activity.findViewById<View>(R.id.contactUs)!!.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    // Their layouts give the lists their layout managers: without one a list draws none of its items.
    @Test
    fun supportedCodesAndFaqLayTheirItemsOut() {
        val activity = openFromResultPage()
        val codes = (page(activity, HelpActivity.TAB_SUPPORTED) as SupportedCodeFragment).binding.recyclerView
        // two columns, as the fragment's spacing decoration is made for
        assertEquals(2, (codes.layoutManager as GridLayoutManager).spanCount)
        val questions = (page(activity, HelpActivity.TAB_FAQ) as FAQFragment).binding.recyclerView
        ResultScreens.waitFor { codes.childCount > 0 && questions.childCount > 0 }
        assertTrue(codes.childCount > 0)
        assertTrue(questions.childCount > 0)
    }
}
