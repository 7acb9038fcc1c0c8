/*
 * Room access to t_product_custom_info rows, written and read back by the codeId column.
 */
package com.veltania.code.qrscanner.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.veltania.code.qrscanner.database.entity.CustomInfo

@Dao
interface CustomInfoDao {
    /**
     * On a key conflict the old row is replaced, and getByCode returns null when no row matches.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: CustomInfo): Long

    @Query("SELECT * FROM t_product_custom_info WHERE codeId = :code")
    suspend fun getByCode(code: String): CustomInfo?
}
