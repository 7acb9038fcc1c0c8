/*
 * Room entity storing Amazon product details for one scan record, one row per codeId in table
 * t_product_amazon_info.
 */
package com.veltania.code.qrscanner.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse

import java.io.Serializable

/**
 * Amazon扫描记录的亚马逊商品信息补充表
 *
 */
@Entity(tableName = "t_product_amazon_info")
class ProductAmazonInfo : Serializable {


    /**
     * Row key: a second insert with the same codeId collides with the first, and the empty default
     * is itself a usable key.
     */
    @PrimaryKey()
    var codeId: String = ""


    @ColumnInfo()
    var code: String = ""

    @ColumnInfo()
    var type: String = ""

    @ColumnInfo(defaultValue = "")
    var amazonDate: String = ""

    @ColumnInfo(defaultValue = "")
    var amazonPrice: String = ""

    @ColumnInfo(defaultValue = "")
    var amazonUrl: String = ""

    @ColumnInfo(defaultValue = "")
    var imageUrl: String = ""

    @ColumnInfo(defaultValue = "")
    var amazonPriceUnitSymbol: String = ""

    @ColumnInfo(defaultValue = "")
    var amazonTitle: String = ""


    /**
     * Room cannot store a List column directly, so this column depends on a type converter
     * registered on the database.
     */
    @ColumnInfo(defaultValue = "")
    var priceList: List<ProductInfoResponse.Amazon.PriceList> = emptyList()
}
