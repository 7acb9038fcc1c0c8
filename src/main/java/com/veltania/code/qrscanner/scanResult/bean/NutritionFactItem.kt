package com.veltania.code.qrscanner.scanResult.bean

/**
 * One row of the nutrition facts table: the nutrient, its amount and unit per 100 g and per
 * serving, and for energy the second amount (kcal) of each column.
 */
data class NutritionFactItem(
    val title: String,
    val value100g: String,
    val unit100g: String,
    val valueServing: String,
    val unitServing: String,
    val extraValue100g: String = "",
    val extraUnit100g: String = "",
    val extraValueServing: String = "",
    val extraUnitServing: String = "",
)
