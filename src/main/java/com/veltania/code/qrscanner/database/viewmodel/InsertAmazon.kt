package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse

// 插入amazon数据
class InsertAmazon(
    private val viewModel: DBViewModel,
    private val info: ProductInfoResponse,
    private val type: String,
) {

    /**
     * Returns insertAmazonInfo's result directly, passing type through unchanged.
     */
    suspend fun run(): Boolean {
        return viewModel.insertAmazonInfo(info, type)
    }
}
