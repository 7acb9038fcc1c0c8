package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse

// 插入自定义数据
class InsertCustom(
    private val viewModel: DBViewModel,
    private val info: ProductInfoResponse,
) {

    /**
     * Unlike the other inserts, no type is passed to insertCustomInfo.
     */
    suspend fun run(): Boolean {
        return viewModel.insertCustomInfo(info)
    }
}
