/*
 * Turns one power-of-two barcode flag into a ZXing BarcodeFormat or a display label. Both
 * functions use the same flag table, and any value not listed falls back to Code 128.
 */
package com.veltania.code.qrscanner.utils

import com.google.zxing.BarcodeFormat

// Maps the app's barcode type flags to ZXing formats and display names
object BarcodeFormatMapper {
    /**
     * Matches exact values only, so a combined flag such as 3 (1 plus 2) is not split and gives
     * CODE_128.
     */
    fun toBarcodeFormat(format: Int): BarcodeFormat {
        return when (format) {
            1 -> BarcodeFormat.CODE_128
            2 -> BarcodeFormat.CODE_39
            4 -> BarcodeFormat.CODE_93
            8 -> BarcodeFormat.CODABAR
            16 -> BarcodeFormat.DATA_MATRIX
            32 -> BarcodeFormat.EAN_13
            64 -> BarcodeFormat.EAN_8
            128 -> BarcodeFormat.ITF
            256 -> BarcodeFormat.QR_CODE
            512 -> BarcodeFormat.UPC_A
            1024 -> BarcodeFormat.UPC_E
            2048 -> BarcodeFormat.PDF_417
            4096 -> BarcodeFormat.AZTEC
            else -> BarcodeFormat.CODE_128
        }
    }

    /**
     * Keep in step with toBarcodeFormat so each flag's label names the format it maps to.
     */
    fun toDisplayName(format: Int): String = when (format) {
        1 -> "Code 128"
        2 -> "Code 39"
        4 -> "Code 93"
        8 -> "Codabar"
        16 -> "DATA MATRIX"
        32 -> "EAN 13"
        64 -> "EAN 8"
        128 -> "ITF"
        256 -> "QR Code"
        512 -> "UPC A"
        1024 -> "UPC E"
        2048 -> "PDF417"
        4096 -> "AZTEC"
        else -> "Code 128"
    }
}
