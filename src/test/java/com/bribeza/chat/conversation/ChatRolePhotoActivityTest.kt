package com.bribeza.chat.conversation

import android.app.Activity
import android.view.View
import com.veltania.code.qrscanner.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A role's photo opens full screen from the chat and closes with back. */
@RunWith(AppTestRunner::class)
class ChatRolePhotoActivityTest {

    @Test
    fun opensThePhotoAndGoesBack() {
        // Started from a screen, as the chat's photo rows start it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ChatRolePhotoActivity.start(host, "http://127.0.0.1:8087/files/none.jpg", "1", ChatRolePhotoActivity.FROM_ROLE_PHOTO)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ChatRolePhotoActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(ChatRolePhotoActivity::class.java, started).setup().get()
        val back = activity.findViewById<View>(com.veltania.qr.code.scanner.reader.R.id.tvBack)!!
        back.performClick()
        assertTrue(activity.isFinishing)
    }
}
