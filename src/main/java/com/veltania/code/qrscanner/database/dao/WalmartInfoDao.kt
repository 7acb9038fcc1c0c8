package com.veltania.code.qrscanner.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.veltania.code.qrscanner.database.entity.ProductWalmartInfo

@Dao
interface WalmartInfoDao {
    /**
     * Replaces a row sharing the key and returns the row id of the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: ProductWalmartInfo): Long

    /**
     * Null when nothing matches code.
     */
    @Query("SELECT * FROM t_product_walmart_info WHERE codeId = :code")
    suspend fun getByCode(code: String): ProductWalmartInfo?
}
