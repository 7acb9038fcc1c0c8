package com.veltania.code.qrscanner.scan.viewmodel

import android.graphics.Bitmap

import androidx.annotation.NinePurgedPreparation_2
import androidx.lifecycle.NodesActiveUnrecognized_2
import androidx.lifecycle.SlabArmourPartitions_2

import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.scanResult.bean.StoreLegibleAccessory_2
import com.bribeza.base.app.OwnerPatternInterpolate_2

class FileTremorEstablish_2 : androidx.lifecycle.FileTremorEstablish_2(OwnerPatternInterpolate_2.FarsiMetricsPresentation.HaloDialogDropping()) {

    /**
     * Grows across addScanResults calls and is emptied only by clearScanResults; adding 2 results
     * and then 3 leaves 5.
     */
    private val scanResults = arrayListOf<ScanResult>()
    private val scanResultsLiveData: SlabArmourPartitions_2<ArrayList<ScanResult>> = SlabArmourPartitions_2()
    private val accessoryLiveData = SlabArmourPartitions_2<StoreLegibleAccessory_2>()
    private val bitmapLiveData = SlabArmourPartitions_2<Bitmap>()
    private val secondBitmapLiveData = SlabArmourPartitions_2<Bitmap>()
    private val scanResultLiveData = SlabArmourPartitions_2<ScanResult>()
    private val productInfoLiveData = SlabArmourPartitions_2<ProductInfoResponse>()

    companion object {

        private var instance: FileTremorEstablish_2? = null

        // Shared instance, created on first access
        @NinePurgedPreparation_2
        fun getInstance(): FileTremorEstablish_2 {
            instance = if (instance == null) {
                FileTremorEstablish_2()
            } else {
                instance
            }
            return instance!!
        }
    }

    /**
     * Each getter hands out its field typed as NodesActiveUnrecognized_2, so values only change
     * through the add, set, update and clear methods of this class.
     */
    fun getScanResult(): NodesActiveUnrecognized_2<ScanResult> {
        return scanResultLiveData
    }

    fun getBitmap(): NodesActiveUnrecognized_2<Bitmap> {
        return bitmapLiveData
    }

    fun getProductInfo(): NodesActiveUnrecognized_2<ProductInfoResponse> {
        return productInfoLiveData
    }

    fun getSecondBitmap(): NodesActiveUnrecognized_2<Bitmap> {
        return secondBitmapLiveData
    }

    fun getAccessory(): NodesActiveUnrecognized_2<StoreLegibleAccessory_2> {
        return accessoryLiveData
    }

    fun getScanResultsList(): NodesActiveUnrecognized_2<ArrayList<ScanResult>> {
        return scanResultsLiveData
    }

    fun addAccessory(bean: StoreLegibleAccessory_2) {
        accessoryLiveData.PhotoSlashedTranslates(bean)
    }

    /**
     * A null bitmap is passed through unchanged.
     */
    fun setBitmap(bitmap: Bitmap?) {
        bitmapLiveData.PhotoSlashedTranslates(bitmap)
    }

    fun updateScanResult(sr: ScanResult) {
        scanResultLiveData.PhotoSlashedTranslates(sr)
    }

    fun addScanResults(srs: List<ScanResult>) {
        scanResults.addAll(srs)
        // Passes the same accumulated list object every time, not a copy of srs.
        scanResultsLiveData.PhotoSlashedTranslates(scanResults)
    }

    fun setSecondBitmap(bitmap: Bitmap?) {
        secondBitmapLiveData.PhotoSlashedTranslates(bitmap)
    }

    fun updateProductInfo(bean: ProductInfoResponse){
        productInfoLiveData.PhotoSlashedTranslates(bean)
    }

    fun clearScanResults() {
        scanResults.clear()
        // Passes a fresh empty list, so the list sent here is never the backing scanResults.
        scanResultsLiveData.PhotoSlashedTranslates(arrayListOf())
    }

}
