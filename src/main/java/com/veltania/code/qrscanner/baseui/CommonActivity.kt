package com.veltania.code.qrscanner.baseui

import com.veltania.code.qrscanner.base.base.BaseActivity

/**
 * The shared superclass of the app's own screens (HomeActivity, ToolbarCommonActivity,
 * BaseViewBindingActivity): BaseActivity gives them the chosen language, portrait and the
 * hot-splash check. Its only member is the topic hook HomeActivity overrides.
 */
open class CommonActivity : BaseActivity() {

    open fun onTopicsChanged(topicId: Int, topicIds: MutableList<String>?) {}
}
