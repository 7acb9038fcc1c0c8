package com.veltania.code.qrscanner.database.repository

import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.GoogleBookInfo
import com.veltania.code.qrscanner.database.entity.ProductWalmartInfo

// Each function runs its DAO call first, then hands the result on through callDB.
class DBRepository : BaseRepository() {

    /**
     * The DAO call is an argument, so it runs before callDB is entered; anything it throws reaches
     * the caller without passing through callDB.
     */
    private suspend fun updateScanResultThumbnail(id: Int, thumbnail: String) =
        callDB(YLDataBase.database.scanResultDao().updateScanResultThumbnail(id, thumbnail))

    private suspend fun deleteResultById(id: Int) =
        callDB(YLDataBase.database.scanResultDao().deleteResultById(id))

    private suspend fun loadGoogleBookInfo(isbn: String) =
        callDB(YLDataBase.database.googleBookDao().loadGoogleBookInfo(isbn))

    private suspend fun insertWalmartInfo(productWalmartInfo: ProductWalmartInfo) =
        callDB(YLDataBase.database.walmartInfoDao().insertWalmartInfo(productWalmartInfo))

    /**
     * Rows are selected by productId, not by the integer id the other scan result updates take.
     */
    private suspend fun updateScanResultProductStatus(productId: String, priceUsd: Long, status: Int) =
        callDB(YLDataBase.database.scanResultDao().updateScanResultProductStatus(productId, priceUsd, status))

    private suspend fun insertGoogleBookInfo(googleBookInfo: GoogleBookInfo) =
        callDB(YLDataBase.database.googleBookDao().insertGoogleBookInfo(googleBookInfo))

    private suspend fun updateForegroundAndBackground(id: Int, foreground: String, background: String) =
        callDB(YLDataBase.database.scanResultDao().updateForegroundAndBackground(id, foreground, background))
}
