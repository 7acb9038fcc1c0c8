/*
 * Holds the scan screens' shared state in a single view model reached through getInstance: the
 * accumulated scan results, the current scan result, its source holder, two bitmaps and product
 * info. Writers call the set, update, add and clear methods, which all go through postValue, so
 * they may run off the main thread and observers get the values on the main thread. If several
 * posts land before that dispatch, observers see only the last one.
 */
package com.veltania.code.qrscanner.scan.viewmodel

import android.graphics.Bitmap

import androidx.annotation.MainThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.scanResult.bean.ScanSourceHolder
import com.bribeza.base.app.AppBootstrap

class ScanDataHolder : AndroidViewModel(AppBootstrap.appContext) {

    /**
     * Grows with each addScanResults call until clearScanResults empties it.
     */
    private val scanResults = arrayListOf<ScanResult>()
    private val scanResultsLiveData: MutableLiveData<ArrayList<ScanResult>> = MutableLiveData()
    private val sourceHolderLiveData = MutableLiveData<ScanSourceHolder>()
    private val bitmapLiveData = MutableLiveData<Bitmap>()
    private val secondBitmapLiveData = MutableLiveData<Bitmap>()
    private val scanResultLiveData = MutableLiveData<ScanResult>()
    private val productInfoLiveData = MutableLiveData<ProductInfoResponse>()

    companion object {

        private var instance: ScanDataHolder? = null

        // Shared instance, created on first access
        @MainThread
        fun getInstance(): ScanDataHolder {
            // The first call builds the instance and later calls keep it, so every caller shares
            // the same state.
            instance = if (instance == null) {
                ScanDataHolder()
            } else {
                instance
            }
            return instance!!
        }
    }

    /**
     * Each getter hands out its field typed as LiveData, so values only change
     * through the add, set, update and clear methods of this class.
     */
    fun getScanResult(): LiveData<ScanResult> {
        return scanResultLiveData
    }

    fun getBitmap(): LiveData<Bitmap> {
        return bitmapLiveData
    }

    fun getProductInfo(): LiveData<ProductInfoResponse> {
        return productInfoLiveData
    }

    fun getSecondBitmap(): LiveData<Bitmap> {
        return secondBitmapLiveData
    }

    fun getSourceHolder(): LiveData<ScanSourceHolder> {
        return sourceHolderLiveData
    }

    fun getScanResultsList(): LiveData<ArrayList<ScanResult>> {
        return scanResultsLiveData
    }

    fun setSourceHolder(bean: ScanSourceHolder) {
        sourceHolderLiveData.postValue(bean)
    }

    /**
     * Accepts null, which observers of getBitmap then receive as the current value.
     */
    fun setBitmap(bitmap: Bitmap?) {
        bitmapLiveData.postValue(bitmap)
    }

    fun updateScanResult(sr: ScanResult) {
        scanResultLiveData.postValue(sr)
    }

    fun addScanResults(srs: List<ScanResult>) {
        scanResults.addAll(srs)
        // Posts this same list object every time, so adding 2 results and then 3 gives observers
        // one list of 5.
        scanResultsLiveData.postValue(scanResults)
    }

    fun setSecondBitmap(bitmap: Bitmap?) {
        secondBitmapLiveData.postValue(bitmap)
    }

    fun updateProductInfo(bean: ProductInfoResponse){
        productInfoLiveData.postValue(bean)
    }

    fun clearScanResults() {
        scanResults.clear()
        // Posts a new empty list rather than the cleared backing list.
        scanResultsLiveData.postValue(arrayListOf())
    }

}
