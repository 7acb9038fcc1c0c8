/*
 * Builds a full-screen dialog through chained setters that store title and button text from string
 * resources plus click callbacks; initViews later copies whatever was stored into the layout's
 * views. Parts left unset keep the layout's defaults, and a button with no text gets no click
 * listener. show then stretches the window over the whole screen.
 */
package com.veltania.code.qrscanner.ui

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.veltania.code.qrscanner.base.widget.dialog.base.BaseDialog
import com.veltania.qr.code.scanner.reader.R
import com.bribeza.base.util.applyTextStyle

class CommonDialog(val hostActivity: FragmentActivity) : BaseDialog(hostActivity) {


    private var titleText: String? = null
    private var contentText: String? = null
    private var leftText: String? = null
    private var rightText: String? = null

    override fun getRootView(): View {
        // Throws if the layout has no view with this id.
        return findViewById<View>(R.id.dialog_album_authority_root)!!
    }

    private var titleTextView: TextView? = null
    private var contentTextView: TextView? = null
    private var leftButtonView: TextView? = null
    private var rightButtonView: TextView? = null


    fun setTitleRes(@StringRes resId: Int): CommonDialog {
        titleText = hostActivity.resources.getString(resId)
        return this
    }


    private var leftCallback: ((dialog: CommonDialog) -> Unit)? = null
    private var rightCallback: ((dialog: CommonDialog) -> Unit)? = null


    /**
     * The text is read only in initViews; the callback is looked up at click time, but a listener
     * exists only if left text was set before initViews ran.
     */
    fun setLeftButton(
        @StringRes resId: Int,
        callback: (dialog: CommonDialog) -> Unit
    ): CommonDialog {
        leftText = hostActivity.resources.getString(resId)
        leftCallback = callback
        return this
    }

    fun setRightButton(
        @StringRes resId: Int,
        callback: (dialog: CommonDialog) -> Unit
    ): CommonDialog {
        rightText = hostActivity.resources.getString(resId)
        rightCallback = callback
        return this
    }


    override fun initViews() {
        titleTextView = findViewById(R.id.tv_dialog_title)
        contentTextView = findViewById(R.id.tv_dialog_content)
        leftButtonView = findViewById(R.id.bt_left)
        rightButtonView = findViewById(R.id.bt_right)
        titleText?.let {
            titleTextView?.applyTextStyle()
            titleTextView?.text = it
        }
        contentText?.let {
            contentTextView?.applyTextStyle()
            contentTextView?.text = it
        }
        leftText?.let {
            leftButtonView?.text = it
            // The click only invokes the callback and does not dismiss, so the callback receives
            // the dialog to close it itself.
            leftButtonView?.setOnClickListener { _ ->
                leftCallback?.invoke(this)
            }
        }
        rightText?.let {
            rightButtonView?.text = it
            rightButtonView?.setOnClickListener {
                rightCallback?.invoke(this)
            }
        }
    }

    override fun show() {
        super.show()
        // After showing, the window is centered, set to match the parent in both directions and
        // stripped of decor padding, and the attributes are assigned back so the window applies
        // them.
        window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            window.decorView.setPadding(0, 0, 0, 0);
            window.attributes = layoutParams
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_common
    }


}
