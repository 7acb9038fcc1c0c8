/*
 * Room access to t_food_info, keyed by its code column rather than codeId; inserting a row with a
 * conflicting key replaces the old one.
 */
package com.veltania.code.qrscanner.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.veltania.code.qrscanner.database.entity.FoodInfo

@Dao
interface FoodInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(info: FoodInfo): Long

    @Query("SELECT * FROM t_food_info WHERE code = :code")
    suspend fun getByCode(code: String): FoodInfo?
}
