/*
 * Room access to cached Amazon product rows in t_product_amazon_info, looked up by the codeId
 * column.
 */
package com.veltania.code.qrscanner.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.veltania.code.qrscanner.database.entity.ProductAmazonInfo

@Dao
interface AmazonInfoDao {
    /**
     * A conflicting key replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: ProductAmazonInfo): Long

    @Query("SELECT * FROM t_product_amazon_info WHERE codeId = :code")
    suspend fun getByCode(code: String): ProductAmazonInfo?
}
