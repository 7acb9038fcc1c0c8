/*
 * Shows a full-screen dialog that sends the user to the app settings to grant album access, and
 * keeps at most one instance in the companion's current field. showDialog logs an action and
 * creates a dialog only when none is current. dismiss clears current so a later call can show one
 * again. The settings button sets settingsOpened before dismissing, so dismiss skips its own log
 * call: that path logs code 31 only, and every other close logs 32.
 */
package com.veltania.code.qrscanner.scan

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.veltania.code.qrscanner.base.report.ScanReport
import com.veltania.code.qrscanner.base.widget.dialog.base.BaseDialog
import com.veltania.code.qrscanner.utils.openAppSettings
import com.veltania.qr.code.scanner.reader.R
import kotlin.jvm.JvmStatic

class AlbumAuthorityDialog(activity: FragmentActivity?) : BaseDialog(activity) {
	
	companion object {
		
		@SuppressLint("StaticFieldLeak")
		private var current: AlbumAuthorityDialog? = null
		
		@JvmStatic
		fun showDialog(activity: FragmentActivity?) {
			// A dialog is already showing, so a repeat call neither logs nor creates a second one.
			if (current != null) {
				return
			}
			ScanReport.logAlbumAction(30)
			current = AlbumAuthorityDialog(activity)
			current?.show()
		}
		
		fun dismissCurrent() {
			if (current == null) return
			current?.dismiss()
		}
	}
	
	var settingsOpened = false
	
	override fun getRootView(): View {
		// The !! throws if the layout lacks this root id.
		return findViewById<View>(R.id.dialog_album_authority_root)!!
	}
	
	override fun getLayoutId(): Int {
		return R.layout.dialog_album_authority
	}
	
	override fun initViews() {
		
		findViewById<View>(R.id.bt_ok)?.setOnClickListener {
			dismissCurrent()
		}
		
		findViewById<View>(R.id.bt_go_setting)?.setOnClickListener {
			// Must be set before dismissCurrent, because dismiss reads it to decide whether to
			// log.
			this@AlbumAuthorityDialog.settingsOpened = true
			ScanReport.logAlbumAction(31)
			openAppSettings()
			dismissCurrent()
		}
	}
	
	override fun show() {
		super.show()
		// After showing, the dialog window fills the screen, is centered and has no decor padding.
		val window = window
		if (window != null) {
			val params = window.attributes
			params.gravity = Gravity.CENTER
			params.width = LinearLayout.LayoutParams.MATCH_PARENT
			params.height = LinearLayout.LayoutParams.MATCH_PARENT
			window.decorView.setPadding(0, 0, 0, 0)
			window.attributes = params
		}
	}
	
	override fun dismiss() {
		if (!this.settingsOpened) {
			ScanReport.logAlbumAction(32)
		}
		super.dismiss()
		// Clearing current lets the next showDialog call build a new dialog.
		if (current != null) {
			current = null
		}
	}
}
