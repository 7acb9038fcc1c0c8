/*
 * Gives the app one suspend entry point for each operation on scan results and on cached food,
 * book, product and custom info, most of them returning a Result. A public method hands
 * safeApiCall a lambda. The lambda calls a private helper, which calls db(), takes one DAO from
 * it, runs a single DAO method and passes that method's return value to execute. The repository
 * keeps no fields, so calls share only the database that YLDataBase.getDatabase() returns and need
 * no set order. Where a public method declares no return type, Kotlin infers it from the helper
 * chain.
 */
package com.veltania.code.qrscanner.database.repository

import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.CustomInfo
import com.veltania.code.qrscanner.database.entity.FoodInfo
import com.veltania.code.qrscanner.database.entity.GoogleBookInfo
import com.veltania.code.qrscanner.database.entity.ProductAmazonInfo
import com.veltania.code.qrscanner.database.entity.ProductEBayInfo
import com.veltania.code.qrscanner.database.entity.ProductWalmartInfo
import com.veltania.code.qrscanner.database.entity.Result
import com.veltania.code.qrscanner.database.entity.ScanResult
import java.util.Date

/**
 * Repository that reads and writes scan results, food info and product info through the database
 * DAOs. Each public call runs its database work through safeApiCall, so an exception becomes a
 * Result.Error; each private helper hands the DAO's value to execute, where null is an Error.
 * The database is fetched through getDatabase() on every call instead of being kept here.
 */
class DBRepository : BaseRepository() {

    /**
     * Called inside each helper, so the database and DAO are looked up only when a helper runs,
     * never when the repository is constructed.
     */
    private fun db() = YLDataBase.getDatabase()

    // scan

    suspend fun insert(result: ScanResult) = safeApiCall({ insertResult(result) })

    /**
     * The wrapper's result is dropped, so callers cannot see whether the update ran.
     */
    suspend fun updateResult(result: ScanResult) {
        safeApiCall({ updateResultByResult(result) })
    }

    /**
     * Declared Result<Unit>, unlike the Int results of the note and format updates below. These
     * declared types must stay compatible with what execute returns for the DAO call, or the code
     * stops compiling.
     */
    suspend fun updateResultCollection(id: Int, isCollection: Boolean): Result<Unit> =
        safeApiCall({ updateScanResultCollection(id, isCollection) })

    suspend fun updateResultNote(id: Int, note: String): Result<Int> =
        safeApiCall({ updateScanResultNote(id, note) })

    suspend fun updateResultFormat(id: Int, format: String): Result<Int> =
        safeApiCall({ updateScanResultFormat(id, format) })

    /**
     * link reaches the DAO's updateThumbnail unchanged; only the parameter name differs between
     * the layers.
     */
    suspend fun updateResultThumbnail(id: Int, link: String) =
        safeApiCall({ updateScanResultThumbnail(id, link) })

    suspend fun updateResultProductName(id: Int, productName: String) =
        safeApiCall({ updateScanResultProductName(id, productName) })

    /**
     * Colors are passed by position through both layers, so swapping foreground and background at
     * a call site swaps them in the DAO call too.
     */
    suspend fun updateQRCodeForegroundColorAndBackgroundColor(
        id: Int,
        foreground: String,
        background: String
    ) = safeApiCall({ updateForegroundAndBackground(id, foreground, background) })

    /**
     * rawString, timestamp and status keep the same order through the helper into
     * updateProductRequestState. The book and food status methods below follow the same pattern,
     * each with its own DAO method.
     */
    suspend fun updateProductInfoStatus(rawString: String, timestamp: Long, status: Int): Result<Int> =
        safeApiCall({ updateScanResultProductStatus(rawString, timestamp, status) })

    suspend fun updateGoogleBookStatus(rawString: String, timestamp: Long, status: Int): Result<Int> =
        safeApiCall({ updateScanResultGoogleBookStatus(rawString, timestamp, status) })

    suspend fun updateFoodStatus(rawString: String, timestamp: Long, status: Int): Result<Int> =
        safeApiCall({ updateScanResultFoodStatus(rawString, timestamp, status) })

    /**
     * Two overloads share this name, and Kotlin picks the entity form or the Int id form from the
     * argument's type at compile time.
     */
    suspend fun deleteResult(result: ScanResult) = safeApiCall({ deleteResultByResult(result) })

