/*
 * Caches book details for a barcode as one Room row in t_product_google_book_info, keyed by
 * codeId, with every descriptive field held as text.
 */
package com.veltania.code.qrscanner.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "t_product_google_book_info")
class GoogleBookInfo :Serializable {
    /**
     * A plain Long starting at 0, so Room stores it without a converter.
     */
    @ColumnInfo
    var updateTime :Long = 0L


    /**
     * 条码标识
     */
    @PrimaryKey
    var codeId = ""

    /**
     * 图片
     */
    @ColumnInfo
    var thumbnail =""

    /**
     * 标题
     */
    @ColumnInfo
    var title =""

    /**
     * 作者
     */
    @ColumnInfo
    var authors =""

    /**
     * 评分
     */
    @ColumnInfo
    var ratings =""

    /**
     * 语言
     */
    @ColumnInfo
    var language =""

    /**
     * 发行者
     */
    @ColumnInfo
    var publisher =""

    /**
     * 发行日期
     */
    @ColumnInfo
    var publishedDate =""

    /**
     * 类型
     */
    @ColumnInfo
    var type  = ""

    /**
     * 评分
     */
    @ColumnInfo
    var rating  = ""

    /**
     * 价格
     */
    @ColumnInfo
    var price  = ""

    /**
     * The SQL default "" applies to inserts that leave this column out, as it does for
     * previewLink.
     */
    @ColumnInfo(defaultValue = "")
    var infoLink  = ""

    @ColumnInfo(defaultValue = "")
    var previewLink  = ""

    /**
     * Ignored by Room, so every instance read back from the table has true.
     */
    @Ignore
    var isInsertSuccess =true
}
