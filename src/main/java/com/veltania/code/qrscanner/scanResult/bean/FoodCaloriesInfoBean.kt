/*
 * Holds one food's calorie, macronutrient and rate figures read by Gson from snake_case JSON keys,
 * defaulting to zero or empty when a key is absent.
 */
package com.veltania.code.qrscanner.scanResult.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FoodCaloriesInfoBean(
    @SerializedName("food_id")
    var foodId: Int = 0,
    @SerializedName("food_name")
    var foodName: String = "",
    @SerializedName("food_unit")
    var foodUnit: String = "",
    @SerializedName("calories")
    var calories: String = "",
    @SerializedName("fat")
    var fat: Float = 0f,
    @SerializedName("carbs")
    var carbs: Float = 0f,
    @SerializedName("protein")
    var protein: Float = 0f,
    @SerializedName("fat_rate")
    var fatRate: Int = 0,
    @SerializedName("carbs_rate")
    var carbsRate: Int = 0,
    @SerializedName("protein_rate")
    var proteinRate: Int = 0
) : Serializable
