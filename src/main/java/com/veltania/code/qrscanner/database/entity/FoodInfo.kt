/*
 * Caches food product details for a barcode as one Room row in t_food_info, keyed by codeId. Most
 * columns are strings that start empty. The list, map, Date and nested FoodInfoResponse fields are
 * not SQLite types, so Room can store them only through registered type converters.
 * isRequestSuccess is ignored by Room, so it is false on every instance read back from the table.
 */
package com.veltania.code.qrscanner.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.veltania.code.qrscanner.scanResult.bean.FoodInfoResponse
import java.io.Serializable
import java.util.Date

/**
 * codeId defaults to "", so two instances saved without setting it share one primary key and
 * cannot both exist as rows.
 */
@Entity(tableName = "t_food_info")
class FoodInfo : Serializable {

    /**
     * 是否在线请求成功
     */
    @Ignore
    var isRequestSuccess = false

    /**
     * 条码标识
     */
    @PrimaryKey
    var codeId = ""

    /**
     * A column kept apart from the primary key codeId; nothing in this class keeps the two values
     * in step.
     */
    @ColumnInfo
    var code = ""

    /**
     * 名称
     */
    @ColumnInfo
    var productName = ""

    /**
     * 英文名称
     */
    @ColumnInfo
    var productNameEn = ""

    /**
     * 通用名称
     */
    @ColumnInfo
    var genericName = ""

    /**
     * 英文通用名称
     */
    @ColumnInfo
    var genericNameEn = ""

    /**
     * 进口国家
     */
    @ColumnInfo
    var countriesImported = ""

    /**
     * 营养等级
     */
    @ColumnInfo
    var nutriscoreGrade = ""

    /**
     * 图片网址
     */
    @ColumnInfo
    var imageUrl = ""

    /**
     * 成分内容
     */
    @ColumnInfo
    var ingredientsText = ""

    /**
     * 品牌
     */
    @ColumnInfo(defaultValue = "")
    var brands = ""

    /**
     * NOVA组
     */
    @ColumnInfo(defaultValue = "")
    var novaGroups = ""


    /**
     * 脂肪
     */
    @ColumnInfo(defaultValue = "")
    var fatValue = ""

    /**
     * 饱和脂肪
     */
    @ColumnInfo(defaultValue = "")
    var saturatedFatValue = ""

    /**
     * 糖
     */
    @ColumnInfo(defaultValue = "")
    var sugarsValue = ""

    /**
     * 盐
     */
    @ColumnInfo(defaultValue = "")
    var saltValue = ""

    /**
     * 营养等级描述
     */
    @ColumnInfo(defaultValue = "")
    var nutriscoreDesc = ""

    /**
     * 营养素中脂肪水平
     */
    @ColumnInfo(defaultValue = "")
    var levelFat = ""

    /**
     * 含盐量水平
     */
    @ColumnInfo(defaultValue = "")
    var levelSalt = ""

    /**
     * 饱和脂肪含量水平
     */
    @ColumnInfo(defaultValue = "")
    var levelSaturatedFat = ""

    /**
     * Held as text, like the other level fields above it.
     */
    @ColumnInfo(defaultValue = "")
    var levelSugars = ""

    /**
     * 本地数据更新时间
     */
    @ColumnInfo(defaultValue = "0")
    var updateTime: Date = Date()


    /**
     * ingredientsNum is a String, so it starts empty rather than at zero. updateTime above is set
     * to the moment of construction, while its SQL default of "0" only applies to inserts that
     * leave that column out.
     */
    @ColumnInfo(defaultValue = "")
    var ingredientsNum = ""

    /**
     * 标签
     */
    @ColumnInfo(defaultValue = "")
    var novaGroupTags: List<String> = emptyList()

    /**
     * 成分列表
     */
    @ColumnInfo(defaultValue = "")
    var ingredientList: List<FoodInfoResponse.Ingredient> = emptyList()

    /**
     * 每份分量
     */
    @ColumnInfo(defaultValue = "")
    var servingSize = ""

    /**
     * NOVA组标记
     */
    @ColumnInfo(defaultValue = "")
    var novaGroupsMarkers: Map<String, List<List<String>>> = emptyMap()

    /**
     * 成分分析
     */
    @ColumnInfo(defaultValue = "")
    var ingredientsAnalysis: Map<String, List<String>> = emptyMap()

    /**
     * 成分分析标签
     */
    @ColumnInfo(defaultValue = "")
    var ingredientsAnalysisTags: List<String> = emptyList()

    /**
     * 营养素
     */
    @ColumnInfo(defaultValue = "")
    var nutriments: FoodInfoResponse.Nutriments = FoodInfoResponse.Nutriments()

    /**
     * 营养等级数据
     */
    @ColumnInfo(defaultValue = "")
    var nutriscoreData: FoodInfoResponse.NutriscoreData = FoodInfoResponse.NutriscoreData()

    /**
     * categories is a single string, unlike the list-typed novaGroupTags and
     * ingredientsAnalysisTags.
     */
    @ColumnInfo(defaultValue = "")
    var categories = ""

}
