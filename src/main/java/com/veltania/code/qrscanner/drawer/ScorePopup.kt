/*
 * Shows a centered five-star rating dialog that back press and outside taps cannot close, animates
 * its stars in, and routes each tap to a store redirect or a feedback post. onViewCreated puts one
 * click listener on the close button, the five stars and the submit button. A star tap records
 * score, repaints the stars, then calls finishScore for one to three stars or goGooglePlay for
 * four or five. finishScore chooses between goGooglePlay and postFeedback from isUserClick and
 * AdShowManager's feedback flag. Any tap except close sets breakSignal, which cancels a pending
 * star animation, and calls RatePrompt.markRated.
 */
package com.veltania.code.qrscanner.drawer

import databinding.ScorePopupBinding

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.constants.AppUrls
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.base.server.request.FeedbackRequest
import com.veltania.code.qrscanner.base.server.response.BaseResponse
import com.veltania.code.qrscanner.ui.LoadingPopup
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bribeza.base.util.MarketUtils
import com.bribeza.networklibrary.http.librequest.RequestDispatcher

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import android.os.Bundle

/**
 * isUserClick is read only in finishScore: when true, one to three stars go to the store instead
 * of the feedback post.
 */
class ScorePopup(val activity: Activity, private var isUserClick: Boolean) : BasePopupWindow(activity) {

    private lateinit var binding: ScorePopupBinding
    /**
     * Holds the tapped rating from 1 to 5; it stays 0 if submit is pressed before any star, and
     * that 0 is then sent in the feedback extra.
     */
    private var score = 0
    /**
     * Set by any non-close tap; showStar reads it only when its 180 ms delay fires, so it stops
     * the animation only if the tap comes first.
     */
    private var breakSignal = false

    init {
        binding = ScorePopupBinding.inflate(activity.layoutInflater)
        setContentView(binding.root)
        setPopupGravity(Gravity.CENTER)
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setKeyboardAdaptive(true)
        // BasePopup 3.1.8 has no hideKeyboardOnDismiss: the keyboard is hidden when it closes.
        onDismissListener = object : OnDismissListener() {
            override fun onDismiss() = KeyboardUtils.hideSoftInput(activity)
        }
        // Only a show animation is set, so the dialog scales in from its center and closes without
        // one.
        val scale = ScaleConfig.CENTER
        val builder = AnimationHelper.asAnimation().withScale(scale)
        setShowAnimation(builder.toShow())
    }

    /**
     * 完成评价（1-3 星）
     * 用户主动打开时跳转谷歌市场；否则按配置向服务器发送反馈或跳转谷歌市场
     */
    private fun finishScore() {
        // For low ratings, a dialog the user opened always goes to the store; otherwise the remote
        // feedback flag decides between the feedback post and the store.
        if (isUserClick) {
            goGooglePlay()
        } else if (AdShowManager.isFeedbackEnabled()) {
            postFeedback()
        } else {
            goGooglePlay()
        }
    }

    /**
     * Marks the prompt as rated before leaving, so the dialog is not treated as unanswered even if
     * the store fails to open.
     */
    private fun goGooglePlay() {
        RatePrompt.markRated()
        KeyboardUtils.hideSoftInput(binding.feedbackInput)
        // Hides the content at once so the dialog looks closed while the store opens; the popup
        // itself is dismissed 500 ms later.
        binding.contentLayout.visibility = View.GONE
        MarketUtils.openMarket(activity, "com.veltania.qr.code.scanner.reader")
        EventReporter.logEvent(activity, "jump_gp_score", Bundle())
        ThreadUtils.getMainHandler().postDelayed({
            dismiss()
        }, 500)
    }

    private fun postFeedback() {
        // The loading popup stays up until the request callback runs, where it is dismissed
        // together with this dialog.
        val loadingPopup = LoadingPopup(context)
        loadingPopup.showPopupWindow()
        KeyboardUtils.hideSoftInput(binding.feedbackInput)
        val request = FeedbackRequest()
        // The typed text is sent as is, so an empty field yields an empty content string.
        request.content = binding.feedbackInput.text.toString()
        // The rating goes as a JSON string in ext_info rather than as its own request field.
        request.ext_info = GsonUtils.toJson(FeedbackRequest.FeedbackExtra().also {
            it.number = score
        })
        // The callback never inspects its response argument, so the thanks toast and markRated
        // follow whenever it is invoked.
        RequestDispatcher.getInstance().postEncryptedWithHeaders(AppUrls.FEEDBACK_URL, request, BaseResponse::class.java) {
            // After a 300 ms delay on the main thread, this dialog and the loading popup close and
            // the toast is shown.
            ThreadUtils.getMainHandler().postDelayed({
                RatePrompt.markRated()
                dismiss()
                loadingPopup.dismiss()
                ToastHelper.showToast(true, context.getString(R.string.toast_thanks_feedback))
            }, 300)
        }
    }

