/*
 * Room access to cached Google Books rows in t_product_google_book_info, found by the codeId
 * column.
 */
package com.veltania.code.qrscanner.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.veltania.code.qrscanner.database.entity.GoogleBookInfo

@Dao
interface GoogleBookInfoDao {
    /**
     * A conflicting key replaces the existing row rather than failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: GoogleBookInfo): Long

    @Query("SELECT * FROM t_product_google_book_info WHERE codeId = :code")
    suspend fun getByCode(code: String): GoogleBookInfo?
}