    suspend fun deleteResult(id: Int) = safeApiCall({ deleteResultById(id) })

    /**
     * true deletes every scanned row, false every generated one; the chosen delete's Result is
     * returned unchanged, so failures reach the caller.
     */
    suspend fun deleteAll(isScan: Boolean): Result<Unit> =
        safeApiCall({ if (isScan) deleteAllScan() else deleteAllGenerate() })

    /**
     * With no declared type, the Result type is inferred from the helper, so changing getById's
     * return type changes this method's signature as well.
     */
    suspend fun loadResultById(id: Int) = safeApiCall({ loadScanResultById(id) })

    suspend fun loadResultByIsScan(isScan: Boolean) = safeApiCall({ loadResult(isScan) })

    suspend fun loadResultByCollection(isCollection: Boolean) =
        safeApiCall({ loadScanResultByCollection(isCollection) })

    /**
     * Null bounds are passed through unchanged; the DAO's BETWEEN then matches no row.
     */
    suspend fun loadResultByDate(isScan: Boolean, from: Date?, to: Date?): Result<List<ScanResult>> =
        safeApiCall({ loadScanResultByDate(isScan, from, to) })

    /**
     * The public order is isScan, from, to, while the helper takes from, to, isScan, so the lambda
     * reorders them. The helper then fixes the collection argument to true.
     */
    suspend fun loadScanResultByDateAndCollection(
        isScan: Boolean, from: Date?, to: Date?
    ): Result<List<ScanResult>> = safeApiCall({ queryScanResultIsCollection(from, to, isScan) })

    /**
     * Same reordering as above: the flag is first here, third in the helper and first again at the
     * DAO.
     */
    suspend fun queryResultByFormat(isScan: Boolean, from: Date?, to: Date?, format: String) =
        safeApiCall({ queryScanResultByFormat(from, to, isScan, format) })

    suspend fun loadScanResultByFormatAndCollection(
        isScan: Boolean,
        from: Date?,
        to: Date?,
        format: String
    ) = safeApiCall({ queryDateResultByFormatAndCollection(from, to, isScan, format) })

    suspend fun queryResultNoteNotNull(isScan: Boolean, from: Date?, to: Date?) =
        safeApiCall({ queryScanResultNoteNotNull(from, to, isScan) })

    suspend fun queryResultNoteNotNullAndCollection(
        isScan: Boolean, from: Date?, to: Date?
    ): Result<List<ScanResult>> = safeApiCall({ queryScanResultNoteNotNullAndCollection(from, to, isScan) })

    /**
     * Takes no isScan flag; the helper goes straight to getUnscanned with only the date range.
     */
    suspend fun queryResultByGenerateBarcode(from: Date?, to: Date?): Result<List<ScanResult>> =
        safeApiCall({ queryScanResultByGenerateBarcode(from, to) })

    /**
     * As in the scanned collection query, the helper fixes the collection argument to true.
     */
    suspend fun loadGenerateBarCodeByCollection(from: Date?, to: Date?) =
        safeApiCall({ queryGenerateBarCodeIsCollection(from, to) })

    /**
     * The order is key, from, to both here and in the helper, so nothing is reordered until the
     * DAO call.
     */
    suspend fun queryResultByKey(key: String, from: Date?, to: Date?) =
        safeApiCall({ queryScanResultByKey(key, from, to) })

    // product and food caches

    suspend fun insert(productAmazonInfo: ProductAmazonInfo): Result<Long> =
        safeApiCall({ insertProductAmazonInfo(productAmazonInfo) })

    /**
     * insert is overloaded across entity types, and the static type of the argument selects the
     * overload. A ProductEBayInfo value therefore always reaches productEBayInfoDao.
     */
    suspend fun insert(info: ProductEBayInfo): Result<Long> = safeApiCall({ insertProductEBayInfo(info) })

    suspend fun insert(googleBookInfo: GoogleBookInfo) = safeApiCall({ insertGoogleBookInfo(googleBookInfo) })

    suspend fun insert(foodInfo: FoodInfo): Result<Long> = safeApiCall({ insertFoodInfo(foodInfo) })

    /**
     * Walmart and custom info use their own names instead of another insert overload. Both still
     * return whatever execute yields for their DAO insert.
     */
    suspend fun insertWalmart(info: ProductWalmartInfo) = safeApiCall({ insertWalmartInfo(info) })

