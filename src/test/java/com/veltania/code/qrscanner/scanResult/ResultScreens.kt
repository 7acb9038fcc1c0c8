package com.veltania.code.qrscanner.scanResult

import android.os.Looper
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
}
