/*
 * Drives the favourites and settings activities under Robolectric against the app's Room database
 * and key-value cache. Each test starts from a fresh database singleton: init clears it by
 * reflection, and tearDown closes the open instance before clearing it, so the next getDatabase
 * call builds a new one. Rows go in through insert, which blocks on the DAO and copies the
 * returned row id onto the entity. Assertions can then compare that id with the row a screen hands
 * on in its intent.
 */
package com.veltania.code.qrscanner.drawer

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager
import com.syderix.skin.SkinManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.scanResult.ResultInfoActivity
import com.veltania.code.qrscanner.scanResult.ResultInfoView
import com.veltania.qr.code.scanner.reader.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older drawer screens the manifest declares, the favourites list and the settings switches. */
@RunWith(AppTestRunner::class)
class DrawerScreensTest {
    /**
     * A getter, so each use reads the application Robolectric has set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        AppBootstrap.InitConfig().withApplication(app).install()
        Utils.init(app)
        SkinManager.init(app)
        // The database singleton may still hold an earlier test's file
        dropDatabase()
    }

    @After
    fun tearDown() {
        YLDataBase.getDatabase().close()
        dropDatabase()
    }

    /**
     * Nulls the private static instance field so the next YLDataBase.getDatabase() call does not
     * return the cached database.
     */
    private fun dropDatabase() =
        YLDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    private fun insert(raw: String, collected: Boolean) = ScanResult().apply {
        rawString = raw
        isScan = true
        format = "Text"
        isCollection = collected
        // The DAO's insert result is narrowed with toInt() to match the entity's Int id.
        id = runBlocking { YLDataBase.getDatabase().scanResultDao().insert(this@apply) }.toInt()
    }

    @Test
    fun favouritesListShowsOnlyStarredCodesAndOpensOne() {
        insert("not starred", collected = false)
        val starred = insert("starred code", collected = true)
        val screen = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_collection)!!
        // Room answers on its IO thread
        val deadline = System.currentTimeMillis() + 5000
        // Polls until the list shows a row or 5 s pass, idling the main looper each round so
        // results posted back from Room's thread are delivered. A query that never answers falls
        // through to the assertion below.
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Of the two rows inserted only the starred one is listed, and with a row present the
        // empty-state text stays hidden.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_collection_empty)!!.visibility)

        // Without an explicit measure and layout the RecyclerView has no child views, so
        // getChildAt(0) would have nothing to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        list.getChildAt(0).performClick()
        // Robolectric records the started intent instead of launching it; the clicked row travels
        // in it as a serializable extra.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ResultInfoActivity::class.java.name, opened.component!!.className)
        assertEquals(starred.id, (opened.getSerializableExtra(ResultInfoView.EXTRA_SCAN_RESULT) as ScanResult).id)
    }

    @Test
    fun settingsRowFlipsItsSwitchAndStoresIt() {
        // Seeds the flag as false so the single click must flip it to true.
        CacheManager.put("sp_key_scan_vibrate", false)
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.cl_vibrate)!!.performClick()
        assertTrue(CacheManager.getBoolean("sp_key_scan_vibrate", false))
    }
}
