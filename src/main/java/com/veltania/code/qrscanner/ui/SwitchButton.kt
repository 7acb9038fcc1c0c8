/*
 * Draws an on/off switch as a rounded track with a white round thumb, and implements Checkable. A
 * tap calls toggle, which goes through setChecked; that method redraws and notifies the listener
 * only when the state actually changes, including changes made from code. The checked track colour
 * can be replaced at runtime, while the unchecked grey is fixed.
 */
package com.veltania.code.qrscanner.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap toggles it; the checked
 * track colour follows the skin through setCheckedColor.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean)
    }

    private var checked = false
    private var checkedColor = Color.parseColor("#2F80ED")
    private val uncheckedColor = Color.parseColor("#DDDDDD")
    private var listener: OnCheckedChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()

    init {
        isClickable = true
        // Replacing this click listener from outside would stop taps from toggling the switch.
        setOnClickListener { toggle() }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    fun setCheckedColor(color: Int) {
        checkedColor = color
        invalidate()
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // Setting the same state again does nothing: no redraw and no callback.
        if (this.checked == checked) return
        this.checked = checked
        invalidate()
        listener?.onCheckedChanged(this, checked)
    }

    override fun toggle() {
        isChecked = !checked
    }

    /**
     * The desired size is 48x28 dp, so density 2 asks for 96x56 px, and resolveSize lets the
     * parent's spec override it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((48 * density).toInt(), widthMeasureSpec),
            resolveSize((28 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        val w = width.toFloat()
        track.set(0f, 0f, w, h)
        paint.color = if (checked) checkedColor else uncheckedColor
        canvas.drawRoundRect(track, h / 2, h / 2, paint)
        // The thumb sits at the right end when checked, at the left end otherwise.
        val radius = h / 2 - h / 10
        paint.color = Color.WHITE
        // The thumb radius is 0.4h, so h 56 gives 22.4 px and leaves a 5.6 px rim of track.
        canvas.drawCircle(if (checked) w - h / 2 else h / 2, h / 2, radius, paint)
    }
}
