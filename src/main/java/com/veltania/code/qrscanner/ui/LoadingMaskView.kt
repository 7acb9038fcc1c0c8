/*
 * Full-screen loading overlay that inflates its own layout into itself and toggles three parts: a
 * Lottie animation, a text and a mask. attachTo puts the view into the given ViewGroup if it isn't
 * already a child, sizes it to fill the parent, shows the three parts and makes the mask swallow
 * touches. hideLoading only sets them GONE and leaves the view attached, so a later attachTo on
 * the same parent just shows them again.
 */
package com.veltania.code.qrscanner.ui

import databinding.ViewLoadingMaskBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltania.qr.code.scanner.reader.R

class LoadingMaskView : ConstraintLayout {

    private lateinit var binding : ViewLoadingMaskBinding

    constructor(context: Context): super(context) {
        initBinding()
    }

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        initBinding()
    }

    private fun initBinding() {
        // Inflating with this as root adds the layout's children to this view and returns this
        // view, so bind works on the view itself.
        val loadingView = LayoutInflater.from(context).inflate(R.layout.view_loading_mask, this)
        binding = ViewLoadingMaskBinding.bind(loadingView)
    }

    fun hideLoading() {
        binding.lottieLoading.visibility = View.GONE
        binding.tvLoading.visibility = View.GONE
        binding.viewLoadingMask.visibility = View.GONE
    }

    fun attachTo(viewGroup: ViewGroup) {
        // -1 means this view is not a direct child of viewGroup, so an already attached mask is
        // not added twice.
        if (viewGroup.indexOfChild(this) == -1) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A view may have only one parent, and addView throws if it still has one, so it is
            // detached first.
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
            viewGroup.addView(this)
        }
        binding.lottieLoading.visibility = View.VISIBLE
        binding.tvLoading.visibility = View.VISIBLE
        binding.viewLoadingMask.visibility = View.VISIBLE
        // Returning true consumes each touch, so taps do not reach the views under the mask while
        // loading shows.
        binding.viewLoadingMask.setOnTouchListener { _, _ ->
            // Consume touch event
            return@setOnTouchListener true
        }
    }

}
