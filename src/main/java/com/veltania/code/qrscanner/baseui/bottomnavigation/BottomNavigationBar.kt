/*
 * A bottom tab bar. The chained setters store settings and addItem collects items. initialise()
 * then inflates one tab per item and selects the first tab without telling the listener. items and
 * tabs are parallel lists indexed by position, and selectedPosition is -1 while no tab is
 * selected. Colours set later only show on tabs as they are redrawn by a selection. The bar
 * background is applied only by initialise.
 */
package com.veltania.code.qrscanner.baseui.bottomnavigation

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import databinding.BottomNavigationBarContainerBinding
import databinding.FixedBottomNavigationItemBinding
import databinding.ShiftingBottomNavigationItemBinding

/**
 * The home screen's tab bar. Items are added, then initialise() builds one tab view per item;
 * a tap selects the tab and tells the listener.
 */
class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
    }

    companion object {
        /**
         * Only MODE_SHIFTING is checked; any other mode builds the fixed item layout.
         */
        const val MODE_DEFAULT = 0
        const val MODE_FIXED = 1
        const val MODE_SHIFTING = 2
        /**
         * Only BACKGROUND_STYLE_RIPPLE is checked; the other styles behave the same.
         */
        const val BACKGROUND_STYLE_DEFAULT = 0
        const val BACKGROUND_STYLE_STATIC = 1
        const val BACKGROUND_STYLE_RIPPLE = 2
    }

    private val container =
        BottomNavigationBarContainerBinding.inflate(LayoutInflater.from(context), this, true)
    private val items = mutableListOf<BottomNavigationItem>()
    private val tabs = mutableListOf<Tab>()
    private var mode = MODE_DEFAULT
    private var backgroundStyle = BACKGROUND_STYLE_DEFAULT
    private var barBackgroundColor = 0
    private var activeColor = 0
    private var inActiveColor = 0
    private var animationDuration = 200L
    private var firstSelectedPosition = 0
    /**
     * -1 means no tab is selected yet; clearAll and initialise reset it.
     */
    private var selectedPosition = -1
    private var listener: OnTabSelectedListener? = null

    // The views of one built tab, whichever item layout the mode picked.
    private class Tab(val root: View, val icon: ImageView, val title: TextView, val line: View?)

    fun setMode(mode: Int): BottomNavigationBar {
        this.mode = mode
        return this
    }

    fun setBackgroundStyle(style: Int): BottomNavigationBar {
        backgroundStyle = style
        return this
    }

    /**
     * This takes a colour int as is, while the active and inactive setters take a resource id and
     * resolve it at once.
     */
    fun setBarBackgroundColor(color: Int): BottomNavigationBar {
        barBackgroundColor = color
        return this
    }

    fun setActiveColor(@ColorRes color: Int): BottomNavigationBar {
        activeColor = ContextCompat.getColor(context, color)
        return this
    }

    fun setInActiveColor(@ColorRes color: Int): BottomNavigationBar {
        inActiveColor = ContextCompat.getColor(context, color)
        return this
    }

    fun setAnimationDuration(duration: Int): BottomNavigationBar {
        animationDuration = duration.toLong()
        return this
    }

    fun setFirstSelectedPosition(position: Int): BottomNavigationBar {
        firstSelectedPosition = position
        return this
    }

    fun setTabSelectedListener(listener: OnTabSelectedListener?): BottomNavigationBar {
        this.listener = listener
        return this
    }

    fun addItem(item: BottomNavigationItem): BottomNavigationBar {
        items.add(item)
        return this
    }

    /**
     * Items are dropped too, so they must be added again before the next initialise.
     */
    fun clearAll() {
        container.bottomNavigationBarItemContainer.removeAllViews()
        items.clear()
        tabs.clear()
        selectedPosition = -1
    }

    fun initialise() {
        // initialise can run again; it rebuilds the tabs from the kept items.
        container.bottomNavigationBarItemContainer.removeAllViews()
        tabs.clear()
        selectedPosition = -1
        container.root.setBackgroundColor(barBackgroundColor)
        val inflater = LayoutInflater.from(context)
        val itemContainer = container.bottomNavigationBarItemContainer
        items.forEachIndexed { position, item ->
            val tab = if (mode == MODE_SHIFTING) {
                val b = ShiftingBottomNavigationItemBinding.inflate(inflater, itemContainer, false)
                Tab(b.root, b.shiftingBottomNavigationIcon, b.shiftingBottomNavigationTitle, null)
            } else {
                val b = FixedBottomNavigationItemBinding.inflate(inflater, itemContainer, false)
                Tab(b.root, b.icon, b.title, b.line)
            }
            tab.title.text = item.title
            // Each click handler keeps its own position, so a tap selects that tab and tells the
            // listener.
            tab.root.setOnClickListener { selectTab(position) }
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            itemContainer.addView(tab.root, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            tabs.add(tab)
            // Every tab is first drawn unselected; only the selectTab below marks one as selected.
            showState(position, false)
        }
        if (items.isNotEmpty()) {
            // The start position is clamped, so 5 with three items selects tab 2. Because
            // selectedPosition was just reset to -1, this selection always applies, and the
            // listener is not told.
            selectTab(firstSelectedPosition.coerceIn(0, items.size - 1), false)
        }
    }

    fun selectTab(position: Int) {
        selectTab(position, true)
    }

    private fun selectTab(position: Int, callListener: Boolean) {
        // An out-of-range position, or a tap on the selected tab, does nothing: no restyle, no
        // ripple and no callback.
        if (position !in tabs.indices || position == selectedPosition) return
        val old = selectedPosition
        selectedPosition = position
        // When no tab was selected before, old is -1 and is skipped.
        if (old in tabs.indices) showState(old, false)
        showState(position, true)
        if (backgroundStyle == BACKGROUND_STYLE_RIPPLE) {
            // The overlay flashes over the bar for the set duration as the ripple of the change.
            val overlay = container.bottomNavigationBarOverLay
            overlay.setBackgroundColor(barBackgroundColor)
            overlay.alpha = 1f
            overlay.animate().alpha(0f).setDuration(animationDuration).start()
        }
        if (callListener) listener?.onTabSelected(position)
    }

    private fun showState(position: Int, selected: Boolean) {
        val item = items[position]
        val tab = tabs[position]
        tab.root.isSelected = selected
        tab.icon.setImageDrawable(if (selected) item.getIcon() else item.getInactiveIcon(context))
        // Selected tabs use activeColor. Other tabs use the item's inactiveColor, or the bar's
        // inActiveColor when that is null.
        val color = if (selected) activeColor else item.inactiveColor ?: inActiveColor
        tab.title.setTextColor(color)
        // A highlighted item keeps its own icon colours; the others are tinted with the state colour.
        ImageViewCompat.setImageTintList(tab.icon, if (item.isHighlighted) null else ColorStateList.valueOf(color))
        // INVISIBLE keeps the line's space so tabs don't shift; shifting tabs have no line.
        tab.line?.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
