/*
 * Room access to cached eBay product rows in t_product_ebay_info, looked up by the codeId column.
 */
package com.veltania.code.qrscanner.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.veltania.code.qrscanner.database.entity.ProductEBayInfo

@Dao
interface EbayInfoDao {
    /**
     * Replaces any row with a conflicting key and returns the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: ProductEBayInfo): Long

    @Query("SELECT * FROM t_product_ebay_info WHERE codeId = :code")
    suspend fun getByCode(code: String): ProductEBayInfo?
}
