package com.veltania.code.qrscanner.setting.contact

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager
import com.syderix.skin.SkinManager
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.setting.contact.adapter.ContactListAdapter
import com.veltania.code.qrscanner.setting.contact.bean.ContactMessage
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** For VIP, the contact-us chat sends messages to the server stand-in and shows its history. */
@RunWith(AppTestRunner::class)
class ContactUsActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        AppBootstrap.InitConfig().withApplication(app).install()
        // as the application does at start: the screens read the skin's colours
        SkinManager.init(app)
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun ContactUsActivity.messages(): List<ContactMessage> =
        (findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as ContactListAdapter).currentList

    private fun ContactUsActivity.send(text: String) {
        // a user types for a while: the test clock moves on, so each message gets its own sending time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        findViewById<EditText>(R.id.messageInput)!!.setText(text)
        findViewById<View>(R.id.sendButton)!!.performClick()
    }

    private fun open(): ContactUsActivity {
        CacheManager.remove(HISTORY_KEY)
        return Robolectric.buildActivity(ContactUsActivity::class.java).setup().get().also { activity ->
            // the tip and the topic list come first, whatever the server holds
            waitFor { activity.messages().any { it.messageType == "topic" } }
            // then the server's history replaces the list (it is kept just before): a user types after that
            waitFor { CacheManager.getString(HISTORY_KEY, "").isNotEmpty() }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun sentMessageReachesTheServerAndComesBackInTheHistory() {
        val chat = open()
        chat.send("The price is wrong")
        waitFor { chat.messages().any { it.text == app.getString(R.string.feedback_auto_reply) } }

        val again = open()
        waitFor { again.messages().any { it.text == "The price is wrong" } }
        assertTrue(again.messages().any { it.text == "The price is wrong" && it.messageType == "user" })
    }

    @Test
    fun thirdMessageWaitsUntilARepliesIsReviewed() {
        val chat = open()
        // one at a time, as a user types them: a message's id is its sending time in milliseconds
        chat.send("one")
        waitFor { chat.messages().count { it.text == app.getString(R.string.feedback_auto_reply) } == 1 }
        chat.send("two")
        waitFor { chat.messages().count { it.text == app.getString(R.string.feedback_auto_reply) } == 2 }
        chat.send("three")
        waitFor { chat.messages().any { it.text == "three" && it.state == 3 } }
        assertEquals(3, chat.messages().single { it.text == "three" }.state)
    }

    private companion object {
        const val HISTORY_KEY = "file_key_contact_history"
    }
}
