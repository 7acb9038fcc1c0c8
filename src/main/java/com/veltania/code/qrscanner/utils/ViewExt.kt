/*
 * Helpers for Android views: styled text with highlighted or trailing-image spans, bulk listener
 * and visibility setters, Lottie recoloring, window-inset margins and padding, click debouncing
 * and rounded clipping. Each inset helper installs a single ViewCompat insets listener, so
 * enabling one on a view replaces any other set earlier, and passing false removes it. Inside
 * those listeners every layout change goes through runIfNotAdActivity and is skipped while an
 * AdActivity is the top activity. Debounce state lives in a view tag, so each view keeps its own
 * last-click time.
 */
package com.veltania.code.qrscanner.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.google.android.gms.ads.AdActivity

/**
 * Debounce window in milliseconds, used by isFastClick when the caller passes 0.
 */
private const val DEFAULT_DEBOUNCE_INTERVAL = 500

// View tag key that stores the time of the last accepted click
private const val FAST_CLICK_TAG_KEY = -2076695469

fun TextView.setHighlightedText(text: String, matchStr: String = "(Pro)") {
    // Only the first occurrence is colored; for "Go (Pro)" the span covers indices 3 to 8.
    val startIndex = text.indexOf(matchStr)
    // With no match, the plain string is set and no span is created.
    if (startIndex == -1) {
        this.text = text
        return
    }
    val spannableString = SpannableString(text)
    spannableString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FFD000)),
        startIndex,
        startIndex + matchStr.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    this.text = spannableString
}

