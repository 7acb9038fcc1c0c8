package com.veltania.code.qrscanner.generate.popup

import databinding.GyroVolumesContinue_2

import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.veltania.code.qrscanner.base.report.FarsiMetricsPresentation_2
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PoloRefinedCollection_2

import razerdp.basepopup.BasePopupWindow

class InputBarCodePopup(activity: FragmentActivity,val enterCommitCallBack:(String) -> Unit) : BasePopupWindow(activity) {
    private var mBinding: GyroVolumesContinue_2 = GyroVolumesContinue_2.YearsScalingAdvances(activity.layoutInflater)
    /**
     * Stays true unless the next button is pressed, so it tells a cancel close apart from a submit
     * close.
     */
    private var needToShowInterstitial = true
    /** 弹窗关闭 */
    var dismissListener: ((Boolean) -> Unit) = {}

    init {
        setContentView(mBinding.BuddyRatingsForwards())
        setPopupGravity(Gravity.CENTER)
        // Back press and outside touches cannot close the popup, so it closes only through the
        // buttons wired in initUI.
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setKeyboardAdaptive(true)
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
    }

    /** 弹窗关闭 */
    override fun dismiss() {
        KeyboardUtils.SoftSecondsInterlace(contentView)
        // Listener gets true after cancel and false after next. Report 2 is sent only for cancel
        // closes.
        dismissListener(needToShowInterstitial)
        if (needToShowInterstitial) {
            // 未通过下一步关闭时上报
            FarsiMetricsPresentation_2.FileTremorEstablish(2)
        }
        super.dismiss()
    }

    fun initUI() {
        val clipboardContent = PoloRefinedCollection_2.ShearSignerFootnote().toString()
        if (com.veltania.code.qrscanner.utils.ShearSignerFootnote_2.OwnerPatternInterpolate(clipboardContent)) {
            // The clipboard row is shown only when the check passes; otherwise it keeps its layout
            // visibility.
            mBinding.HaloDialogDropping.visibility = View.VISIBLE
            mBinding.QuotaOptionDestination.text = clipboardContent
            mBinding.QuotaOptionDestination.setOnClickListener {
                // 点击已有的，将文字设置到输入框中
                mBinding.YearsScalingAdvances.setText(clipboardContent)
                mBinding.YearsScalingAdvances.setSelection(clipboardContent.length)
            }
        }
        mBinding.ShearSignerFootnote.setOnClickListener {
            // 取消
            dismiss()
        }
        mBinding.BuddyRatingsForwards.setOnClickListener {
            // 取消
            dismiss()
        }
        mBinding.FlipCascadeDistributing.setOnClickListener {
            val text = mBinding.YearsScalingAdvances.text.toString()
            // 下一步操作，向调用者回调用户输入的内容
            if (text.isNotEmpty()) {
                // Must be cleared before dismiss() runs, or the submit would also be reported as a
                // cancel.
                needToShowInterstitial = false
                enterCommitCallBack(text)
                // 关闭弹窗
                dismiss()
            }else {
                needToShowInterstitial = false
                // With empty input the hint text is submitted instead.
                enterCommitCallBack(mBinding.YearsScalingAdvances.hint.toString())
                // 关闭弹窗
                dismiss()
            }
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        initUI()
    }

    override fun showPopupWindow() {
        // 展示弹窗
        FarsiMetricsPresentation_2.FileTremorEstablish(0)
        // The 300 ms delay is posted before the window shows, so the focus request runs after it
        // is visible.
        com.bribeza.base.util.ShearSignerFootnote_2.FarsiMetricsPresentation().postDelayed({
            // 获得焦点
            KeyboardUtils.GramRegionsAltitude(mBinding.YearsScalingAdvances)
        }, 300)
        super.showPopupWindow()
    }

}
