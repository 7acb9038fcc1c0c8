package com.veltania.code.qrscanner.database.repository

import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.CustomInfo
import java.util.Date

/**
 * Each DAO call below runs before wrapResult is entered, so wrapResult receives its finished
 * return value.
 */
class DBRepository : BaseRepository() {

    private suspend fun loadProductEBayInfo(code: String) =
        wrapResult(YLDataBase.db.productEBayInfoDao.findByCode(code))

    private suspend fun loadScanResultById(id: Int) =
        wrapResult(
            YLDataBase.db.scanResultDao.findById(id)
        )

    private suspend fun updateScanResultGoogleBookStatus(
        googleBookStatus: String,
        googleBookTime: Long,
        id: Int
    ) =
        wrapResult(
            YLDataBase.db.scanResultDao.updateGoogleBookStatus(
                googleBookStatus,
                googleBookTime,
                id
            )
        )

    private suspend fun updateScanResultFoodStatus(
        foodStatus: String,
        foodTime: Long,
        id: Int
    ) =
        wrapResult(
            YLDataBase.db.scanResultDao.updateFoodStatus(
                foodStatus,
                foodTime,
                id
            )
        )

    private suspend fun insertCustomInfo(customInfo: CustomInfo) =
        wrapResult(
            YLDataBase.db.customInfoDao.insert(customInfo)
        )

    /**
     * The DAO takes isCollection first, then the dates and format, unlike this method's parameter
     * order; keep that mapping when editing either signature.
     */
    private suspend fun queryDateResultByFormatAndCollection(
        start: Date,
        end: Date,
        isCollection: Boolean,
        format: String
    ) =
        wrapResult(
            YLDataBase.db.scanResultDao.queryByDateAndFormat(
                isCollection,
                start,
                end,
                format
            )
        )

    /**
     * The third argument is always true, so this range query never asks for the false case.
     */
    private suspend fun queryGenerateBarCodeIsCollection(
        start: Date,
        end: Date
    ) =
        wrapResult(
            YLDataBase.db.scanResultDao.queryByDates(start, end, true)
        )

}