    /**
     * Plays a pop-in on one star: scale runs through the keyframes over 800 ms after startDelay,
     * and the optional listener is attached before start.
     */
    private fun showAnimator(view: ImageView, startDelay: Long, listener: Animator.AnimatorListener? = null) {
        // Keyframes grow from 0 to 1.1, then settle through smaller overshoots of 1.05 and 1.02
        // back to full size 1.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.1f, 1f, 1.05f, 1f, 1.02f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.1f, 1f, 1.05f, 1f, 1.02f, 1f)
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY, alpha)
        animatorSet.duration = 800
        animatorSet.startDelay = startDelay
        listener?.let {
            animatorSet.addListener(it)
        }
        animatorSet.start()
    }

    private fun showStar() {
        // After 180 ms the stars start 80 ms apart, so the fifth starts at 180 + 320 = 500 ms and
        // ends at 1300 ms.
        ThreadUtils.getMainHandler().postDelayed({
            // 用户已操作过则不再播放星星动画
            if (breakSignal) return@postDelayed
            showAnimator(binding.startOne, 0)
            showAnimator(binding.startTwo, 80)
            showAnimator(binding.startThree, 160)
            showAnimator(binding.startFour, 240)
            showAnimator(binding.startFive, 320, EmptyAnimatorListener())
        }, 180)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        showStar()
        // One shared listener handles all seven views and tells them apart by comparing the
        // clicked view in the when below.
        arrayOf<View?>(binding.closeButton, binding.startOne, binding.startTwo, binding.startThree, binding.startFour, binding.startFive,
            binding.submitButton).forEach {
            it?.setOnClickListener { view ->
                when (view) {
                    binding.submitButton -> {
                        postFeedback()
                    }
                    binding.closeButton -> {
                        KeyboardUtils.hideSoftInput(binding.feedbackInput)
                        dismiss()
                    }
                    // Each star branch fills the stars up to its own and clears the rest; for
                    // example, three stars show the first three selected and the last two
                    // unselected.
                    binding.startOne -> {
                        score = 1
                        binding.startOne.setImageResource(R.mipmap.qr_ic_rate_pop_star_selected)
                        binding.startTwo.setImageResource(R.mipmap.qr_ic_rate_pop_star_unselected)
                        binding.startThree.setImageResource(R.mipmap.qr_ic_rate_pop_star_unselected)
                        binding.startFour.setImageResource(R.mipmap.qr_ic_rate_pop_star_unselected)
                        binding.startFive.setImageResource(R.mipmap.qr_ic_rate_pop_star_unselected)
                        finishScore()
                    }
                    binding.startTwo -> {
                        score = 2
                        binding.startOne.setImageResource(R.mipmap.qr_ic_rate_pop_star_selected)
                        binding.startTwo.setImageResource(R.mipmap.qr_ic_rate_pop_star_selected)
                        binding.startThree.setImageResource(R.mipmap.qr_ic_rate_pop_star_unselected)
                        binding.startFour.setImageResource(R.mipmap.qr_ic_rate_pop_star_unselected)
                        binding.startFive.setImageResource(R.mipmap.qr_ic_rate_pop_star_unselected)
                        finishScore()
                    }
                    binding.startThree -> {
                        score = 3
                        binding.startOne.setImageResource(R.mipmap.qr_ic_rate_pop_star_selected)
                        binding.startTwo.setImageResource(R.mipmap.qr_ic_rate_pop_star_selected)
                        binding.startThree.setImageResource(R.mipmap.qr_ic_rate_pop_star_selected)
                        binding.startFour.setImageResource(R.mipmap.qr_ic_rate_pop_star_unselected)
                        binding.startFive.setImageResource(R.mipmap.qr_ic_rate_pop_star_unselected)
                        finishScore()
                    }
                    // Four and five stars skip finishScore and always go to the store, whatever
                    // isUserClick and the feedback flag say.
                    binding.startFour -> {
                        score = 4
                        binding.startOne.setImageResource(R.mipmap.qr_ic_rate_pop_star_selected)
                        binding.startTwo.setImageResource(R.mipmap.qr_ic_rate_pop_star_selected)
                        binding.startThree.setImageResource(R.mipmap.qr_ic_rate_pop_star_selected)
                        binding.startFour.setImageResource(R.mipmap.qr_ic_rate_pop_star_selected)
                        binding.startFive.setImageResource(R.mipmap.qr_ic_rate_pop_star_unselected)
                        goGooglePlay()
                    }
                    binding.startFive -> {
                        score = 5
                        binding.startOne.setImageResource(R.mipmap.qr_ic_rate_pop_star_selected)
                        binding.startTwo.setImageResource(R.mipmap.qr_ic_rate_pop_star_selected)
                        binding.startThree.setImageResource(R.mipmap.qr_ic_rate_pop_star_selected)
                        binding.startFour.setImageResource(R.mipmap.qr_ic_rate_pop_star_selected)
                        binding.startFive.setImageResource(R.mipmap.qr_ic_rate_pop_star_selected)
                        goGooglePlay()
                    }
                }
                // Runs after the branch, so a star or submit tap is marked as rated even while its
                // store jump or feedback request is still pending.
                if (view != binding.closeButton) {
                    breakSignal = true
                    RatePrompt.markRated()
                }
            }
        }
    }

    /**
     * A listener whose callbacks all do nothing; the last star's animation is given it so the set
     * has a listener attached.
     */
    private class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }
}
