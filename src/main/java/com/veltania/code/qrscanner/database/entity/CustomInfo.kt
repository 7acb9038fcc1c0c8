/*
 * Describes a barcode product as one Room row in t_product_custom_info, keyed by codeId. Every
 * column, prices included, is text that starts empty, so any SQL sorting on price compares
 * characters rather than numbers.
 */
package com.veltania.code.qrscanner.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "t_product_custom_info")
class CustomInfo:Serializable {
    /**
     * 条码标识
     */
    @PrimaryKey
    var codeId = ""

    /**
     * 产品名
     */
    @ColumnInfo(defaultValue = "")
    var productName = ""

    /**
     * 品牌名
     */
    @ColumnInfo(defaultValue = "")
    var brandName = ""

    /**
     * 最低价
     */
    @ColumnInfo(defaultValue = "")
    var minPrice = ""

    /**
     * 最高价
     */
    @ColumnInfo(defaultValue = "")
    var maxPrice = ""

    /**
     * 类型
     */
    @ColumnInfo(defaultValue = "")
    var type = ""

    /**
     * 图片
     */
    @ColumnInfo(defaultValue = "")
    var image = ""

    /**
     * The SQL default of "" applies to inserts that leave this column out.
     */
    @ColumnInfo(defaultValue = "")
    var sourceLink = ""

}
