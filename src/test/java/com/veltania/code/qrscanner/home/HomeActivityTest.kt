package com.veltania.code.qrscanner.home

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import backend.TestBackend
import com.bribeza.base.install.InstallInfo
import com.bribeza.cache.storage.CacheManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.SplashActivity
import com.veltania.code.qrscanner.base.cloud.CloudConfigManager
import com.veltania.code.qrscanner.common.AppStateViewModel
import com.veltania.code.qrscanner.constants.HomeSpKeys
import com.google.firebase.messaging.RemoteMessage
import com.veltania.code.qrscanner.fcm.CloudMessagingService
import com.veltania.code.qrscanner.fcm.FcmMessageHandler
import com.veltania.code.qrscanner.fcm.FcmTokenManager
import com.veltania.code.qrscanner.generate.GenerateHomeActivity
import com.veltania.code.qrscanner.home.model.HomeScanState
import com.veltania.code.qrscanner.purchase.VipGateTest
import com.veltania.code.qrscanner.scan.fragment.ScanFragment
import com.veltania.code.qrscanner.setting.SettingFragment
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class HomeActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    // VIP lives in a process-wide LiveData that an earlier test may have switched on, and a value it posted may never
    // have been delivered: set it off here.
    @Before
    fun notVip() {
        VipGateTest.setVip(false)
        // An earlier test may have left restricting labels (restricted installs are not asked for notifications).
        InstallInfo.config = null
    }

    private fun launchHome(source: Int? = null): HomeActivity {
        val intent = Intent(app, HomeActivity::class.java)
        source?.let { intent.putExtra("home_activity_launch_src", it) }
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    // The next screen started, past the notification permission request that a user without VIP gets.
    private fun nextPage() = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component != null }

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun <T> waitFor(millis: Long = 10_000, value: () -> T?): T? {
        val deadline = System.currentTimeMillis() + millis
        while (value() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value()
    }

    /** Firebase's store of topic operations: one a process, so it may still hold an earlier test's app. */
    private fun topicStore(): Any? = (Class.forName("com.google.firebase.messaging.TopicsStore")
        .getDeclaredField("topicsStoreWeakReference").apply { isAccessible = true }.get(null) as java.lang.ref.WeakReference<*>?)?.get()

    private fun queuedTopics(): String = topicStore()?.let { store ->
        val prefs = store.javaClass.getDeclaredField("sharedPreferences").apply { isAccessible = true }.get(store)
        (prefs as android.content.SharedPreferences).getString("topic_operation_queue", "")
    } ?: ""

    private fun shownPopupTexts(): List<String> {
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow ?: return emptyList()
        if (!popup.isShowing) return emptyList()
        fun texts(v: android.view.View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(popup.contentView)
    }

    @Test
    fun eachLaunchSourceOpensItsPageAndPushActionsMapOntoThem() {
        assertTrue(launchHome(6005).currentFragment is SettingFragment)
        assertTrue(launchHome(6003).currentFragment is ScanFragment)
        launchHome(6004)
        assertEquals(GenerateHomeActivity::class.java.name, nextPage().component!!.className)
        for ((source, state) in listOf(6012 to HomeScanState.ScanText, 6013 to HomeScanState.ScanObject, 6014 to HomeScanState.ScanCount)) {
            val home = launchHome(source)
            idle()
            assertTrue(home.currentFragment is ScanFragment)
            assertEquals(state, ViewModelProvider(home)[HomeViewModel::class.java].scanState.value)
        }

        // A notification's action 2001-2003 opens home on the scan, generate or settings source.
        while (shadowOf(app).nextStartedActivity != null) Unit
        for ((action, source) in listOf(2001 to 6003, 2002 to 6004, 2003 to 6005)) {
            assertTrue(FcmMessageHandler.handleBundle(Bundle().apply { putString("data_notify_action", "$action") }, app))
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, opened.component!!.className)
            assertEquals(source, opened.getIntExtra("home_activity_launch_src", -1))
        }
        assertFalse(FcmMessageHandler.handleBundle(Bundle().apply { putString("data_notify_action", "1999") }, app))

        // A message that arrives while the app runs is posted as a notification that opens the same page.
        Robolectric.setupService(CloudMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("app").addData("data_notify_action", "2003").build())
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals(6005, shadowOf(posted.contentIntent).savedIntent.getIntExtra("home_activity_launch_src", -1))
    }

    @Test
    fun theStandInsUpgradeConfigBringsUpTheUpdatePrompt() {
        CloudConfigManager.getInstance().checkUpgrade(app)
        waitFor { CloudConfigManager.getInstance().upgradeConfig.mVersionName.takeIf { it.isNotEmpty() } }
        launchHome()
        idle()
        assertTrue(shownPopupTexts().contains("A new version is available"))
    }

    @Test
    fun homeAsksForNotificationsAndTheStartRegistersThePushTokenAndTopics() {
        // The token Firebase handed CloudMessagingService in an earlier run is kept, then sent by the next start.
        FcmTokenManager.saveToken("token-1")
        // A registration an earlier test left in flight had its answer dropped with that test's main looper.
        FcmTokenManager::class.java.getDeclaredField("isRegistering").apply { isAccessible = true }.setBoolean(null, false)
        topicStore()?.let { it.javaClass.getDeclaredMethod("clearTopicOperations").apply { isAccessible = true }.invoke(it) }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor { TestBackend.records("fcm_token").lastOrNull() }
        assertEquals("token-1", TestBackend.records("fcm_token").last()["fcm_token"].asString)
        waitFor { CacheManager.getBoolean("sp_key_token_register_success", false).takeIf { it } }
        assertTrue(CacheManager.getBoolean("sp_key_token_register_success", false))
        // Every install follows its country's topic and "ALL" (Firebase queues them until it reaches its server).
        waitFor { queuedTopics().takeIf { it.contains("S!ALL") } }
        assertTrue(queuedTopics(), queuedTopics().contains("S!ALL"))

        val home = launchHome()
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).lastRequestedPermission.requestedPermissions[0])
    }

    @Test
    fun theScanGuidePopupsScanNowClosesItForGood() {
        CacheManager.put(HomeSpKeys.keyPrefix + "scan_guide_shown", false)
        val home = launchHome()
        // It comes 8 s after the scan tab shows (a timer of its own, on the wall clock).
        waitFor(12_000) { shownPopupTexts().takeIf { it.contains("Scan now") } }
        assertTrue(shownPopupTexts().contains("Show demo"))
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<TextView>(R.id.tv_left)!!.performClick()
        idle()
        assertFalse(popup.isShowing)
        assertFalse(ViewModelProvider(home)[HomeViewModel::class.java].shouldShowGuide())
    }

    @Test
    fun losingTheNetworkShowsTheOfflineWarning() {
        // Home screens of earlier tests were never destroyed: their listeners keep blankj's network receiver on an
        // earlier test's app. Forget them, so this home's listener registers it on this app.
        val receiverClass = Class.forName("com.blankj.utilcode.util.NetworkUtils\$NetworkChangedReceiver")
        val receiver = receiverClass.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        (receiverClass.getDeclaredField("mListeners").apply { isAccessible = true }.get(receiver) as MutableSet<*>).clear()
        launchHome()
        idle()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle(2)
        assertEquals(false, AppStateViewModel.getInstance().readyData().value)
        assertTrue(shownPopupTexts().contains(app.getString(R.string.network_error_check)))
    }
}
