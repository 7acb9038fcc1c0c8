/*
 * Binds ConversationChatAdapter to a RecyclerView inside a bare activity and lays it out at a
 * fixed 1080 by 1920, so the rows exist as child views to inspect. The first test checks that a
 * failed user message and a server message each show their text, that the server row's resend icon
 * is hidden, and that clicking the question's resend icon hands that message to the resend
 * listener. The second checks that a failed picture row shows its resend text and hides both
 * progress views.
 */
package com.bribeza.chat.conversation

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.chat.data.entity.ChatMessageInfo
import com.bribeza.chat.data.response.ChatItem
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.qr.code.scanner.reader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The chat list shows the question and the role's reply; a failed question offers a resend. */
@RunWith(AppTestRunner::class)
class ConversationChatAdapterTest {

    /**
     * Builds a one-item text message whose state defaults to success, so only the failed cases
     * need to pass a state.
     */
    private fun message(from: String, text: String, state: String = "success") =
        ChatMessageInfo(conversationId = "c1", messageItems = arrayListOf(ChatItem("text", text)), from = from, state = state)

    @Test
    fun showsTheQuestionAndTheReplyAndResendsAFailedQuestion() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The stars are kept in the expected text below, so the content view must show the reply
        // string exactly as stored.
        val data = listOf(message("user", "hi", "fail"), message("server", "**hello**"))
        val adapter = ConversationChatAdapter(data)
        val resent = ArrayList<ChatMessageInfo>()
        adapter.setUserResendListener { resent.add(it) }
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        // Measuring and laying out by hand makes the RecyclerView create and bind its rows now;
        // without it, getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Both rows fit on the screen, so child order matches adapter order.
        val question = list.getChildAt(0)
        val reply = list.getChildAt(1)
        assertEquals("hi", question.findViewById<TextView>(R.id.tvContent)!!.text.toString())
        assertEquals("**hello**", reply.findViewById<TextView>(R.id.tvContent)!!.text.toString())
        assertEquals(View.GONE, reply.findViewById<View>(R.id.ivResend)!!.visibility)

        question.findViewById<View>(R.id.ivResend)!!.performClick()
        // The listener must receive the failed question's message, the first item of the data
        // list.
        assertEquals(listOf(data[0]), resent)
    }

    @Test
    fun aFailedPictureOffersTheResendWithoutTheProgress() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val failed = ChatMessageInfo(conversationId = "c1", messageItems = arrayListOf(ChatItem("text", "a red boat", taskId = "t1")),
            from = "server_ai_art", state = "fail")
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = ConversationChatAdapter(listOf(failed))
        }
        activity.setContentView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val row = list.getChildAt(0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tvResend)!!.visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.tvProgress)!!.visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.progressGenerating)!!.visibility)
    }
}
