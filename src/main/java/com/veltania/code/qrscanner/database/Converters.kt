/*
 * Converts values Room cannot store directly into column-friendly forms and back: dates become
 * epoch-millisecond longs, and lists, maps and food or product response objects become JSON
 * strings through GsonUtils. Each writer has a matching reader, and Room picks the pair by
 * parameter and return type. Most readers turn a null or empty column into an empty list, an empty
 * map or a default-constructed object rather than parsing it.
 */
package com.veltania.code.qrscanner.database

import androidx.room.TypeConverter

import com.veltania.code.qrscanner.scanResult.bean.FoodInfoResponse
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

import java.util.Date

class Converters {
    /**
     * Null passes through in both directions; otherwise Date(0) maps to 0L, and 0L maps back to
     * the same instant.
     */
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun timestampToDate(timestamp: Long?): Date? = timestamp?.let { Date(it) }

    @TypeConverter
    fun stringListToString(list: List<String>): String {
        return GsonUtils.toJson(list)
    }

    @TypeConverter
    fun stringToStringList(data: String?): List<String> {
        // Null and empty text short-circuit to an empty list, so Gson is only asked to parse
        // non-empty text.
        if (data == null || data.isEmpty()) return emptyList()
        // The anonymous TypeToken subclass keeps the List<String> type that erasure would
        // otherwise drop, so Gson knows the element type at runtime.
        val listType = object : TypeToken<List<String>>() {}.type
        return GsonUtils.fromJson(data, listType)
    }

    @TypeConverter
    fun nutrimentsToString(nutriments: FoodInfoResponse.Nutriments): String {
        return GsonUtils.toJson(nutriments)
    }

    @TypeConverter
    fun stringToNutriments(data: String?): FoodInfoResponse.Nutriments {
        // Missing data yields a freshly constructed Nutriments with its default field values.
        if (data == null || data.isEmpty()) return FoodInfoResponse.Nutriments()
        val type = object : TypeToken<FoodInfoResponse.Nutriments>() {}.type
        return GsonUtils.fromJson(data, type)
    }

    // NutriscoreData converters
    @TypeConverter
    fun nutriscoreToString(nutriscore: FoodInfoResponse.NutriscoreData): String {
        return GsonUtils.toJson(nutriscore)
    }

    @TypeConverter
    fun stringToNutriscoreData(data: String?): FoodInfoResponse.NutriscoreData {
        if (data == null || data.isEmpty()) return FoodInfoResponse.NutriscoreData()
        val type = object : TypeToken<FoodInfoResponse.NutriscoreData>() {}.type
        return GsonUtils.fromJson(data, type)
    }

    // Map<String, List<String>> converters
    @TypeConverter
    fun stringListMapToString(data: Map<String, List<String>>): String {
        return GsonUtils.toJson(data)
    }

    @TypeConverter
    fun stringToStringListMap(data: String?): Map<String, List<String>> {
        if (data == null || data.isEmpty()) return emptyMap()
        val type = object : TypeToken<Map<String, List<String>>>() {}.type
        return GsonUtils.fromJson(data, type)
    }

    // List<Ingredient> converters
    @TypeConverter
    fun ingredientListToString(ingredients: List<FoodInfoResponse.Ingredient>): String {
        return GsonUtils.toJson(ingredients)
    }

    @TypeConverter
    fun stringToIngredientList(data: String?): List<FoodInfoResponse.Ingredient> {
        if (data == null || data.isEmpty()) return emptyList()
        val type = object : TypeToken<List<FoodInfoResponse.Ingredient>>() {}.type
        return GsonUtils.fromJson(data, type)
    }

    // List<PriceList> converters
    @TypeConverter
    fun priceListToString(priceList: List<ProductInfoResponse.Amazon.PriceList>): String {
        return GsonUtils.toJson(priceList)
    }

    /**
     * Unlike the nullable readers, this one takes non-null text and passes it to Gson with no
     * empty-input shortcut.
     */
    @TypeConverter
    fun stringToPriceList(data: String): List<ProductInfoResponse.Amazon.PriceList> {
        val type = object : TypeToken<List<ProductInfoResponse.Amazon.PriceList>>() {}.type
        return GsonUtils.fromJson(data, type)
    }

    // List<LocalizedAspects> converters
    @TypeConverter
    fun aspectListToString(aspects: List<ProductInfoResponse.Ebay.LocalizedAspects>): String {
        return GsonUtils.toJson(aspects)
    }

    /**
     * This reader has the same shape as the price-list reader: non-null input goes straight to
     * Gson.
     */
    @TypeConverter
    fun stringToAspectList(data: String): List<ProductInfoResponse.Ebay.LocalizedAspects> {
        val type =
            object : TypeToken<List<ProductInfoResponse.Ebay.LocalizedAspects>>() {}.type
        return GsonUtils.fromJson(data, type)
    }

    // Map<String, List<List<String>>> converters
    @TypeConverter
    fun nestedListMapToString(data: Map<String, List<List<String>>>): String {
        return GsonUtils.toJson(data)
    }

    @TypeConverter
    fun stringToNestedListMap(data: String?): Map<String, List<List<String>>> {
        if (data == null || data.isEmpty()) return emptyMap()
        // The nested type token keeps both list levels, so each map value is parsed as a list of
        // string lists, as in {"a":[["x","y"]]}.
        val type = object : TypeToken<Map<String, List<List<String>>>>() {}.type
        return GsonUtils.fromJson(data, type)
    }
}
