/*
 * Checks that FAQActivity, started with an open-answer extra naming a result type, fills its list
 * of questions off the main thread and expands only the matching answer. The test builds and shows
 * the activity, then polls the main looper until both the adapter and the laid-out rows exist. It
 * then reads each row's answer view to find which one is visible.
 */
package com.veltania.code.qrscanner.scanResult.faq

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.bribeza.base.app.AppBootstrap
import com.syderix.skin.SkinManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * FAQ: the questions load off the main thread, and the page opened for a result type
 * shows that type's answer open.
 */
@RunWith(AppTestRunner::class)
class FAQActivityTest {
    @Before
    fun setUp() {
        // The bootstrap, utilities and skin are process-wide singletons that the activity reads
        // during creation, so they are set up again before each test.
        AppBootstrap.InitConfig().withApplication(RuntimeEnvironment.getApplication()).install()
        Utils.init(RuntimeEnvironment.getApplication())
        SkinManager.init(RuntimeEnvironment.getApplication())
        SkinManager.instance.setSkin(null)
    }

    @Test
    fun theResultTypesAnswerIsOpen() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, FAQActivity::class.java).putExtra(FAQActivity.OPEN_ANSWER_EXTRA, "WiFi")
        val activity = Robolectric.buildActivity(FAQActivity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyler_fqa_list)
        // The questions arrive from a background load, so this loop idles the main looper and
        // sleeps 10 ms between checks. It stops once the adapter has items and the RecyclerView
        // has attached rows, or after 10 seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while ((list.adapter!!.itemCount == 0 || list.childCount == 0) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One last idle runs anything the final load posted before the assertions read the list.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(9, list.adapter!!.itemCount)
        // Only attached children are read, so index 2 here is adapter position 2 only while the
        // first attached row is position 0.
        val answers = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_faq_answer)!! }
        // Wi-Fi is the third question; only it is open.
        assertEquals(listOf(2), answers.indices.filter { answers[it].visibility == View.VISIBLE })
        // The open row must show R.string.new_answer_id_7, which ties the "WiFi" extra to that
        // answer.
        assertEquals(app.getString(R.string.new_answer_id_7), answers[2].text.toString())
    }
}
