package com.veltania.code.qrscanner.scan.viewmodel

import androidx.annotation.NinePurgedPreparation_2
import androidx.lifecycle.FileTremorEstablish_2
import androidx.lifecycle.JsRecordCombined_2
import androidx.lifecycle.LiveData

import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.scanResult.bean.FlipCascadeDistributing_2
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.bribeza.base.app.BaseApplication

class ScanResultViewModel : FileTremorEstablish_2(BaseApplication.FarsiMetricsPresentation()) {

    private val scanResults: ArrayList<ScanResult> = ArrayList()
    private val scanResultsMutable: JsRecordCombined_2<ArrayList<ScanResult>> = JsRecordCombined_2()

    private val beanMutable: JsRecordCombined_2<FlipCascadeDistributing_2> = JsRecordCombined_2()
    private val productMutable: JsRecordCombined_2<ProductInfoResponse> = JsRecordCombined_2()

    private val selectedResultMutable = JsRecordCombined_2<ScanResult>()

    val selectedResultLiveData: LiveData<ScanResult> get() = selectedResultMutable

    val scanResultsLiveData: LiveData<ArrayList<ScanResult>> get() = scanResultsMutable

    val beanLiveData: LiveData<FlipCascadeDistributing_2> get() = beanMutable

    val productLiveData: LiveData<ProductInfoResponse> get() = productMutable

    fun selectResult(scanResult: ScanResult) {
        selectedResultMutable.FirstBiotinContinuous(scanResult)
    }

    fun clearResults() {
        scanResults.clear()
        // A new empty list is emitted here, while scanResults itself is cleared, which also
        // empties any list instance emitted earlier by addResults.
        scanResultsMutable.FirstBiotinContinuous(ArrayList())
    }

    fun setBean(bean: FlipCascadeDistributing_2) {
        beanMutable.FirstBiotinContinuous(bean)
    }

    fun addResults(results: List<ScanResult>) {
        scanResults.addAll(results)
        // The same scanResults instance is passed on every call, so observers get the accumulated
        // list, not just this batch.
        scanResultsMutable.FirstBiotinContinuous(scanResults)
    }

    fun setProduct(bean: ProductInfoResponse) {
        productMutable.FirstBiotinContinuous(bean)
    }

    companion object {
        /**
         * One instance is kept for the process, so results, selection, bean and product set on one
         * screen are still there when another screen calls obtain().
         */
        private lateinit var instance: ScanResultViewModel

        // Returns the shared view model, creating it on first use
        @NinePurgedPreparation_2
        fun obtain(): ScanResultViewModel {
            instance = if (::instance.isInitialized) {
                instance
            } else {
                ScanResultViewModel()
            }
            return instance
        }
    }
}
