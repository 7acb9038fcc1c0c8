/*
 * Holds string keys and a process-wide current source value, plus helpers for one-dimensional
 * ZXing barcodes. format turns a stored ordinal back into one of nine supported formats. canEncode
 * tests content against a format by running the matching ZXing writer, and pickBestFormat walks a
 * preference list through canEncode and returns the first format that accepts the content. flag
 * gives each listed format its own power-of-two value, so several formats can be combined in one
 * integer.
 */
package com.veltania.code.qrscanner.generate

import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.oned.UPCAWriter
import com.google.zxing.oned.UPCEWriter

class GenerateParams {

    companion object {

        const val KEY_TYPE = "generate_type"
        const val KEY_TYPE_TITLE = "generate_type_title"
        const val KEY_SOURCE = "generate_source"
        const val KEY_SOURCE_SECONDARY = "generate_source"
        const val KEY_BARCODE_SOURCE = "generate_barcode_source"
        const val KEY_IS_FROM_CLIPBOARD = "generate_is_from_clipboard"
        /**
         * Kept in the companion, so one value is shared by every caller in the process until it is
         * set again.
         */
        private var currentSource = ""
        fun getCurrentSource() = currentSource
        fun setCurrentSource(source: String) {
            currentSource = source
        }

        /**
         * Inverse of BarcodeFormat.ordinal for the nine formats the writers below handle; any
         * other ordinal, such as that of QR_CODE, gives null.
         */
        fun format(ordinal: Int): BarcodeFormat? {
            return when {
                ordinal == BarcodeFormat.ITF.ordinal -> BarcodeFormat.ITF
                ordinal == BarcodeFormat.CODABAR.ordinal -> BarcodeFormat.CODABAR
                ordinal == BarcodeFormat.EAN_8.ordinal -> BarcodeFormat.EAN_8
                ordinal == BarcodeFormat.EAN_13.ordinal -> BarcodeFormat.EAN_13
                ordinal == BarcodeFormat.CODE_39.ordinal -> BarcodeFormat.CODE_39
                ordinal == BarcodeFormat.CODE_93.ordinal -> BarcodeFormat.CODE_93
                ordinal == BarcodeFormat.CODE_128.ordinal -> BarcodeFormat.CODE_128
                ordinal == BarcodeFormat.UPC_A.ordinal -> BarcodeFormat.UPC_A
                ordinal == BarcodeFormat.UPC_E.ordinal -> BarcodeFormat.UPC_E
                else -> null
            }
        }

        fun canEncode(format: BarcodeFormat, content: String): Boolean {
            // Only whether encoding succeeds matters, and the encoded pattern is discarded. A
            // writer throws on content its format rejects, such as letters for EAN_13; the
            // exception is caught and reported as false.
            val result = try {
                when (format) {
                    BarcodeFormat.ITF -> {
                        ITFWriter().encode(content)
                    }
                    BarcodeFormat.CODABAR -> {
                        CodaBarWriter().encode(content)
                    }
                    BarcodeFormat.EAN_8 -> {
                        EAN8Writer().encode(content)
                    }
                    BarcodeFormat.EAN_13 -> {
                        EAN13Writer().encode(content)
                    }
                    BarcodeFormat.CODE_39 -> {
                        Code39Writer().encode(content)
                    }
                    BarcodeFormat.CODE_93 -> {
                        Code93Writer().encode(content)
                    }
                    BarcodeFormat.CODE_128 -> {
                        Code128Writer().encode(content)
                    }
                    BarcodeFormat.UPC_A -> {
                        // UPC_A goes through the sized encode call. The 100 by 100 size does not
                        // matter, because the resulting matrix is only checked for null.
                        UPCAWriter().encode(content, BarcodeFormat.UPC_A, 100, 100)
                    }
                    BarcodeFormat.UPC_E -> {
                        UPCEWriter().encode(content)
                    }
                    else -> null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            return result != null
        }


        // Bit flag for each format; unlisted formats map to 256
        fun flag(format: BarcodeFormat): Int {
            // Example: a set holding CODE_128 and EAN_13 is 1 or 32, which is 33; every format
            // outside this list shares 256.
            return when (format) {
                BarcodeFormat.CODE_128 -> 1
                BarcodeFormat.CODE_39 -> 2
                BarcodeFormat.CODE_93 -> 4
                BarcodeFormat.EAN_13 -> 32
                BarcodeFormat.EAN_8 -> 64
                BarcodeFormat.ITF -> 128
                BarcodeFormat.CODABAR -> 8
                BarcodeFormat.UPC_A -> 512
                BarcodeFormat.UPC_E -> 1024
                else -> 256
            }
        }

        fun pickBestFormat(format: List<BarcodeFormat>, content: String): BarcodeFormat? {
            // List order sets priority: with [EAN_13, CODE_128] and content "hello", EAN_13
            // rejects the letters and CODE_128 is returned. An empty list, or a list where no
            // format matches, gives null.
            format.forEach {
                if (canEncode(it, content)) {
                    return it
                }
            }
            return null
        }
    }
}
