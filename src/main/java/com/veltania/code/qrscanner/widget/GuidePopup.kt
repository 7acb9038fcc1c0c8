/*
 * Shows a centred guide popup that plays a Lottie animation beside a message and offers two
 * buttons. The init block sets up the window's behaviour, and onViewCreated then fills in the
 * views and wires the clicks. Callers assign onLeft and onRight. prepareToShowGuide switches the
 * popup to a waiting message and, two seconds later on the main thread, runs the given demo and
 * closes the popup.
 */
package com.veltania.code.qrscanner.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.veltania.code.qrscanner.utils.roundCorners
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * A centred popup that plays the Lottie asset jsonName beside the content text. tv_right shows
 * leftContent and runs onLeft; tv_left runs onRight and closes the popup.
 */
class GuidePopup(
    context: Context,
    val content: String,
    private val leftContent: String,
    private val rightContent: String,
    private val jsonName: String
) : BasePopupWindow(context) {

    /**
     * The click listeners read these properties when a tap happens, so a lambda assigned after the
     * popup is shown still takes effect.
     */
    var onLeft = {}
    var onRight = {}

    companion object {
        /**
         * These are asset paths for jsonName, and LottieAnimationView.setAnimation loads them from
         * the app's assets.
         */
        const val SCAN_CODE = "anim/xs_scan.json"
        const val SCAN_DOC = "anim/qr_scanning_doc_demo.json"
        const val SCAN_COUNT = "xs_img_quantity.json"
        const val SCAN_TEXT = "anim/qr_scanning_text.json"
    }

    init {
        setContentView(R.layout.guide_popup)
        popupGravity = Gravity.CENTER
        setOutSideTouchable(false)
        setPopupFadeEnable(true)
        showAnimation = AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.IN)
            .withScale(ScaleConfig.CENTER)
            .toShow()
        dismissAnimation = AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.OUT)
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
        // With both outside flags off, a tap outside the popup does not close it.
        setOutSideDismiss(false)
    }

    /**
     * BasePopupWindow calls this once the content view exists, and every findViewById below
     * depends on that.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        initView()
        initEvent()
    }

    private fun initEvent() {
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            onLeft()
        }
        findViewById<TextView>(R.id.tv_left).setOnClickListener {
            onRight()
            dismiss()
        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_right).text = leftContent
        findViewById<TextView>(R.id.tv_guide_content).text = content
        findViewById<LottieAnimationView>(R.id.lottie_guide).setAnimation(jsonName)
        findViewById<LottieAnimationView>(R.id.lottie_guide).playAnimation()
        // 12f goes through SizeUtils.dp2px before rounding the
        // animation's corners.
        findViewById<View>(R.id.lottie_guide).roundCorners(SizeUtils.dp2px(12f))
    }


    /**
     * This needs the content view to be created already. Hiding tv_left removes the button that
     * runs onRight, so during the wait that path cannot fire.
     */
    fun prepareToShowGuide(showDemo : ()->Unit){
        findViewById<TextView>(R.id.tv_left).visibility = View.GONE
        findViewById<TextView>(R.id.tv_guide_content).text = context.getString(R.string.guide_creating)
        // The task is posted without a token and is never removed, so after 2000 ms showDemo and
        // dismiss run whether or not the popup is still showing.
        ThreadUtils.getMainHandler().postDelayed({
            showDemo()
            dismiss()
        },2000)
    }
}
