package com.veltania.code.qrscanner.scanResult

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.purchase.VipGateTest
import org.robolectric.Shadows.shadowOf

/** What the result screens' tests share: a fresh state before each test, and waiting on the app's background work. */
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
}
