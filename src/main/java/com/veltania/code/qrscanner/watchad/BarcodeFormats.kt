/*
 * Defines fixed string keys for barcode format names, each constant equal to its own name.
 */
package com.veltania.code.qrscanner.watchad

object BarcodeFormats {
    const val CODE39 = "CODE39"
    const val EAN13 = "EAN13"
    const val CODABAR = "CODABAR"
    const val UPCA = "UPCA"
    const val UPCE = "UPCE"
    const val CODE93 = "CODE93"
    const val CODE128 = "CODE128"
    const val IFT = "IFT"
    const val EAN8 = "EAN8"
}
