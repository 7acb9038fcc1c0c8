package com.veltania.code.qrscanner.database.repository

import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.ScanResult
import java.util.Date

/**
 * Each method fetches the database through YLDataBase.getInstance() on every call and passes the
 * DAO result to the inherited handleResult.
 */
class DBRepository : BaseRepository() {
    /**
     * The DAO takes the flag s first, so the arguments are reordered here rather than passed
     * through in order.
     */
    private suspend fun queryScanResultByFormat(startDate: Date,endDate: Date,s:Boolean, format: String) = handleResult(YLDataBase.getInstance().scanResultDao().queryScanResultByFormat(s,startDate,endDate,format))

    /**
     * Named arguments bind content to the DAO's value parameter whatever its position.
     */
    private suspend fun queryScanResultByKey(content: String,startDate: Date,endDate: Date) = handleResult(YLDataBase.getInstance().scanResultDao().queryScanResultByKey(value =  content,startDate = startDate, endDate = endDate))

    private suspend fun deleteResultByResult(result: ScanResult) = handleResult(YLDataBase.getInstance().scanResultDao().deleteResult(result))

    private suspend fun insertResult(result: ScanResult) = handleResult(YLDataBase.getInstance().scanResultDao().insertResult(result))

    private suspend fun loadProductWalmartInfo(s: String) = handleResult(YLDataBase.getInstance().productWalmartInfoDao().loadProductWalmartInfo(s))

    private suspend fun loadCustomInfo(s: String) = handleResult(YLDataBase.getInstance().customInfoDao().loadCustomInfo(s))

    private suspend fun loadScanResultByDate(isScan:Boolean,startDate:Date,endDate: Date) = handleResult(YLDataBase.getInstance().scanResultDao().queryScanResultByDate(isScan,startDate,endDate))
}
