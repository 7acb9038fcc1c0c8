package com.veltania.code.qrscanner.home

import com.veltania.code.qrscanner.history.fragment.HistoryHomeFragment
import com.veltania.code.qrscanner.scan.fragment.ScanFragment
import com.veltania.code.qrscanner.setting.SettingFragment

/**
 * The home tabs in bottom-bar order (0 history, 1 scan, 2 settings), found by their fragments'
 * tags, which are the fragments' simple class names.
 */
object HomeTabs {

    fun indexOfTag(tag: String?): Int = when (tag) {
        HistoryHomeFragment::class.java.simpleName -> 0
        SettingFragment::class.java.simpleName -> 2
        // Unknown or missing tags open the scan tab.
        else -> 1
    }
}
