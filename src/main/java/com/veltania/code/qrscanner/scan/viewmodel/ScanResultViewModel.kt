/*
 * Holds scan-screen state in LiveData streams: a growing list of scan results, a selected result
 * and two product-info values. Callers push data through the setter methods, each publishing with
 * postValue, and observers read the read-only LiveData properties. obtain() returns one stored
 * instance rather than going through a ViewModelProvider, so every caller shares the same streams.
 */
package com.veltania.code.qrscanner.scan.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData

import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.scanResult.bean.ProductDetailInfoBean
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.bribeza.base.app.AppBootstrap

class ScanResultViewModel : AndroidViewModel(AppBootstrap.appContext) {

    /**
     * Backing list that addResults appends to; entries stay across calls until clearResults
     * empties it.
     */
    private val scanResults: ArrayList<ScanResult> = ArrayList()
    private val scanResultsMutable: MutableLiveData<ArrayList<ScanResult>> = MutableLiveData()

    private val beanMutable: MutableLiveData<ProductDetailInfoBean> = MutableLiveData()
    private val productMutable: MutableLiveData<ProductInfoResponse> = MutableLiveData()

    private val selectedResultMutable = MutableLiveData<ScanResult>()

    val selectedResultLiveData: LiveData<ScanResult> get() = selectedResultMutable

    val scanResultsLiveData: LiveData<ArrayList<ScanResult>> get() = scanResultsMutable

    val beanLiveData: LiveData<ProductDetailInfoBean> get() = beanMutable

    val productLiveData: LiveData<ProductInfoResponse> get() = productMutable

    fun selectResult(scanResult: ScanResult) {
        // postValue may be called off the main thread; if several posts land before the main
        // thread runs, observers get only the last one.
        selectedResultMutable.postValue(scanResult)
    }

    fun clearResults() {
        scanResults.clear()
        scanResultsMutable.postValue(ArrayList())
    }

    fun setBean(bean: ProductDetailInfoBean) {
        beanMutable.postValue(bean)
    }

    fun addResults(results: List<ScanResult>) {
        scanResults.addAll(results)
        // The backing list itself is posted, so after calls adding 2 and then 3 results, observers
        // hold one list of 5 entries.
        scanResultsMutable.postValue(scanResults)
    }

    fun setProduct(bean: ProductInfoResponse) {
        productMutable.postValue(bean)
    }

    companion object {
        private lateinit var instance: ScanResultViewModel

        // Returns the shared view model, creating it on first use
        @MainThread
        fun obtain(): ScanResultViewModel {
            // Once the instance is set it is reused, so only the first call constructs a view
            // model.
            instance = if (::instance.isInitialized) {
                instance
            } else {
                ScanResultViewModel()
            }
            return instance
        }
    }
}