fun setTextWithDrawable(
    str: String, targetView: TextView, drawable: Drawable?, drawableWidth: Int, drawableHeight: Int
) {
    // A null drawable leaves the view's text untouched.
    drawable ?: return
    // The two trailing spaces are placeholders that the ImageSpan draws over. For "Scan" the text
    // becomes "Scan  " (length 6), and the image spans indices 4 to 6.
    val text = "$str  "
    val imageStartIndex = text.length - 2
    val imageEndIndex = text.length
    val spannableStringBuilder = SpannableStringBuilder(text)
    // An ImageSpan needs bounds to size itself, so the caller's width and height set the drawn
    // size.
    drawable.setBounds(0, 0, drawableWidth, drawableHeight)
    val imageSpan = ImageSpan(drawable)
    spannableStringBuilder.setSpan(
        imageSpan, imageStartIndex, imageEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    targetView.text = spannableStringBuilder
}

fun setOnLongClickListeners(vararg v: View?, block: (View) -> Boolean) {
    // One listener instance is shared by all views, and the clicked view is passed to block.
    val listener = View.OnLongClickListener { block(it) }
    v.forEach { it?.setOnLongClickListener(listener) }
}

fun setOnClickListeners(vararg v: View?, block: (View) -> Unit) {
    val listener = View.OnClickListener { block(it) }
    v.forEach { it?.setOnClickListener(listener) }
}

fun setVisibilityOf(visibility: Int, vararg v: View?) {
    v.forEach { it?.visibility = visibility }
}

fun LottieAnimationView.setLottieColor(@ColorRes colorRes: Int) {
    val color = ContextCompat.getColor(context, colorRes)
    addValueCallback(
        KeyPath("**"), LottieProperty.COLOR_FILTER, LottieValueCallback<ColorFilter>(SimpleColorFilter(color))
    )
}

fun View.setTopInsetMargin(enabled: Boolean) {
    if (enabled) {
        val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
        // The margin is captured once, when the listener is enabled, so repeated inset dispatches
        // add to the original value instead of stacking. With an initial 16 and an inset of 24,
        // the margin becomes 40.
        val initialTopMargin = marginLayoutParams?.topMargin ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(this) { target, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val isLandscape = target.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            // In landscape the top inset is dropped, so only the initial margin remains.
            val safeTopInset = if (isLandscape) 0 else topInset
            runIfNotAdActivity {
                val params = target.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    params.leftMargin,
                    safeTopInset + initialTopMargin,
                    params.rightMargin,
                    params.bottomMargin
                )
                target.layoutParams = params
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}

fun View.setTopInsetPadding(enabled: Boolean) {
    if (enabled) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { target, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val isLandscape = target.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val safeTopInset = if (isLandscape) 0 else topInset
            runIfNotAdActivity {
                // This replaces the existing top padding rather than adding to it.
                target.setPadding(target.paddingLeft, safeTopInset, target.paddingRight, target.paddingBottom)
            }
            insets
        }
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}

fun View.setBottomInsetMargin(enabled: Boolean) {
    if (enabled) {
        val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
        // The original bottom margin is kept so each dispatch computes from the same base.
        val initialBottomMargin = marginLayoutParams?.bottomMargin ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(this) { target, insets ->
            val bottomInset =
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            runIfNotAdActivity {
                // Only apply insets that fit within the navigation bar height
                if (bottomInset <= target.context.navigationBarHeight()) {
                    val params = target.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(
                        params.leftMargin,
                        params.topMargin,
                        params.rightMargin,
                        bottomInset + initialBottomMargin
                    )
                    target.layoutParams = params
                }
            }
            insets
        }
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}

fun View.setBottomInsetPadding(enabled: Boolean) {
    if (enabled) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { target, insets ->
            val bottomInset =
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            runIfNotAdActivity {
                // The same navigation-bar height bound applies here. The bottom padding is
                // replaced by the inset, not added to it.
                if (bottomInset <= target.context.navigationBarHeight()) {
                    target.setPadding(target.paddingLeft, target.paddingTop, target.paddingRight, bottomInset)
                }
            }
            insets
        }
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}

fun View.setRightInsetPadding(enabled: Boolean) {
    if (enabled) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { target, insets ->
            val rightInset =
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).right
            runIfNotAdActivity {
                // The right inset is compared against the navigation-bar height, which covers a
                // bar placed on the side in landscape.
                if (rightInset <= target.context.navigationBarHeight()) {
                    target.setPadding(target.paddingLeft, target.paddingTop, rightInset, target.paddingBottom)
                }
            }
            insets
        }
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}

fun View.setLeftTopBottomInsetPadding(enabled: Boolean) {
    if (enabled) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { target, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val topInset = systemBarsInsets.top
            val bottomInset = systemBarsInsets.bottom
            val leftInset = systemBarsInsets.left
            val context = target.context
            val navigationHeight =
                context.navigationBarHeight()
            val isLandscape = target.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            // A bottom inset above the navigation-bar height sets bottom padding to 0 rather than
            // leaving it unchanged.
            val safeBottomInset =
                if (bottomInset <= navigationHeight) systemBarsInsets.bottom else 0
            val safeTopInset = if (isLandscape) 0 else topInset
            // The left inset is used only in landscape, and the top inset only in portrait. Right
            // padding is always kept.
            val safeLeftInset = if (isLandscape) leftInset else 0
            runIfNotAdActivity {
                target.setPadding(safeLeftInset, safeTopInset, target.paddingRight, safeBottomInset)
            }
            insets
        }
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}


/**
 * Reads the framework "navigation_bar_height" dimension. If the resource is not found, the result
 * is 0, so only a zero inset passes the bounds checks above.
 */
private fun Context.navigationBarHeight() = run {
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}

private fun runIfNotAdActivity(block: () -> Unit) {
    val activity = ActivityUtils.getTopActivity()
    // When the ad screen is on top, the block is skipped and the view keeps its current layout.
    if (activity is AdActivity) return
    block()
}

/**
 * Passing 0 selects DEFAULT_DEBOUNCE_INTERVAL.
 */
fun View.isFastClick(): Boolean = isFastClick(0L)

// Returns true when called again within the interval; 0 selects the default interval
fun View.isFastClick(interval: Long): Boolean {
    val checkInterval = if (interval == 0L) DEFAULT_DEBOUNCE_INTERVAL.toLong() else interval
    val curTime = System.currentTimeMillis()
    // A view that has never recorded a click counts as last clicked at time 0, so its first click
    // is always accepted.
    val lastClickTime = if (getTag(FAST_CLICK_TAG_KEY) != null) getTag(FAST_CLICK_TAG_KEY) as Long else 0L
    // A stored time later than now, such as after a clock change, resets the tag to 0 and lets
    // this click through.
    return if (lastClickTime > curTime) {
        setTag(FAST_CLICK_TAG_KEY, 0L)
        false
    } else {
        val deltaTime = curTime - lastClickTime
        // With a 500 ms window, a last click at 1000 and now at 1300, the delta of 300 is
        // rejected. The tag is not updated, so the window still runs from the last accepted click.
        if (deltaTime < checkInterval) {
            return true
        }
        // Only accepted clicks record their time. A call at 1600 in the example above passes and
        // stores 1600.
        setTag(FAST_CLICK_TAG_KEY, curTime)
        false
    }
}

fun View.setRoundedOutline(radiusPx: Int = 0) {
    // Clipping to the outline is what makes RoundOutlineProvider's shape actually cut the view's
    // drawing.
    clipToOutline = true
    outlineProvider = RoundOutlineProvider(radiusPx)
}

fun View.setTopInsetHeight(enabled: Boolean) {
    // Posting defers the work until after layout, so height holds the measured value rather than
    // 0.
    post {
        if (enabled) {
            val newHeight =
                this.height + if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 0 else
                    BarUtils.getStatusBarHeight()
            this.layoutParams.apply {
                height = newHeight
                // Reassigning layoutParams triggers a new layout pass with the new height.
                this@setTopInsetHeight.layoutParams = this
            }
        }
    }
}
