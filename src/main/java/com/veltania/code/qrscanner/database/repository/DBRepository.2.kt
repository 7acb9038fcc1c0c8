package com.veltania.code.qrscanner.database.repository

import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.ProductEBayInfo
import java.util.Date

// Repository that reads and writes scan results, food info and product info through the
// database DAOs, and hands each DAO result back through the base repository.
class DBRepository : BaseRepository() {
    /**
     * Each call fetches the database again through getInstance() instead of keeping a reference in
     * this repository.
     */
    private suspend fun loadProductAmazonInfo(asin: String) = wrapResult(
        YLDataBase.Companion
            .getInstance().productAmazonInfoDao()
            .loadProductAmazonInfo(asin)
    )

    private suspend fun insertProductEBayInfo(info: ProductEBayInfo) = wrapResult(
        YLDataBase.Companion
            .getInstance().productEBayInfoDao()
            .insertProductEBayInfo(info)
    )

    // scan
    private suspend fun loadScanResultByCollection(collectBol: Boolean) = wrapResult(
        YLDataBase.Companion
            .getInstance().scanResultDao()
            .loadScanResultByCollection(collectBol)
    )

    private suspend fun updateScanResultNote(uid: Int, note: String) = wrapResult(
        YLDataBase.Companion
            .getInstance().scanResultDao()
            .updateScanResultNote(uid, note)
    )

    private suspend fun deleteAllGenerate() = wrapResult(
        YLDataBase.Companion
            .getInstance().scanResultDao()
            .deleteAllGenerate()
    )

    /**
     * Start and end go to the DAO in the order given. Nothing here checks that start is before
     * end.
     */
    private suspend fun queryScanResultByGenerateBarcode(startTime: Date, endTime: Date) =
        wrapResult(
            YLDataBase.Companion
                .getInstance().scanResultDao()
                .queryScanResultByGenerateBarcode(startTime, endTime)
        )

    /**
     * The DAO takes the collection flag first and the time range after it, so the arguments are
     * reordered here. Keep that mapping if either signature changes.
     */
    private suspend fun queryScanResultNoteNotNull(
        startTime: Date,
        endTime: Date,
        collectBol: Boolean,
    ) = wrapResult(
        YLDataBase.Companion
            .getInstance().scanResultDao()
            .queryScanResultNoteNotNull(collectBol, startTime, endTime)
    )

    // fc
    private suspend fun loadFoodInfo(itemNumber: String) =
        wrapResult(
            YLDataBase.Companion.getInstance()
                .foodInfoDao()
                .loadFoodInfo(itemNumber)
        )

}
