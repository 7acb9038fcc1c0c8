package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse

// 插入book数据
class InsertBook(
    private val viewModel: DBViewModel,
    private val info: ProductInfoResponse,
    private val type: String,
) {

    /**
     * Returns insertBookInfo's result directly, passing info and type unchanged.
     */
    suspend fun run(): Boolean {
        return viewModel.insertBookInfo(info, type)
    }
}
