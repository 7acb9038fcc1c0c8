/*
 * Drives the chat screen end to end under Robolectric. Each test starts ConversationChatActivity
 * from a plain host activity, waits for the message list to show text, then acts through the
 * screen's views. setUp makes sure ChatTimesManager has times left. tearDown turns the picture
 * feature and the VIP flag back off, because both are shared singletons that later tests read.
 * waitFor advances the main looper's clock in half-second steps so that delayed posts run, and it
 * fails after fifteen seconds of real time.
 */
package com.bribeza.chat.conversation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.chat.access.AccessManager
import com.bribeza.chat.data.response.RoleItem
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.qr.code.scanner.reader.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/** The chat screen opened as the library opens it: a message and a picture go through the backend stand-in. */
@RunWith(AppTestRunner::class)
class ConversationChatActivityTest {

    @Before
    fun setUp() {
        // Adds times only when none remain, so each test starts with times available whatever an
        // earlier test consumed.
        if (!ChatTimesManager.hasTimes()) ChatTimesManager.addTimes()
    }

    @After
    fun tearDown() {
        AccessManager.getInstance().enabledGenerateImg = false
        VipInfoHelper.vipInfo.value = false
    }

    private fun open(role: RoleItem): ConversationChatActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start only records an intent on the host. That intent is taken back from the host's
        // shadow and the activity is built from it, so the activity receives the same extras start
        // packed the role into.
        ConversationChatActivity.start(host, role, "test")
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(ConversationChatActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper, its clock included, until [done]. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // idleFor moves the looper clock forward as well as running due tasks, so posts
            // delayed by up to 500 ms fire on each pass; the real sleep gives background threads
            // time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /**
     * Collects the text of every TextView in the subtree, depth first, so a check can find a
     * string anywhere in the list without knowing the row layouts.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun aMessageTypedAndSentShowsTheReply() {
        // A random role id keeps this conversation apart from ones saved by other tests.
        val activity = open(RoleItem(roleId = "test-" + UUID.randomUUID(), roleType = "Assistant"))
        val list = activity.findViewById<RecyclerView>(R.id.rvMessages)!!
        // Any text in the list means the conversation has loaded, so input is typed only after
        // that.
        waitFor { list.texts().isNotEmpty() }

        activity.findViewById<EditText>(R.id.etInput)!!.setText("I like my dog")
        activity.findViewById<View>(R.id.ivSend)!!.performClick()

        // Passes only once the reply row is bound with this exact text; the typed question is then
        // checked to still be in the list.
        waitFor { "#1 You say you like your dog. Tell me more." in list.texts() }
        assertTrue("I like my dog" in list.texts())
    }

    @Test
    fun aPromptBecomesATaskAndThenAPictureRow() {
        // The host turns pictures on; a non-VIP create waits for an ad, which never fills here.
        AccessManager.getInstance().enabledGenerateImg = true
        VipInfoHelper.vipInfo.value = true
        val activity = open(RoleItem(roleId = "test-" + UUID.randomUUID(), sd = RoleItem.Sd("anime", "tag1")))
        val list = activity.findViewById<RecyclerView>(R.id.rvMessages)!!
        waitFor { list.texts().isNotEmpty() }

        activity.findViewById<View>(R.id.ivImage)!!.performClick()
        // Runs the work posted by the click so the prompt dialog is attached before it is searched
        // for.
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found by the etPrompt view it holds, not by its class or tag.
        val dialog = activity.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.etPrompt) != null }
        dialog.requireView().findViewById<EditText>(R.id.etPrompt)!!.setText("a red boat")
        dialog.requireView().findViewById<View>(R.id.create)!!.performClick()

        // The task is created, checked until it is done, and its picture fills the row.
        waitFor { activity.findViewById<View>(R.id.ivDownload)?.visibility == View.VISIBLE }
        // The activity is the owner, so this returns the activity's existing view model instance
        // instead of a new one.
        val chat = ViewModelProvider(activity)[ConversationViewModel::class.java]
        val row = chat.messages.last { it.from == "server_ai_art" }
        assertEquals("a red boat", row.messageItems.first().content)
        // The picture is kept inline as a base64 PNG data URL, not as a link.
        assertTrue(row.messageItems.first().url!!.startsWith("data:image/png;base64,"))
    }
}
