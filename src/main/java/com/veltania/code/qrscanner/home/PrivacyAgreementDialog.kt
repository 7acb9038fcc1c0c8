/*
 * Shows a full-screen privacy consent dialog that the back key does not close, with a span in its
 * text that opens the privacy policy page. The companion tracks the shown instance in shownDialog.
 * showIfAbsent creates and shows a dialog only when none is held, and dismiss() clears the
 * reference so a later call can show a new one. Agreeing stores a true flag under a fixed cache
 * key, closes the dialog and runs agreeCallBack. Rejecting closes it and finishes the host
 * activity.
 */
package com.veltania.code.qrscanner.home

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.veltania.code.qrscanner.drawer.BrowserToolbarActivity
import com.veltania.qr.code.scanner.reader.R
import com.veltania.code.qrscanner.base.widget.dialog.base.BaseDialog
import com.bribeza.cache.storage.CacheManager

class PrivacyAgreementDialog(
    activity: FragmentActivity?,
    val agreeCallBack: () -> Unit
) : BaseDialog(
    activity
) {
    private var tvPrivacyContent: TextView? = null
    val hostActivity: FragmentActivity? = activity

    private fun setupPrivacyText() {
        // No text is built when there is no host or when the host is finishing or destroyed.
        val host = hostActivity ?: return
        if (host.isFinishing || host.isDestroyed) {
            return
        }
        val bold = host.resources.getString(R.string.privacy_dialog_user_privacy)
        val agreement = host.resources.getString(R.string.privacy_dialog_content_1)
        // The link covers the place where the title string sits in the content. For example, a
        // title at index 12 with length 7 spans 12 to 19. The title must occur in the content,
        // since indexOf returns -1 otherwise.
        val startIndex = agreement.indexOf(bold)
        val spannableString: SpannableString = SpannableString(
            host.resources.getString(
                R.string.privacy_dialog_content_1
            )
        )
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    BrowserToolbarActivity.open(
                        hostActivity!!,
                        hostActivity!!.getString(R.string.privacy_policy_activity_title),
                        "https://app.example/privacy-policy.html"
                    )
                }

                // Because super is not called, ClickableSpan's default underline is skipped and
                // only the theme color is applied.
                override fun updateDrawState(paint: TextPaint) {
                    paint.color = hostActivity!!.resources.getColor(R.color.color_theme)
                }
            },
            startIndex,
            startIndex + bold.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvPrivacyContent?.text = spannableString
        // Without LinkMovementMethod, taps on the span would not reach onClick.
        tvPrivacyContent?.setMovementMethod(LinkMovementMethod.getInstance())
    }

    override fun initViews() {
        tvPrivacyContent = findViewById(R.id.tv_privacy_content_first)
        val agreeButton = findViewById<View?>(R.id.bt_privacy_agree)
        if (agreeButton != null) {
            agreeButton.setOnClickListener(
                View.OnClickListener { v: View? ->
                    CacheManager.put("sp_key_base_privacy_agreement", true)
                    // Closes the instance held by the companion, which is this one when it was
                    // shown through showIfAbsent. The flag is saved before closing, and the
                    // callback runs last.
                    dismissShown()
                    agreeCallBack()
                }
            )
        }
        val reject = findViewById<View?>(R.id.bt_privacy_disagree)
        if (reject != null) {
            reject.setOnClickListener(
                View.OnClickListener { v: View? ->
                    dismissShown()
                    if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                        hostActivity.finish()
                    }
                }
            )
        }
        // Runs after the views are looked up, since it writes into tvPrivacyContent.
        setupPrivacyText()
    }

    override fun getRootView(): View {
        return findViewById<View?>(R.id.dialog_privacy_agreement_root)!!
    }

    override fun onBackPressed() {
        // 屏蔽返回键，不关闭弹窗
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the static reference lets showIfAbsent show a new dialog later.
        if (Companion.shownDialog != null) {
            Companion.shownDialog = null
        }
    }

    override fun show() {
        super.show()
        val window = getWindow()
        if (window != null) {
            val params = window.getAttributes()
            // 设置居中
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // 设置高度
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            // 设置padding
            window.getDecorView().setPadding(0, 0, 0, 0)
            // The attributes are applied after super.show(), once the window exists, so the
            // full-width, full-height settings and the zero decor padding make the layout cover
            // the whole screen.
            window.setAttributes(params)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_privacy_agreement
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var shownDialog: PrivacyAgreementDialog? = null

        @JvmStatic
        fun showIfAbsent(activity: FragmentActivity?, agreeCallBack: () -> Unit) {
            if (shownDialog != null) {
                return
            }
            shownDialog = PrivacyAgreementDialog(activity, agreeCallBack)
            if (shownDialog != null) {
                shownDialog!!.show()
            }
        }

        fun dismissShown() {
            if (shownDialog == null) {
                return
            }
            if (shownDialog != null) {
                shownDialog!!.dismiss()
            }
        }
    }
}
