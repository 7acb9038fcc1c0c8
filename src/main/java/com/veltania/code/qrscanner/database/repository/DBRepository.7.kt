package com.veltania.code.qrscanner.database.repository

import com.veltania.code.qrscanner.database.entity.FoodInfo
import com.veltania.code.qrscanner.database.entity.ProductAmazonInfo
import com.veltania.code.qrscanner.database.entity.ScanResult
import common.DataResult
import java.util.Date

// Suspend entry points that update, insert, delete and query stored scan results and product
// or food records. Each one runs its database work through the base repository's wrapper.
class DBRepository : BaseRepository() {

    /**
     * Unlike most methods here, this returns nothing. The wrapper's result is dropped, so callers
     * cannot see whether the update ran.
     */
    suspend fun updateResult(result: ScanResult) {
        wrapper({
            updateResultImpl(result)
        })
    }

    suspend fun updateResultCollection(id: Int, isCollection: Boolean) : DataResult<Unit> {
        return wrapper({
            updateResultCollectionImpl(id, isCollection)
        })
    }

    suspend fun updateProductInfoStatus(rawString: String, timestamp: Long, status: Int) : DataResult<Int> {
        return wrapper({
            updateProductInfoStatusImpl(rawString, timestamp, status)
        })
    }

    /**
     * Overloaded with insert(FoodInfo). The argument's static type decides which insert
     * implementation runs.
     */
    suspend fun insert(productAmazonInfo: ProductAmazonInfo) : DataResult<Long> {
        return wrapper({
            insertProductAmazonInfo(productAmazonInfo)
        })
    }

    /**
     * As with updateResult, the wrapper's result is not returned. flag is passed through
     * unchanged.
     */
    suspend fun deleteAll(flag: Boolean) {
        wrapper({
            deleteAllImpl(flag)
        })
    }

    suspend fun updateGoogleBookStatus(rawString: String, timestamp: Long, status: Int) : DataResult<Int> {
        return wrapper({
            updateGoogleBookStatusImpl(rawString, timestamp, status)
        })
    }

    suspend fun updateResultNote(id: Int, note: String) : DataResult<Int> {
        return wrapper({
            updateResultNoteImpl(id, note)
        })
    }

    suspend fun insert(foodInfo: FoodInfo) : DataResult<Long> {
        return wrapper({
            insertFoodInfo(foodInfo)
        })
    }


    /**
     * Null bounds are passed through unchanged, and the implementation decides what an open end
     * means.
     */
    suspend fun queryResultByGenerateBarcode(from: Date?, to: Date?): DataResult<List<ScanResult>> {
        return wrapper({
            queryResultByGenerateBarcodeImpl(from, to)
        })
    }

}
