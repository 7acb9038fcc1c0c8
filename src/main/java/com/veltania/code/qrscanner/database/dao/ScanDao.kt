/*
 * Room queries over t_scan, whose is_scan flag splits rows into two groups that most reads and
 * both bulk deletes choose between. Date-ranged reads filter create_time and return newest first,
 * optionally narrowed by format, collection flag or a non-empty note. Most single-field updates
 * match by id and return the count of changed rows, so a zero means the id was absent, while the
 * request-state updates match on rawString instead.
 */
package com.veltania.code.qrscanner.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.veltania.code.qrscanner.database.entity.ScanResult
import java.util.Date

@Dao
interface ScanDao {
    /**
     * REPLACE deletes a row whose key conflicts before inserting the new one; the Long is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(scanResult: ScanResult) : Long

    /**
     * Matches on the primary key of the passed entity and returns how many rows were removed, 0 if
     * none.
     */
    @Delete
    suspend fun delete(scanResult: ScanResult): Int

    @Query("DELETE FROM t_scan WHERE id = :id")
    suspend fun deleteById(id: Int)

    @Query("DELETE FROM t_scan WHERE is_scan = 1")
    suspend fun deleteScanned()

    @Query("DELETE FROM t_scan WHERE is_scan = 0")
    suspend fun deleteUnscanned()

    @Update
    suspend fun update(scanResult: ScanResult)

    @Query("Update t_scan Set productName=:productName WHERE id=:id")
    suspend fun updateProductName(id: Int, productName: String): Int

    @Query("Update t_scan Set note=:note WHERE id=:id")
    suspend fun updateNote(id: Int, note: String): Int

    /**
     * Called with no argument, this returns the rows with is_scan = 1.
     */
    @Query("SELECT * FROM t_scan WHERE is_scan = :isScan")
    suspend fun loadResultByIsScan(isScan: Boolean = true): List<ScanResult>

    @Query("SELECT * FROM t_scan WHERE is_collection = :isCollection")
    suspend fun getByCollection(isCollection: Boolean): List<ScanResult>

    /**
     * BETWEEN includes both ends; if from or to binds as SQL NULL, the condition is never true and
     * the list comes back empty.
     */
    @Query("SELECT * FROM t_scan WHERE (create_time BETWEEN :from AND :to) AND is_scan = :isScan ORDER BY create_time DESC")
    suspend fun getByIsScanAndDate(isScan: Boolean, from: Date?, to: Date?): List<ScanResult>

    @Query("SELECT * FROM t_scan WHERE (create_time BETWEEN :from AND :to) AND is_scan = :isScan AND format = :format ORDER BY create_time DESC")
    suspend fun getByIsScanAndFormat(isScan: Boolean, from: Date?, to: Date?, format: String): List<ScanResult>

    @Query("SELECT * FROM t_scan WHERE (create_time BETWEEN :from AND :to) AND is_scan = :isScan AND is_collection = :isCollection ORDER BY create_time DESC")
    suspend fun getByIsScanAndCollection(isScan: Boolean, from: Date?, to: Date?, isCollection: Boolean): List<ScanResult>

    @Query("SELECT * FROM t_scan WHERE (create_time BETWEEN :from AND :to) AND is_scan = :isScan AND format = :format AND is_collection = 1 ORDER BY create_time DESC")
    suspend fun getCollectedByIsScanAndFormat(isScan: Boolean, from: Date?, to: Date?, format: String): List<ScanResult>

    /**
     * note != '' is unknown for a NULL note, so rows without a note are dropped along with empty
     * ones.
     */
    @Query("SELECT * FROM t_scan WHERE (create_time BETWEEN :from AND :to) AND is_scan = :isScan AND note != '' ORDER BY create_time DESC")
    suspend fun getWithNote(isScan: Boolean, from: Date?, to: Date?): List<ScanResult>

    @Query("SELECT * FROM t_scan WHERE (create_time BETWEEN :from AND :to) AND is_scan = :isScan AND note != '' AND is_collection = 1 ORDER BY create_time DESC")
    suspend fun getCollectedWithNote(isScan: Boolean, from: Date?, to: Date?): List<ScanResult>

    /**
     * A NULL barcode_type also fails the != test, so such rows are left out too.
     */
    @Query("SELECT * FROM t_scan WHERE (create_time BETWEEN :from AND :to) AND is_scan = 0 AND barcode_type != 256 ORDER BY create_time DESC")
    suspend fun getUnscanned(from: Date?, to: Date?): List<ScanResult>

    @Query("SELECT * FROM t_scan WHERE (create_time BETWEEN :from AND :to) AND is_scan = 0 AND is_collection = :isCollection AND barcode_type != 256 ORDER BY create_time DESC")
    suspend fun getUnscannedByCollection(from: Date?, to: Date?, isCollection: Boolean): List<ScanResult>

    @Query("Update t_scan Set thumbnail=:link WHERE id=:id")
    suspend fun updateThumbnail(id: Int, link: String): Int

    @Query("Update t_scan Set format=:format WHERE id=:id")
    suspend fun updateFormat(id: Int, format: String): Int

    @Query("Update t_scan Set is_collection=:isCollection WHERE id=:id")
    suspend fun updateCollection(id: Int, isCollection: Boolean)

    /**
     * Substring match on note or rawString with no is_scan filter, case-insensitive for ASCII
     * letters by SQLite default; % and _ inside key act as wildcards, and an empty key matches
     * every dated row where either column is non-null.
     */
    @Query("SELECT * FROM t_scan Where (create_time BETWEEN :from AND :to) AND (note Like '%'||:key|| '%' OR  rawString Like '%'||:key||'%') ORDER BY create_time DESC")
    suspend fun search(key: String, from: Date?, to: Date?): List<ScanResult>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM t_scan WHERE id = :id")
    suspend fun getById(id: Int): ScanResult?

    @Query("UPDATE t_scan SET requestProductInfoTimestamp=:timestamp, requestProductInfoStatus=:status WHERE rawString=:rawString")
    suspend fun updateProductRequestState(rawString: String, timestamp: Long, status: Int): Int

    /**
     * Like the product and Google Book variants, this keys on rawString, so every row with the
     * same raw text gets the same timestamp and status.
     */
    @Query("UPDATE t_scan SET requestFoodInfoTimestamps=:timestamp, requestFoodInfoStatus=:status WHERE rawString=:rawString")
    suspend fun updateFoodRequestState(rawString: String, timestamp: Long, status: Int): Int

    @Query("UPDATE t_scan SET requestGoogleBookTimestamps=:timestamp, requestGoogleBookStatus=:status WHERE rawString=:rawString")
    suspend fun updateGoogleBookRequestState(rawString: String, timestamp: Long, status: Int): Int

    @Query("UPDATE t_scan SET foregroundColor=:foreground, backgroundColor=:background  WHERE id=:id")
    suspend fun updateColors(id: Int, foreground: String, background: String): Int
}
