/*
 * Lets the user pick one of several barcode rectangles by placing a tappable view over each.
 * newInstance packs the source image size and the rectangles into arguments, and lazy properties
 * read them back. setupViews scales each rectangle from image to screen coordinates and positions
 * an inflated item view with margins. Tapping an item posts its list index under REQUEST_KEY as a
 * fragment result and dismisses the dialog.
 */
package com.veltania.code.qrscanner.widget

import databinding.LayoutMultiBarcodeItemBinding
import databinding.DialogMultiBarcodeChooseBinding

import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.veltania.code.qrscanner.common.BaseViewBindingDialogFragment
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.ScreenUtils

class MultiBarcodeChooseDialog : BaseViewBindingDialogFragment<DialogMultiBarcodeChooseBinding>() {

    companion object {
        const val REQUEST_KEY = "request_key"
        const val INDEX = "index"
        /**
         * Values go into arguments rather than fields, so a recreated fragment reads them back
         * through the lazy properties.
         */
        fun newInstance(width: Int, height: Int, rects: List<Rect>): MultiBarcodeChooseDialog {
            val dialog = MultiBarcodeChooseDialog()
            dialog.arguments =
                bundleOf("width" to width, "height" to height, "rects" to rects.toTypedArray())
            return dialog
        }
    }

    private val width: Int? by lazy { arguments?.getInt("width") }
    private val height: Int? by lazy { arguments?.getInt("height") }
    private val rectList: List<Rect>? by lazy {
        // Each array element is cast back to Rect, keeping the order of the list given to
        // newInstance.
        arguments?.getParcelableArray("rects")?.map { it as Rect }
    }

    override fun createBinding(): DialogMultiBarcodeChooseBinding =
        DialogMultiBarcodeChooseBinding.inflate(layoutInflater, null, false)

    override fun loadData() {
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Both values are null only when arguments is absent, so this returns only in that case.
        width ?: height ?: return

        val screenWidth = ScreenUtils.getScreenWidth()
        val wRatio = screenWidth / width!!.toFloat()
        val screenHeight = ScreenUtils.getScreenHeight()
        val hRatio = screenHeight / height!!.toFloat()
        // The preview fills the screen height, so the image is scaled by hRatio and may overflow
        // horizontally.
        val fixedW = width!! * hRatio     //fixedW means the live view's width
        val fixedRatio = fixedW / screenWidth
        // Half of the horizontal overflow of the scaled preview beyond the screen
        val leftOffset = (fixedW - screenWidth) / 2

        rectList?.forEachIndexed { index, rect ->
            val itemBarcodeChooseBinding =
                LayoutMultiBarcodeItemBinding.inflate(layoutInflater, binding.root, false)
            val rectLeft = rect.left
            val rectTop = rect.top
            val rectWidth = rect.width()
            val rectHeight = rect.height()
            val rectCenterX = rectLeft + rectWidth / 2
            val rectCenterY = rectTop + rectHeight / 2
            // wRatio * fixedRatio reduces to hRatio. For a 720x1280 image on a 1080x2400 screen,
            // hRatio is 1.875, so a 200 px wide rect becomes 375 px.
            val newWidth = rectWidth * wRatio * fixedRatio
            val newHeight = rectHeight * wRatio * fixedRatio
            // Scaling the integer center keeps the box centered. A center of 200 maps to 375,
            // giving a left edge of 187.5.
            val newLeft = rectCenterX * wRatio * fixedRatio - newWidth / 2
            val newTop = rectCenterY * wRatio * fixedRatio - newHeight / 2
            val newX = newLeft.toInt()
            val newY = newTop.toInt()
            val newR = (newLeft + newWidth).toInt()
            val newB = (newTop + newHeight).toInt()
            val absoluteRect = Rect(
                newX,
                newY,
                newR,
                newB
            )

            val layoutParams =
                itemBarcodeChooseBinding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = absoluteRect.width()
            layoutParams.height = absoluteRect.height()
            layoutParams.topMargin = absoluteRect.top
            // Shifting left by leftOffset crops the overflow. In the example fixedW is 1350 and
            // leftOffset is 135, so marginStart is 187 - 135 = 52.
            layoutParams.marginStart = (absoluteRect.left - leftOffset).toInt()
            itemBarcodeChooseBinding.root.layoutParams = layoutParams
            binding.root.addView(itemBarcodeChooseBinding.root)
            itemBarcodeChooseBinding.root.setOnClickListener {
                // index is the rectangle's position in the list passed to newInstance.
                setFragmentResult(REQUEST_KEY, bundleOf(INDEX to index))
                dismissAllowingStateLoss()
            }

        }
    }

    override fun getTheme(): Int = R.style.FullScreenDialog
}
