/*
 * Mutable holder for one barcode color option, pairing an icon value and a color with two
 * selection flags; every field has a default.
 */
package com.veltania.code.qrscanner.scanResult.bean

data class BarcodeColorStylizeBean(
    var colorIcon: Int = 0,
    var isSelect: Boolean = false,
    var isWhiteSelectIcon: Boolean = true,
    var color: Int = 0
) {

    override fun toString(): String =
        "BarcodeColorStylizeBean(colorIcon=$colorIcon, isSelect=$isSelect, isWhiteSelectIcon=$isWhiteSelectIcon, color=$color)"
}
