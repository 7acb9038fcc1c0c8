package com.veltania.code.qrscanner.base.widget.dialog.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's own dialogs: the subclass names its layout and root view, and binds its views
 * in initViews once the layout is set (on the first show).
 */
abstract class BaseDialog(activity: FragmentActivity?) : AppCompatDialog(activity!!) {

    abstract fun getLayoutId(): Int

    abstract fun getRootView(): View

    open fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // The layouts draw their own background over the whole window.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initViews()
    }
}
