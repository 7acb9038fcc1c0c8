/*
 * Room entity storing Walmart product details for one scan record, keyed by codeId in table
 * t_product_walmart_info.
 */
package com.veltania.code.qrscanner.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * 扫描记录的walmart商品信息补充表
 *
 */
@Entity(tableName = "t_product_walmart_info")
class ProductWalmartInfo : Serializable {

    /**
     * The numeric fields default to zero, so a stored 0.0 or 0 cannot be told apart from a value
     * that was never set.
     */
    @ColumnInfo()
    var minPrice: Double = 0.0

    @ColumnInfo()
    var price: Double = 0.0

    @ColumnInfo()
    var rating: Double = 0.0

    @ColumnInfo()
    var reviews: Int = 0

    /**
     * This is the primary key even though it is not the first field; field order does not change
     * which field Room uses as the key.
     */
    @PrimaryKey()
    var codeId: String = ""

    @ColumnInfo()
    var code: String = ""

    @ColumnInfo()
    var type: String = ""

    @ColumnInfo()
    var title: String = ""

    @ColumnInfo()
    var thumbnail: String = ""

    @ColumnInfo()
    var description: String = ""

    @ColumnInfo()
    var productId: String = ""

    @ColumnInfo()
    var productPageUrl: String = ""

    @ColumnInfo()
    var sellerName: String = ""

    @ColumnInfo()
    var priceUnit: String = ""
}
