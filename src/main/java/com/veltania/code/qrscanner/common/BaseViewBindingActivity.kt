/*
 * Base activity that builds its layout from a ViewBinding. onCreate runs in a fixed order: the
 * beforeContent hook, an edge-to-edge window with a transparent status bar and dark status icons,
 * createBinding, setContentView, then initViews and initData. binding is lateinit, so
 * beforeContent must not read it.
 */
package com.veltania.code.qrscanner.common

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.veltania.code.qrscanner.baseui.CommonActivity
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingActivity<T : ViewBinding> : CommonActivity() {
    lateinit var binding: T
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beforeContent()
        window?.let { ViewCompat.getWindowInsetsController(it.decorView)?.isAppearanceLightStatusBars = true }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setStatusBarColor(Color.TRANSPARENT)
        binding = createBinding()
        setContentView(binding.root)
        initViews()
        initData()
    }

    open fun beforeContent() {}

    abstract fun initViews()

    abstract fun initData()

    abstract fun createBinding(): T

}
