/*
 * Renders a stored scan result back into a code image and checks whether a timestamp is at least a
 * day old.
 */
package com.veltania.code.qrscanner.scanResult

import android.graphics.Bitmap
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.utils.BarcodeFormatMapper
import com.veltania.code.qrscanner.utils.BarcodeGenerator
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.zxing.BarcodeFormat

object ScanResultBitmaps {

    // 创建二维码/条码
    fun createBitmap(scanResult: ScanResult): Bitmap? {
        // QR codes get a 500-size image in the row's stored colours; every other format is encoded
        // as a 240dp-wide barcode without setting colours.
        val f = BarcodeFormatMapper.toBarcodeFormat(scanResult.barcodeType)
        return if (f == BarcodeFormat.QR_CODE) {// 二维码
            return BarcodeGenerator().also {
                it.content = scanResult.rawString
                it.size = 500
                it.foregroundColor = ColorUtils.string2Int(scanResult.foregroundColor)
                it.backgroundColor = ColorUtils.string2Int(scanResult.backgroundColor)
            }.createQrCode()
        } else {// 条形码
            return BarcodeGenerator().also {
                it.content = scanResult.rawString
                it.width = SizeUtils.dp2px(240f)
            }.encodeBarcode(f)
        }
    }

    // 超过一天
    fun isOlderThanOneDay(timestamp: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val oneDayMillis = 24 * 60 * 60 * 1000L // 一天的毫秒数
        // Example: a timestamp exactly 86,400,000 ms old returns true because of >=; a future
        // timestamp gives a negative difference and returns false.
        return currentTime - timestamp >= oneDayMillis
    }


    const val TYPE_FIRST = 0
    const val TYPE_SECOND = 1
    const val TYPE_THIRD = 2
}
