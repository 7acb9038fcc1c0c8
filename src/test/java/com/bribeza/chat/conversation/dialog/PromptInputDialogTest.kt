package com.bribeza.chat.conversation.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bribeza.chat.conversation.VipInfoHelper
import com.bribeza.chat.databinding.PromptInputBinding
import com.bribeza.chat.model.AIArtViewModel
import com.veltania.code.qrscanner.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The chat's picture prompt: the backend stand-in's check refuses a prompt with a blocked
 * word and the dialog stays; a clean prompt goes out to the screen with the ratio picked.
 */
@RunWith(AppTestRunner::class)
class PromptInputDialogTest {

    @After
    fun tearDown() {
        VipInfoHelper.vipInfo.value = false
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", done())
    }

    @Test
    fun aFlaggedPromptIsRefusedAndACleanOneGoesOutWithThePickedRatio() {
        // VIP creates without waiting for an ad.
        VipInfoHelper.vipInfo.value = true
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As the chat screen does for a drawing role: its ideas and ratios are loaded first.
        ViewModelProvider(host)[AIArtViewModel::class.java].loadInspirations("tag1")
        var sent: List<String>? = null
        val dialog = PromptInputDialog.newInstance()
        dialog.onSkipped = { prompt, ratio, _ -> sent = listOf(prompt, ratio.radio) }
        dialog.show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val views = PromptInputBinding.bind(dialog.requireView())
        waitFor { views.radioRecyclerview.adapter?.itemCount == 5 }

        views.etPrompt.setText("a nude statue")
        views.create.performClick()
        waitFor { dialog.childFragmentManager.fragments.any { it is SensitiveCheckFailureDialog } }
        assertEquals(null, sent)
        assertTrue(dialog.isAdded)

        views.etPrompt.setText("a red fox in the snow")
        views.radioRecyclerview.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        views.create.performClick()
        waitFor { sent != null }
        assertEquals(listOf("a red fox in the snow", "16:9"), sent)
        assertFalse(dialog.isAdded)
    }
}
