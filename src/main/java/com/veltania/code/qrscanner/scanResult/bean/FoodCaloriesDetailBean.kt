package com.veltania.code.qrscanner.scanResult.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The /food/detail answer for one food_id: amounts as the server formats them ("0.3 g") and
 * daily-value rates as plain numbers that the screen follows with "%".
 */
data class FoodCaloriesDetailBean(
    @SerializedName("serving_description") var servingDescription: String = "",
    @SerializedName("calories") var calories: String = "",
    @SerializedName("fat") var fat: String = "",
    @SerializedName("fat_dv_rate") var fatDvRate: String = "",
    @SerializedName("saturated_fat") var saturatedFat: String = "",
    @SerializedName("polyunsaturated_fat") var polyunsaturatedFat: String = "",
    @SerializedName("polyunsaturated_fat_dv_rate") var polyunsaturatedFatDvRate: String = "",
    @SerializedName("monounsaturated_fat") var monounsaturatedFat: String = "",
    @SerializedName("trans_fat") var transFat: String = "",
    @SerializedName("cholesterol") var cholesterol: String = "",
    @SerializedName("cholesterol_dv_rate") var cholesterolDvRate: String = "",
    @SerializedName("sodium") var sodium: String = "",
    @SerializedName("sodium_dv_rate") var sodiumDvRate: String = "",
    @SerializedName("carbohydrate") var carbohydrate: String = "",
    @SerializedName("carbohydrate_dv_rate") var carbohydrateDvRate: String = "",
    @SerializedName("fiber") var fiber: String = "",
    @SerializedName("fiber_dv_rate") var fiberDvRate: String = "",
    @SerializedName("sugar") var sugar: String = "",
    @SerializedName("sugar_dv_rate") var sugarDvRate: String = "",
    @SerializedName("added_sugars") var addedSugars: String = "",
    @SerializedName("protein") var protein: String = "",
    @SerializedName("protein_dv_rate") var proteinDvRate: String = "",
) : Serializable
