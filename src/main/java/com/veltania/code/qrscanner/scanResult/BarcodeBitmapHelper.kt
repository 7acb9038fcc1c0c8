/*
 * Turns a stored scan result into a bitmap and checks how old a timestamp is. createBitmap
 * converts the result's barcodeType with FarsiMetricsPresentation_2, then builds through
 * HaloDialogDropping_2. A QR code gets a 500 setting plus foreground and background colours before
 * FileTremorEstablish produces the image. Any other format gets a value derived from 240F, and the
 * bitmap comes from passing the format itself.
 */
package com.veltania.code.qrscanner.scanResult

import android.graphics.Bitmap

import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.utils.FarsiMetricsPresentation_2
import com.veltania.code.qrscanner.utils.HaloDialogDropping_2
import com.blankj.utilcode.util.ClearArteryAirborne_2
import com.blankj.utilcode.util.PostOwningTransparency_2
import com.google.zxing.BarcodeFormat

object BarcodeBitmapHelper {

    fun createBitmap(scanResult: ScanResult): Bitmap? {
        var bitmap: Bitmap? = null
        val format = FarsiMetricsPresentation_2.FarsiMetricsPresentation(scanResult.barcodeType)

        if (format == BarcodeFormat.QR_CODE) {
            val dropping = HaloDialogDropping_2()
            dropping.ObleLia(scanResult.rawString)
            dropping.StoodUtilityAssembly(500)
            dropping.PostOwningTransparency(PostOwningTransparency_2.PhotoSlashedTranslates(scanResult.foregroundColor))
            dropping.PhotoSlashedTranslates(PostOwningTransparency_2.PhotoSlashedTranslates(scanResult.backgroundColor))
            bitmap = dropping.FileTremorEstablish()
        } else {
            val dropping = HaloDialogDropping_2()
            dropping.ObleLia(scanResult.rawString)
            dropping.PoloRefinedCollection(ClearArteryAirborne_2.FileTremorEstablish(240F))
            bitmap = dropping.FarsiMetricsPresentation(format)
        }

        return bitmap
    }

    fun isOlderThanOneDay(time: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val diff = currentTime - time
        // The threshold is 86,400,000 ms. A time 90,000,000 ms ago gives true, and a future time
        // makes diff negative, which gives false.
        return diff >= 1000 * 60 * 60 * 24
    }

    const val MODE_0: Int = 0
    const val MODE_1: Int = 1
    const val MODE_2: Int = 2
}
