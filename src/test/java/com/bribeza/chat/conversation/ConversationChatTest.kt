/*
 * Tests ConversationViewModel without a screen. open sets a role, starts the conversation and
 * waits until it exists and holds its first messages. Replies come from the business host, which
 * two tests repoint: at a closed port to make a send fail, and at a MockWebServer that sends its
 * body one byte at a time. texts flattens each message to its sender and first item content for
 * comparison. The last test drives ChatTimesManager, whose count the first test also checks, down
 * to zero and back.
 */
package com.bribeza.chat.conversation

import android.os.Looper
import com.bribeza.chat.data.entity.ChatMessageInfo
import com.bribeza.chat.data.response.RoleItem
import com.bribeza.iap.IapManagerTest
import com.veltania.code.qrscanner.AppTestRunner
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The AI chat through its view model as the chat screen drives it: a message goes to the
 * backend stand-in's chat stream, the reply is shown and stored, and a new screen for the role
 * finds the history again.
 */
@RunWith(AppTestRunner::class)
class ConversationChatTest {

    /**
     * A new random id on each call gives every test a new conversation, while calling open twice
     * with one role reaches the same stored one.
     */
    private fun role() = RoleItem(
        roleId = "test-" + UUID.randomUUID(),
        roleType = "Assistant",
        prologue = RoleItem.Prologue("Hi, ask me anything."),
    )

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // idle runs only tasks that are already due and does not advance the clock.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle after the loop, so anything posted during the final pass runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", done())
    }

    private fun open(role: RoleItem) = ConversationViewModel().apply {
        roleInfo = role
        initConversation { }
        // The prologue becomes the first message, so a non-empty list shows that loading has
        // finished.
        waitFor { currentConversation != null && messages.isNotEmpty() }
    }

    private fun List<ChatMessageInfo>.texts() = map { it.from + ":" + (it.messageItems.firstOrNull()?.content ?: "") }

    @Test
    fun sendShowsTheReplyAndTheHistorySurvivesARestart() {
        val role = role()
        // Read before sending, so the later check can expect exactly one fewer; a null value
        // counts as zero.
        val times = ChatTimesManager.timesLiveData().value ?: 0
        val chat = open(role)
        assertEquals(listOf("preset:Hi, ask me anything."), chat.messages.texts())

        chat.sendUserMessage("I like my dog")
        waitFor { chat.messages.lastOrNull()?.let { it.from == "server" && it.state == "success" } == true }
        val shown = chat.messages.texts()
        assertEquals("server:#1 You say you like your dog. Tell me more.", shown.last())
        assertEquals("user:I like my dog", shown[shown.size - 2])
        assertEquals(times - 1, ChatTimesManager.timesLiveData().value)

        // A new screen for the role reads the same conversation back from the database.
        val reopened = open(role)
        // Three messages are expected, the prologue, the question and the reply, all read back
        // from storage.
        waitFor { reopened.messages.size == 3 }
        assertEquals(shown, reopened.messages.texts())
        assertEquals(chat.currentConversation!!.conversationId, reopened.currentConversation!!.conversationId)
    }

    @Test
    fun aFailedSendKeepsTheQuestionOnAFailedReply() {
        val chat = open(role())
        // Nothing listens on port 1, so the send cannot connect.
        IapManagerTest.pointBusinessHostAt(IapManagerTest.NO_SERVER)
        chat.sendUserMessage("Are you there?")
        waitFor { chat.messages.lastOrNull()?.state == "fail" }
        val failed = chat.messages.last()
        assertEquals("server", failed.from)
        // The failed reply row carries the question's text as its questionText.
        assertEquals("Are you there?", failed.questionText)
        assertEquals("Assistant did not respond", failed.messageItems.first().content)
        assertFalse(chat.isLoading)
    }

    @Test
    fun aReplyWhoseCharactersArriveInPiecesIsShownWhole() {
        val chat = open(role())
        // One byte at a time, so each accented or Chinese character is split across reads.
        val server = MockWebServer().apply {
            // throttleBody(1, 5, MILLISECONDS) sends one byte every 5 ms, so each multi-byte UTF-8
            // character arrives split across reads; the assert passes only if bytes are joined
            // before they are decoded.
            enqueue(MockResponse().setBody("Très bien, 谢谢").throttleBody(1, 5, TimeUnit.MILLISECONDS))
            start()
        }
        IapManagerTest.pointBusinessHostAt("http://127.0.0.1:${server.port}")
        chat.sendUserMessage("Ça va?")
        waitFor { chat.messages.lastOrNull()?.state == "success" }
        assertEquals("server:Très bien, 谢谢", chat.messages.texts().last())
        server.shutdown()
    }

    @Test
    fun theFreeMessagesRunOutAndNeverGoBelowZero() {
        // One hundred consumes drive the count to its floor, and the asserts then require exactly
        // zero, not a negative number.
        repeat(100) {
            ChatTimesManager.consumeTimes()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(0, ChatTimesManager.timesLiveData().value)
        assertFalse(ChatTimesManager.hasTimes())
        // addTimes gives the count back, so later tests can still send.
        ChatTimesManager.addTimes()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ChatTimesManager.hasTimes())
    }
}
