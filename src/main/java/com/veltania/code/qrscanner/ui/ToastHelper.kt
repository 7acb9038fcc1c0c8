/*
 * Shows one custom toast at a time, with a success or error icon and the message, centered and
 * raised by 100dp.
 */
package com.veltania.code.qrscanner.ui

import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.veltania.qr.code.scanner.reader.R
import com.bribeza.base.app.AppBootstrap
import com.blankj.utilcode.util.SizeUtils
import me.drakeet.support.toast.ToastCompat

object ToastHelper {
  private var toast: Toast? = null

  fun showToast(
    isSuccess: Boolean = false,
    content: String,
    isLong: Boolean = false
  ) {
    try {
      // Cancelling the previous toast keeps rapid calls from queuing up.
      toast?.cancel()
      // API 25 uses ToastCompat, whose bad-token listener absorbs that error. Other versions use a
      // plain Toast. In both cases the duration is set again below from isLong.
      toast = if (Build.VERSION.SDK_INT == 25) {
        ToastCompat.makeText(
          AppBootstrap.appContext,
          content,
          Toast.LENGTH_SHORT
        ).setBadTokenListener {
        }
      } else {
        Toast(AppBootstrap.appContext)
      }
      val context = AppBootstrap.appContext
      val view = LayoutInflater.from(context).inflate(R.layout.toast_remind, null)
      val iconResId =
        if (isSuccess) R.mipmap.qr_ic_scan_help_right else R.mipmap.qr_ic_scan_help_error
      view.findViewById<ImageView>(R.id.iv_toast)
        ?.setImageResource(iconResId)
      view.findViewById<TextView>(R.id.tv_toast_content)?.text = content
      // A y offset of -100dp, converted to pixels, moves the toast above the screen center.
      toast?.setGravity(Gravity.CENTER, 0, SizeUtils.dp2px(-100f))
      toast?.duration = if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
      toast?.view = view
      toast?.show()
    } catch (throwable: Throwable) {
      // Any failure falls back to a plain short system toast with the same text.
      throwable.printStackTrace()
      Toast.makeText(
        AppBootstrap.appContext,
        content,
        Toast.LENGTH_SHORT
      ).show()
    }
  }

}
