/*
 * Shows a popup that slides in from the bottom, where the user picks one of five color themes and
 * confirms it. The layout is set at construction, and onViewCreated sends the open report and
 * wires up the views. The adapter starts on the saved index. The isReportDismiss flag lets back
 * button, system back and outside touch send one closing report between them. Confirm instead
 * reports the color, may show an ad, applies the skin and saves the index.
 */
package com.veltania.code.qrscanner.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.report.ThemeReporter
import com.veltania.code.qrscanner.ui.adapter.ColorSelectAdapter
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.SkinManager
import com.bribeza.cache.storage.CacheManager
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class ColorThemeSelectPopup(context: Context, private val entrance: String) :
    BasePopupWindow(context) {

    lateinit var btConfirm: TextView
    private lateinit var rvColor: RecyclerView
    private lateinit var ivBack: ImageView

    /**
     * Set by the first close path that reports, so a later close path on the same popup does not
     * report again. Confirming never sets it.
     */
    private var isReportDismiss = false


    /**
     * Order matters because the saved skin index is a position in this list, so reordering it
     * remaps saved choices. Blue has no skin file, so confirming blue passes null to setSkin.
     */
    private val colorList by lazy {
        listOf(
            ColorSelectAdapter.ColorItem("blue", "#0580F5", null),
            ColorSelectAdapter.ColorItem("yellow", "#FFAB17", "skin-yellow.yolo"),
            ColorSelectAdapter.ColorItem("purple", "#8874FF", "skin-purple.yolo"),
            ColorSelectAdapter.ColorItem("green", "#00BB84", "skin-green.yolo"),
            ColorSelectAdapter.ColorItem("red", "#FF5683", "skin-red.yolo"),
        )
    }

    /**
     * Built on first access in initView, after btConfirm is bound, so btConfirm is already set
     * when the click listener uses it. The starting selection is the saved index, or 0 (blue) if
     * none was stored.
     */
    private val colorSelectAdapter: ColorSelectAdapter by lazy {
        ColorSelectAdapter(colorList).apply {
            val selectedIndex: Int = CacheManager.getInt("sp_key_skin_skin_index", 0)
            this.selectedPosition = selectedIndex
            setOnItemClickListener {
                applyButtonStyle(context, it.name)
            }
        }
    }

    init {
        setContentView(R.layout.popup_color_select)
    }


    /**
     * Matches the item names from colorList. Any other name leaves the button unchanged.
     */
    private fun applyButtonStyle(context: Context, name: String) {
        when (name) {
            "blue" -> {
                btConfirm.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_btn_action_state)
                btConfirm.setTextColor(Color.WHITE)
            }

            "green" -> {
                btConfirm.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_btn_action_state_green)
                btConfirm.setTextColor(Color.WHITE)
            }

            "red" -> {
                btConfirm.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_btn_action_state_red)
                btConfirm.setTextColor(Color.WHITE)
            }

            "yellow" -> {
                btConfirm.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_btn_action_state_yellow)
                btConfirm.setTextColor(Color.WHITE)
            }

            "purple" -> {
                btConfirm.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_btn_action_state_purple)
                btConfirm.setTextColor(Color.WHITE)
            }
        }
    }


    /**
     * The findViewById results are force-unwrapped, so a layout lacking any of these ids throws
     * here.
     */
    fun initView() {

        ivBack = findViewById(R.id.iv_back)!!
        rvColor = findViewById(R.id.rv_color)!!
        btConfirm = findViewById(R.id.tv_confirm)!!

        ivBack.setOnClickListener {
            if (!isReportDismiss) {
                isReportDismiss = true
                ThemeReporter.logTheme(
                    context,
                    entrance,
                    22
                )
            }
            dismiss()
        }

        // Looks up the adapter's current position, logs that color, shows the theme-success ad
        // only when the context is an Activity, applies the skin, then stores the index so the
        // next popup opens on it.
        btConfirm.setOnClickListener {
            val selectIndex = colorSelectAdapter.selectedPosition
            val selectColor = colorList[selectIndex]
            ThemeReporter.logThemeColor(context, selectColor.name, entrance)
            (context as? Activity)?.let { AdShowManager.showAdThemeSuccess(it, "ad_scenes_theme_success") }
            SkinManager.instance.setSkin(selectColor.skinFile)
            CacheManager.put("sp_key_skin_skin_index", selectIndex)


            dismiss()

        }

        // Five spans place the five colors in a single row.
        rvColor.layoutManager = GridLayoutManager(rvColor.context, 5)
        rvColor.adapter = colorSelectAdapter


    }

    /**
     * Sends the closing report (code 22) at most once, then leaves back handling to the base
     * class.
     */
    override fun onBackPressed(): Boolean {
        if (!isReportDismiss) {
            isReportDismiss = true
            ThemeReporter.logTheme(
                context,
                entrance,
                22
            )
        }
        return super.onBackPressed()
    }

    /**
     * Slides the popup down out of view on dismiss, mirroring the slide up from the bottom on
     * show.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    /**
     * An outside touch counts as a close for reporting, whether or not the base class then
     * dismisses.
     */
    override fun onOutSideTouch(
        ev: MotionEvent?,
        closeOutsideTouch: Boolean,
        isTouchOutSidePressed: Boolean
    ): Boolean {
        if (!isReportDismiss) {
            isReportDismiss = true
            ThemeReporter.logTheme(
                context,
                entrance,
                22
            )
        }
        return super.onOutSideTouch(ev, closeOutsideTouch, isTouchOutSidePressed)
    }


    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Reports the opening with code 20 before the views are wired.
        ThemeReporter.logTheme(
            context,
            entrance,
            20
        )
        initView()
    }
}
