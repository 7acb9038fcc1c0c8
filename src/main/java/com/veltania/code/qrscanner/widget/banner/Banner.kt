package com.veltania.code.qrscanner.widget.banner

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.animation.doOnEnd
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A pager that turns its pages by itself. Pages come from the HolderCreator, one per item given
 * to setPages; the indicator follows the selected page.
 */
class Banner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val pager = ViewPager(context)
    private var holderCreator: HolderCreator? = null
    private var indicator: SkinInflaterFactory? = null
    private var items: List<Any> = emptyList()
    private var scrollDuration = 800L
    private val turningTime = 3000L
    private var lastDragX = 0f

    private val turning = object : Runnable {
        override fun run() {
            if (items.size > 1) turnTo((pager.currentItem + 1) % items.size)
            postDelayed(this, turningTime)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setHolderCreator(creator: HolderCreator) {
        holderCreator = creator
    }

    /**
     * Sets an indicator that already sits in the layout: it only listens to page changes and is
     * not added to the banner.
     */
    fun setIndicator2(indicator: SkinInflaterFactory) {
        this.indicator?.let { pager.removeOnPageChangeListener(it) }
        this.indicator = indicator
        pager.addOnPageChangeListener(indicator)
    }

    fun setPagerScrollDuration(duration: Long) {
        scrollDuration = duration
    }

    fun setPages(items: List<Any>, startPosition: Int) {
        this.items = items
        indicator?.initIndicatorCount(items.size)
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = items.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = holderCreator!!.createView(container.context, position, items[position])
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        pager.setCurrentItem(startPosition, false)
        indicator?.onPageSelected(startPosition)
        startTurning()
    }

    private fun startTurning() {
        removeCallbacks(turning)
        postDelayed(turning, turningTime)
    }

    // A fake drag over scrollDuration ms, so the page change takes the set duration.
    private fun turnTo(position: Int) {
        if (position < pager.currentItem || pager.isFakeDragging || !pager.beginFakeDrag()) {
            pager.setCurrentItem(position, true)
            return
        }
        lastDragX = 0f
        ValueAnimator.ofFloat(0f, pager.width.toFloat()).apply {
            duration = scrollDuration
            addUpdateListener {
                val x = it.animatedValue as Float
                if (pager.isFakeDragging) pager.fakeDragBy(lastDragX - x)
                lastDragX = x
            }
            doOnEnd { if (pager.isFakeDragging) pager.endFakeDrag() }
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (items.isNotEmpty()) startTurning()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turning)
        super.onDetachedFromWindow()
    }
}
