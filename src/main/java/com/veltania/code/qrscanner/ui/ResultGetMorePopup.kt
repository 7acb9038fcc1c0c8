/*
 * Shows a menu of result actions whose rows are shown or hidden by constructor flags, along with a
 * collect icon that reflects whether the item is already collected. A click on any row sends that
 * row's localized label from string resources to clickCallBack and then dismisses the popup. The
 * receiver can only tell the actions apart by that text. The flags are read once, when
 * onViewCreated builds the view.
 */
package com.veltania.code.qrscanner.ui

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.veltania.code.qrscanner.utils.setVisibilityOf
import com.veltania.qr.code.scanner.reader.R
import razerdp.basepopup.BasePopupWindow

/**
 * The constructor flags are read only in onViewCreated. No flag controls the collect row, and this
 * code never hides it.
 */
class ResultGetMorePopup(
    context: Context,
    private var mShowCopy: Boolean,
    private var mShowSave: Boolean,
    private var mShowEdit: Boolean,
    private var mShowShare: Boolean,
    private var mShowFAQ: Boolean,
    private var mIsCollect:Boolean,
    private val clickCallBack: (String) -> Unit
) :
    BasePopupWindow(context) {

    init {
        setContentView(R.layout.popup_result_get_more)
        // Makes the popup window's own background transparent, so only the inflated layout's
        // drawing shows.
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val spaceNote = findViewById<YoloTextView>(R.id.space_note)
        val ivEdit = findViewById<ImageView>(R.id.iv_edit)
        val tvEdit = findViewById<TextView>(R.id.txt_edit)
        // Each row has a click area, an icon and a label, and all three share one visibility. GONE
        // takes no space, so a hidden row leaves no gap.
        setVisibilityOf(
            if (mShowEdit) View.VISIBLE else View.GONE,
            spaceNote, ivEdit, tvEdit
        )

        val spaceCopy = findViewById<YoloTextView>(R.id.space_copy)
        setVisibilityOf(
            if (mShowCopy) View.VISIBLE else View.GONE,
            spaceCopy,
            findViewById<ImageView>(R.id.iv_copy),
            findViewById<TextView>(R.id.txt_copy)
        )

        val spaceSave = findViewById<YoloTextView>(R.id.space_save)
        setVisibilityOf(
            if (mShowSave) View.VISIBLE else View.GONE,
            spaceSave,
            findViewById<ImageView>(R.id.iv_save),
            findViewById<TextView>(R.id.txt_save)
        )

        setVisibilityOf(
            if (mShowShare) View.VISIBLE else View.GONE,
            findViewById<YoloTextView>(R.id.space_share),
            findViewById<ImageView>(R.id.iv_share),
            findViewById<TextView>(R.id.txt_share)
        )

        setVisibilityOf(
            if (mShowFAQ) View.VISIBLE else View.GONE,
            findViewById<YoloTextView>(R.id.space_faq),
            findViewById<ImageView>(R.id.iv_faq),
            findViewById<TextView>(R.id.txt_faq)
        )

        val ivCollect = findViewById<ImageView>(R.id.iv_collect)

        // The selected icon drops any tint so the drawable shows its own colors. The unselected
        // icon is tinted with color_111111.
        if (mIsCollect){
            ivCollect?.background = ContextCompat.getDrawable(context, R.mipmap.qr_ic_collection_selected)
            ivCollect?.backgroundTintList = null
        }else{
            ivCollect?.background = ContextCompat.getDrawable(context, R.mipmap.qr_ic_collection_unselected)
            ivCollect?.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_111111))
        }


        // Listeners are attached to every row, including hidden ones. A GONE view receives no
        // clicks, so the listeners on hidden rows never fire.
        spaceNote.setOnClickListener {
            // The string that is passed depends on the device language, so any check in the
            // callback must resolve the same string resource.
            clickCallBack(context.getString(R.string.result_food_details_note))
            dismiss()
        }

        spaceSave.setOnClickListener {
            clickCallBack(context.getString(R.string.generate_qrcode_save))
            dismiss()
        }

        spaceCopy.setOnClickListener {
            clickCallBack(context.getString(R.string.copy))
            dismiss()
        }

        findViewById<YoloTextView>(R.id.space_collect).setOnClickListener {
            clickCallBack(context.getString(R.string.collect))
            dismiss()
        }

        findViewById<YoloTextView>(R.id.space_share).setOnClickListener {
            clickCallBack(context.getString(R.string.share_activity_title))
            dismiss()
        }

        findViewById<YoloTextView>(R.id.space_faq).setOnClickListener {
            clickCallBack(context.getString(R.string.faq))
            dismiss()
        }
    }
}
