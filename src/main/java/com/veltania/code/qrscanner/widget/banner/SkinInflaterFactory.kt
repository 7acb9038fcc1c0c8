/*
 * A ViewPager page listener that also supplies a view and its RelativeLayout parameters, and
 * accepts an indicator count.
 */
package com.veltania.code.qrscanner.widget.banner

import android.view.View
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

interface SkinInflaterFactory : ViewPager.OnPageChangeListener {

    fun getView(): View

    fun getParams(): RelativeLayout.LayoutParams

    fun initIndicatorCount(count: Int)
}
