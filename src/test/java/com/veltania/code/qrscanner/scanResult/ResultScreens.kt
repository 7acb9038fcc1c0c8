package com.veltania.code.qrscanner.scanResult

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.purchase.VipGateTest
import org.robolectric.Shadows.shadowOf

/**
 * What the result screens' tests share: a fresh state before each test, waiting on the app's background work, and the
 * views of shown popups.
 */
object ResultScreens {
    /** The VIP flag and the Room instance outlive a test class (see VipGateTest.setVip). */
    fun reset() {
        VipGateTest.setVip(false)
        YLDataBase.getDatabase().close()
        YLDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The next value [liveData] takes after [action]. */
    fun <T> next(liveData: LiveData<T>, action: () -> Unit): T {
        val received = mutableListOf<T>()
        val observer = Observer<T> { received.add(it) }
        liveData.observeForever(observer)
        val before = received.size
        action()
        waitFor { received.size > before }
        liveData.removeObserver(observer)
        return received.last()
    }

    /**
     * The view [id] in the newest shown window that holds it. The newest popup is not always the one a test opened: an
     * earlier home's scan guide comes from a wall-clock timer.
     */
    fun shownView(id: Int): View? =
        WindowManagerGlobal.getInstance().windowViews.reversed().filter { it.isShown }.firstNotNullOfOrNull { find(it, id) }

    // Searched child by child: the popup library's window root does not find its content by id.
    private fun find(view: View, id: Int): View? = if (view.id == id) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), id) } }
}
