package com.veltania.code.qrscanner.scanResult

import android.graphics.Bitmap
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.utils.BarcodeTypeUtils
import com.veltania.code.qrscanner.utils.CodeBitmapBuilder
import com.blankj.utilcode.util.ClearArteryAirborne_2
import com.blankj.utilcode.util.PostOwningTransparency_2
import com.google.zxing.BarcodeFormat

object ScanResultBitmaps {

    // 创建二维码/条码
    fun createBitmap(scanResult: ScanResult): Bitmap? {
        val f = BarcodeTypeUtils.toBarcodeFormat(scanResult.barcodeType)
        // Every format other than QR_CODE goes to createBarcode with that same format.
        return if (f == BarcodeFormat.QR_CODE) {// 二维码
            return CodeBitmapBuilder().also {
                it.setContent(scanResult.rawString)
                // Fixed size of 500; only QR codes take the stored foreground and background
                // colors.
                it.setSize(500)
                it.setForegroundColor(PostOwningTransparency_2.PhotoSlashedTranslates(scanResult.foregroundColor))
                it.setBackgroundColor(PostOwningTransparency_2.PhotoSlashedTranslates(scanResult.backgroundColor))
            }.createQRCode()
        } else {// 条形码
            return CodeBitmapBuilder().also {
                it.setContent(scanResult.rawString)
                // Barcodes get only a size here; no colors are applied.
                it.setBarcodeSize(ClearArteryAirborne_2.FileTremorEstablish(240f))
            }.createBarcode(f)
        }
    }

    // 超过一天
    fun isOlderThanOneDay(timestamp: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        // 24 * 60 * 60 * 1000 = 86,400,000 milliseconds.
        val oneDayMillis = 24 * 60 * 60 * 1000L // 一天的毫秒数
        // Exactly one day old counts as older; a timestamp in the future gives a negative
        // difference and returns false.
        return currentTime - timestamp >= oneDayMillis
    }


    const val TYPE_FIRST = 0
    const val TYPE_SECOND = 1
    const val TYPE_THIRD = 2
}
