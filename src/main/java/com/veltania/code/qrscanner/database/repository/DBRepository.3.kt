package com.veltania.code.qrscanner.database.repository

import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.FoodInfo
import com.veltania.code.qrscanner.database.entity.ProductAmazonInfo
import com.veltania.code.qrscanner.database.entity.ScanResult
import java.util.Date

class DBRepository : BaseRepository() {


    /**
     * The DAO call is a plain argument, so it runs before wrapResult is entered and wrapResult
     * only gets its returned value. The same holds for every method below.
     */
    private suspend fun updateResultByResult(result: ScanResult) = wrapResult(
        YLDataBase.getInstance().scanResultDao().updateResult(result)
    )




    private suspend fun insertProductAmazonInfo(info: ProductAmazonInfo) = wrapResult(
        YLDataBase.getInstance().productDao().insertProductAmazonInfo(info)
    )

    private suspend fun updateScanResultFormat(id: Int, format: String) = wrapResult(
        YLDataBase.getInstance().scanResultDao().updateScanResultFormat(id,format)
    )


    private suspend fun insertFoodInfo(info: FoodInfo) = wrapResult(
        YLDataBase.getInstance().foodDao().insertFoodInfo(info)
    )

    /**
     * The DAO takes the collection flag first and the time bounds after it, which differs from
     * this method's parameter order, so keep this mapping in step when either signature changes.
     */
    private suspend fun queryScanResultNoteNotNullAndCollection(
        beginTime: Date,
        endTime: Date,
        collection: Boolean
    ) = wrapResult(
        YLDataBase.getInstance().scanResultDao()
            .queryScanResultNoteNotNullAndCollection(collection, beginTime, endTime)
    )


    private suspend fun updateScanResultCollection(scanResultId: Int, isCollection: Boolean) =
        wrapResult(
            YLDataBase.getInstance().scanResultDao()
                .updateScanResultCollection(scanResultId, isCollection)
        )


    private suspend fun updateScanResultProductName(
        id: Int,
        productName: String
    ) = wrapResult(
        YLDataBase.getInstance().scanResultDao().updateScanResultProductName(id,productName)
    )
}