    suspend fun insertCustomInfo(info: CustomInfo) = safeApiCall({ insertCustomInfoRow(info) })

    /**
     * The declared Result<ProductAmazonInfo?> allows a null payload. The eBay, book, custom and
     * food loads below leave their types to inference.
     */
    suspend fun loadProductAmazonInfoByCode(code: String): Result<ProductAmazonInfo?> =
        safeApiCall({ loadProductAmazonInfo(code) })

    suspend fun loadProductEBayInfoByCode(code: String) = safeApiCall({ loadProductEBayInfo(code) })

    suspend fun loadGoogleBookInfoByCode(code: String) = safeApiCall({ loadGoogleBookInfo(code) })

    suspend fun loadWalmartInfoByCode(code: String): Result<ProductWalmartInfo?> =
        safeApiCall({ loadProductWalmartInfo(code) })

    suspend fun loadCustomInfoByCode(code: String) = safeApiCall({ loadCustomInfo(code) })

    suspend fun loadFoodInfoByCode(code: String) = safeApiCall({ loadFoodInfo(code) })

    /**
     * Each DAO call below runs before execute is entered, so execute receives its finished return
     * value.
     */
    private suspend fun insertResult(result: ScanResult) = execute(db().scanResultDao().insert(result))

    private suspend fun updateResultByResult(result: ScanResult) = execute(db().scanResultDao().update(result))

    /**
     * scanResultId and isCollection go to updateCollection in the same order they are received.
     */
    private suspend fun updateScanResultCollection(scanResultId: Int, isCollection: Boolean) =
        execute(db().scanResultDao().updateCollection(scanResultId, isCollection))

    private suspend fun updateScanResultNote(uid: Int, note: String) =
        execute(db().scanResultDao().updateNote(uid, note))

    private suspend fun updateScanResultFormat(id: Int, format: String) =
        execute(db().scanResultDao().updateFormat(id, format))

    private suspend fun updateScanResultThumbnail(id: Int, thumbnail: String) =
        execute(db().scanResultDao().updateThumbnail(id, thumbnail))

    private suspend fun updateScanResultProductName(id: Int, productName: String) =
        execute(db().scanResultDao().updateProductName(id, productName))

    private suspend fun updateForegroundAndBackground(id: Int, foreground: String, background: String) =
        execute(db().scanResultDao().updateColors(id, foreground, background))

    /**
     * Rows are selected by rawString, not by the integer id the other scan result updates take;
     * the same holds for the food and Google book states below.
     */
    private suspend fun updateScanResultProductStatus(rawString: String, timestamp: Long, status: Int) =
        execute(db().scanResultDao().updateProductRequestState(rawString, timestamp, status))

    private suspend fun updateScanResultGoogleBookStatus(rawString: String, timestamp: Long, status: Int) =
        execute(db().scanResultDao().updateGoogleBookRequestState(rawString, timestamp, status))

    private suspend fun updateScanResultFoodStatus(rawString: String, timestamp: Long, status: Int) =
        execute(db().scanResultDao().updateFoodRequestState(rawString, timestamp, status))

    /**
     * Paired with deleteResultById below; the public deleteResult overloads route to one or the
     * other.
     */
    private suspend fun deleteResultByResult(result: ScanResult) = execute(db().scanResultDao().delete(result))

    private suspend fun deleteResultById(id: Int) = execute(db().scanResultDao().deleteById(id))

    /**
     * Unlike deleteAllGenerate, this discards the DAO's return value and hands Unit to execute.
     * This branch therefore yields Result<Unit> whatever deleteScanned returns.
     */
    private suspend fun deleteAllScan(): Result<Unit> {
        db().scanResultDao().deleteScanned()
        // Reached only after the delete returns, so an exception from the DAO skips execute.
        return execute(Unit)
    }

    /**
     * deleteUnscanned's return value goes straight to execute. Because deleteAll is declared
     * Result<Unit>, its if expression must accept what this branch produces.
     */
    private suspend fun deleteAllGenerate() = execute(db().scanResultDao().deleteUnscanned())

    private suspend fun loadScanResultById(id: Int) = execute(db().scanResultDao().getById(id))

    /**
     * The DAO method has the public method's name, loadResultByIsScan, while the helper between
     * them is named loadResult.
     */
    private suspend fun loadResult(isScan: Boolean) = execute(db().scanResultDao().loadResultByIsScan(isScan))

