/*
 * Shows a first-use guide popup that slides up from the bottom when shown and back down when
 * dismissed. The layout is set at construction. Once the views exist, two numbered description
 * lines are built from HTML string resources, and the start button closes the popup. Every dismiss
 * then runs dismissCallback, if one is set.
 */
package com.veltania.code.qrscanner.guideline

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.Animation
import android.widget.TextView

import com.veltania.qr.code.scanner.reader.R

import razerdp.basepopup.BasePopupWindow
import androidx.core.text.HtmlCompat

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class FirstTimeUsePopup(context: Context) : BasePopupWindow(context) {
    private var tvDescOne: TextView? = null
    private var tvDescTwo: TextView? = null
    private var startBtn: TextView? = null

    /**
     * Set by the caller and invoked after super.dismiss(), so it runs however dismiss() is
     * reached, including from the start button.
     */
    var dismissCallback: (() -> Unit)? = null

    init {
        setContentView(R.layout.popup_first_time_use)
    }

    override fun dismiss() {
        super.dismiss()
        dismissCallback?.invoke()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper
            .asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper
            .asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // These view fields stay null until this callback, so every later access uses safe calls.
        tvDescOne = findViewById(R.id.tv_first_time_use_desc_1)
        tvDescTwo = findViewById(R.id.tv_first_time_use_desc_2)
        startBtn = findViewById(R.id.tv_first_time_use_start)

        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append("1.").append(
            HtmlCompat.fromHtml(
                getContext().getString(R.string.popup_first_time_use_desc_1),
                63
            )
        )
        tvDescOne?.text = stringBuilder

        // The builder is reused, and clearing it keeps the first line out of the second, which
        // becomes just "2." followed by its HTML text.
        stringBuilder.clear()
        stringBuilder.append("2.").append(
            HtmlCompat.fromHtml(
                getContext().getString(R.string.popup_first_time_use_desc_2),
                0
            )
        )
        tvDescTwo?.text = stringBuilder

        startBtn?.setOnClickListener {
            dismiss()
        }
    }
}
