/*
 * Mutable data holder pairing a title, a ZXing BarcodeFormat and a keyForType string; type has no
 * default, so it must always be passed.
 */
package com.veltania.code.qrscanner.generate.bean

import com.google.zxing.BarcodeFormat

data class GenerateBarCodeBean(
    var title: String = "",
    var type: BarcodeFormat,
    var keyForType: String = ""
)
{
    override fun toString(): String {
        return "GenerateBarCodeBean(title=$title, type=$type, keyForType=$keyForType)"
    }
}
