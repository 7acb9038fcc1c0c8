/*
 * Maps one scan record to a row of the Room table t_scan, and is Serializable so a record can be
 * passed whole as a serialized object. Each lookup keeps a status field paired with a timestamp
 * field, while the flags, note and colours hold per-record state.
 */
package com.veltania.code.qrscanner.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.Date

@Entity(tableName = "t_scan")
class ScanResult :  Serializable {
    /**
     * Left at 0, Room treats the key as unset and assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "is_collection")
    var isCollection = false

    @ColumnInfo(name = "is_like")
    var isLike = false

    @ColumnInfo(name = "is_scan")
    var isScan = false

    @ColumnInfo
    var requestFoodInfoStatus = 0

    @ColumnInfo
    var requestFoodInfoTimestamps: Long = 0
    
    /**
     * The SQL default gives rows written without this column a status of 0.
     */
    @ColumnInfo(defaultValue = "0")
    var requestGoogleBookStatus = 0

    @ColumnInfo(defaultValue = "0")
    var requestGoogleBookTimestamps: Long = 0
    
    @ColumnInfo(defaultValue = "0")
    var requestProductEBayStatus = 0

    @ColumnInfo(defaultValue = "0")
    var requestProductEBayTimestamp: Long = 0
    
    @ColumnInfo(defaultValue = "0")
    var requestProductInfoStatus = 0

    @ColumnInfo(defaultValue = "0")
    var requestProductInfoTimestamp: Long = 0
    
    @ColumnInfo
    var format = ""

    @ColumnInfo
    var note = ""

    @ColumnInfo
    var rawString = ""

    @ColumnInfo(name = "scan_pic_path")
    var scanPicPath = ""

    @ColumnInfo(name = "result_json")
    var resultJson = ""

    @ColumnInfo(name = "create_time")
    var createTime = Date()

    @ColumnInfo(name = "update_time")
    var updateTime = Date()

    // BarcodeType
    @ColumnInfo(name = "barcode_type")
    var barcodeType = 0x100

    /**
     * Colours are kept as hex strings, black foreground on white by default.
     */
    @ColumnInfo(defaultValue = "#000000")
    var foregroundColor = "#000000"

    @ColumnInfo(defaultValue = "#ffffff")
    var backgroundColor = "#ffffff"

    @ColumnInfo(defaultValue = "")
    var productName = ""
    
    @ColumnInfo(defaultValue = "")
    var thumbnail = ""

}
