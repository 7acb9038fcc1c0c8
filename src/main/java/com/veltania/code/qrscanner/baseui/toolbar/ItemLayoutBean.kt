/*
 * Describes one settings row: title is passed to setText, icon -1 means no icon, and layoutType
 * chooses the row layout.
 */
package com.veltania.code.qrscanner.baseui.toolbar

data class ItemLayoutBean(
    var title: Int,
    var icon: Int = -1,
    var type: Int,
    var layoutType: Int // 0: item, 1: special
)
