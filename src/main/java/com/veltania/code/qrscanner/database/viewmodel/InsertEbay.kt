package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse

// 插入ebay数据
class InsertEbay(
    private val viewModel: DBViewModel,
    private val info: ProductInfoResponse,
    private val type: String,
) {

    /**
     * Returns insertEbayInfo's result directly, with no checks before the call.
     */
    suspend fun run(): Boolean {
        return viewModel.insertEbayInfo(info, type)
    }
}