    private suspend fun loadScanResultByCollection(collectBol: Boolean) =
        execute(db().scanResultDao().getByCollection(collectBol))

    /**
     * Arguments keep the order isScan, start, end at every layer, so nothing is reordered here,
     * unlike the other date queries.
     */
    private suspend fun loadScanResultByDate(isScan: Boolean, startDate: Date?, endDate: Date?) =
        execute(db().scanResultDao().getByIsScanAndDate(isScan, startDate, endDate))

    /**
     * The trailing true is fixed; only isScan and the date range vary per call.
     */
    private suspend fun queryScanResultIsCollection(fromDate: Date?, toDate: Date?, isScan: Boolean) =
        execute(db().scanResultDao().getByIsScanAndCollection(isScan, fromDate, toDate, true))

    /**
     * The DAO takes the flag first, so the arguments are reordered here; keep that mapping when
     * either signature changes. The same holds for the queries below.
     */
    private suspend fun queryScanResultByFormat(startDate: Date?, endDate: Date?, isScan: Boolean, format: String) =
        execute(db().scanResultDao().getByIsScanAndFormat(isScan, startDate, endDate, format))

    private suspend fun queryDateResultByFormatAndCollection(start: Date?, end: Date?, isScan: Boolean, format: String) =
        execute(db().scanResultDao().getCollectedByIsScanAndFormat(isScan, start, end, format))

    private suspend fun queryScanResultNoteNotNull(startTime: Date?, endTime: Date?, isScan: Boolean) =
        execute(db().scanResultDao().getWithNote(isScan, startTime, endTime))

    private suspend fun queryScanResultNoteNotNullAndCollection(beginTime: Date?, endTime: Date?, isScan: Boolean) =
        execute(db().scanResultDao().getCollectedWithNote(isScan, beginTime, endTime))

    private suspend fun queryScanResultByGenerateBarcode(startTime: Date?, endTime: Date?) =
        execute(db().scanResultDao().getUnscanned(startTime, endTime))

    private suspend fun queryGenerateBarCodeIsCollection(start: Date?, end: Date?) =
        execute(db().scanResultDao().getUnscannedByCollection(start, end, true))

    /**
     * Named arguments map content to key and the dates to from and to, so the order of parameters
     * in the DAO's search signature does not matter here, unlike the positional calls elsewhere.
     */
    private suspend fun queryScanResultByKey(content: String, startDate: Date?, endDate: Date?) =
        execute(db().scanResultDao().search(key = content, from = startDate, to = endDate))

    /**
     * Each insert helper uses the DAO that matches its entity. The Long results declared by the
     * public inserts come from what execute makes of these insert returns.
     */
    private suspend fun insertProductAmazonInfo(info: ProductAmazonInfo) =
        execute(db().productAmazonInfoDao().insert(info))

    private suspend fun insertProductEBayInfo(info: ProductEBayInfo) =
        execute(db().productEBayInfoDao().insert(info))

    private suspend fun insertGoogleBookInfo(googleBookInfo: GoogleBookInfo) =
        execute(db().googleBookDao().insert(googleBookInfo))

    private suspend fun insertFoodInfo(info: FoodInfo) = execute(db().foodInfoDao().insert(info))

    private suspend fun insertWalmartInfo(productWalmartInfo: ProductWalmartInfo) =
        execute(db().productWalmartInfoDao().insert(productWalmartInfo))

    private suspend fun insertCustomInfoRow(customInfo: CustomInfo) =
        execute(db().customInfoDao().insert(customInfo))

    /**
     * asin here, and code, isbn, s and itemNumber below, are each passed as the single argument to
     * their DAO's getByCode; only the parameter names differ.
     */
    private suspend fun loadProductAmazonInfo(asin: String) =
        execute(db().productAmazonInfoDao().getByCode(asin))

    private suspend fun loadProductEBayInfo(code: String) = execute(db().productEBayInfoDao().getByCode(code))

    private suspend fun loadGoogleBookInfo(isbn: String) = execute(db().googleBookDao().getByCode(isbn))

    private suspend fun loadProductWalmartInfo(s: String) = execute(db().productWalmartInfoDao().getByCode(s))

    private suspend fun loadCustomInfo(s: String) = execute(db().customInfoDao().getByCode(s))

    private suspend fun loadFoodInfo(itemNumber: String) = execute(db().foodInfoDao().getByCode(itemNumber))
}
