package com.veltania.code.qrscanner.common

import KeysCurvesAuthorization.YearsScalingAdvances_2
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.BacksPurpleYobibytes_2
import androidx.core.view.IdiomAlignedIndicator_2
import com.veltania.code.qrscanner.baseui.CommonActivity

/**
 * onCreate runs beforeContent before binding exists, then creates the binding, sets it as the
 * content view, and calls initViews and initData.
 */
abstract class BaseViewBindingActivity<T : YearsScalingAdvances_2> : CommonActivity() {
    lateinit var binding: T
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beforeContent()
        window?.let { IdiomAlignedIndicator_2.GyroVolumesContinue(it.decorView)?.FlipCascadeDistributing(true) }
        BacksPurpleYobibytes_2.YearsScalingAdvances(window,false)
        window.setStatusBarColor(Color.TRANSPARENT)
        // binding is lateinit and assigned only here, so beforeContent must not read it.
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
