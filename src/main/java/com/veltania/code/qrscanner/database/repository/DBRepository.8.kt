package com.veltania.code.qrscanner.database.repository

import com.veltania.code.qrscanner.database.entity.CustomInfo
import com.veltania.code.qrscanner.database.entity.ProductWalmartInfo
import java.util.Date

/**
 * Each method routes exactly one record call through safeDBCall.
 */
class DBRepository : BaseRepository() {

    suspend fun insertWalmart(info: ProductWalmartInfo) = safeDBCall {
        insertWalmartInfoRecord(this@DBRepository, info)
    }

    suspend fun loadResultByCollection(isCollection: Boolean) = safeDBCall {
        loadResultByCollectionRecord(this@DBRepository, isCollection)
    }

    suspend fun loadCustomInfoByCode(code: String) = safeDBCall {
        loadCustomInfoByCodeRecord(this@DBRepository, code)
    }

    suspend fun insertCustomInfo(info: CustomInfo) = safeDBCall {
        insertCustomInfoRecord(this@DBRepository, info)
    }

    suspend fun loadGenerateBarCodeByCollection(from: Date?, to: Date?) = safeDBCall {
        loadGenerateBarCodeRecords(this@DBRepository, from, to)
    }

    suspend fun loadResultById(id: Int) = safeDBCall {
        loadResultByIdRecord(this@DBRepository, id)
    }

    /**
     * The block body makes this return Unit, so whatever safeDBCall yields is dropped.
     */
    suspend fun deleteResult(id: Int) {
        safeDBCall {
            deleteResultRecord(this@DBRepository, id)
        }
    }

    suspend fun queryResultByFormat(isScan: Boolean, from: Date?, to: Date?, format: String) =
        safeDBCall {
            // The record call takes the dates before isScan, unlike this method's parameter order,
            // so keep the arguments in this order.
            queryResultByFormatRecord(this@DBRepository, from, to, isScan, format)
        }
}
