/*
 * Room entity storing eBay listing details for one scan record, keyed by codeId in table
 * t_product_ebay_info; prices, ratings and the other listing fields are plain strings that default
 * to empty.
 */
package com.veltania.code.qrscanner.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse

import java.io.Serializable
import java.util.Date

/**
 * 扫描记录的eBay商品信息补充表
 *
 */
@Entity(tableName = "t_product_ebay_info")
class ProductEBayInfo : Serializable {

    @PrimaryKey()
    var codeId: String = ""


    @ColumnInfo()
    var code: String = ""

    @ColumnInfo()
    var type: String = ""

    /**
     * Defaults to the moment the object is built; Room persists a Date only through a type
     * converter.
     */
    @ColumnInfo
    var updateTime: Date = Date()

    @ColumnInfo
    var gallery: String = ""

    @ColumnInfo
    var title: String = ""

    @ColumnInfo
    var viewItemUrl: String = ""

    @ColumnInfo
    var primaryCategoryId: String = ""

    @ColumnInfo
    var primaryCategoryName: String = ""

    @ColumnInfo
    var siteId: String = ""

    @ColumnInfo
    var price: String = ""

    @ColumnInfo
    var priceUnit: String = ""

    @ColumnInfo
    var priceUnitSymbol: String = ""

    @ColumnInfo
    var location: String = ""

    @ColumnInfo
    var manufacturer: String = ""

    @ColumnInfo
    var specifications: String = ""


    @ColumnInfo
    var language: String = ""


    @ColumnInfo
    var author: String = ""


    @ColumnInfo
    var publisher: String = ""


    @ColumnInfo
    var published: String = ""


    @ColumnInfo
    var rating: String = ""


    @ColumnInfo
    var studio: String = ""


    @ColumnInfo
    var brand: String = ""


    /**
     * List column stored through a database type converter; the empty SQL default applies to rows
     * written without this column.
     */
    @ColumnInfo(defaultValue = "")
    var localizedAspects: List<ProductInfoResponse.Ebay.LocalizedAspects> = emptyList()

    @ColumnInfo(defaultValue = "")
    var ratings: String = ""

    /**
     * Ignored by Room, so it is never stored and starts as true on every instance, including ones
     * read back from the table.
     */
    @Ignore()
    var isInsertSuccess = true
}
