/*
 * An edit text that keeps a drag inside itself instead of letting an enclosing scrolling parent
 * take it over.
 */
package com.veltania.code.qrscanner.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class FixScrollEditText : AppCompatEditText {
  constructor(context: Context) : super(context) {

  }

  constructor(context: Context, attributeSet: AttributeSet?) : super(
    context,
    attributeSet,
    com.veltania.qr.code.scanner.reader.R.attr.editTextStyle
  ) {
  }

  constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attributeSet,
    defStyleAttr
  ) {
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    if (event?.action == MotionEvent.ACTION_MOVE) {
      // Asking on every move stops the parent from intercepting this gesture, so the text scrolls
      // instead of the page.
      parent.requestDisallowInterceptTouchEvent(true)
    }
    return super.onTouchEvent(event)
  }

}
