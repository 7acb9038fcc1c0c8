package com.veltania.code.qrscanner.scanResult.bean

import java.io.Serializable

/**
 * Open Food Facts product as the product lookup returns it; FoodInfo stores it row by row. Every
 * field has a default, so Gson and the database converters can build it from partial data.
 */
data class FoodInfoResponse(
    var code: String = "",
    var productName: String = "",
    var productNameEn: String = "",
    var genericName: String = "",
    var genericNameEn: String = "",
    var categories: String = "",
    var countries: String = "",
    var nutriscoreGrade: String = "",
    var imageUrl: String = "",
    var ingredientsText: String = "",
    var brands: String = "",
    var novaGroups: String = "",
    var servingSize: String = "",
    var ingredientsNum: String = "",
    var novaGroupTags: List<String> = emptyList(),
    var ingredientList: List<Ingredient> = emptyList(),
    var novaGroupsMarkers: Map<String, List<List<String>>> = emptyMap(),
    var ingredientsAnalysis: Map<String, List<String>> = emptyMap(),
    var ingredientsAnalysisTags: List<String> = emptyList(),
    var nutriments: Nutriments = Nutriments(),
    var nutrientLevels: NutrientLevels = NutrientLevels(),
    var nutriscoreData: NutriscoreData = NutriscoreData(),
) : Serializable {

    /**
     * The name shown for the food: the product name, else its English name.
     */
    val foodTitle: String
        get() = productName.ifEmpty { productNameEn }

    data class Ingredient(
        var id: String = "",
        var text: String = "",
    ) : Serializable

    /**
     * The levels' amounts (fat ... salt100g) and the per-100 g table with its units.
     */
    data class Nutriments(
        var fat: String = "",
        var saturatedFat: String = "",
        var sugars: String = "",
        var salt100g: String = "",
        var energy100g: String = "",
        var energyUnit: String = "",
        var energyKcal100g: String = "",
        var energyKcalUnit: String = "",
        var fat100g: String = "",
        var fatUnit: String = "",
        var saturatedFat100g: String = "",
        var saturatedFatUnit: String = "",
        var carbohydrates100g: String = "",
        var carbohydratesUnit: String = "",
        var sugars100g: String = "",
        var sugarsUnit: String = "",
        var fiber100g: String = "",
        var fiberUnit: String = "",
        var proteins100g: String = "",
        var proteinsUnit: String = "",
        var saltUnit: String = "",
        var proteins: String = "",
        var fiber: String = "",
        var energy: String = "",
        var sodium: String = "",
        var energyServing: String = "",
        var energyKcalServing: String = "",
        var fatServing: String = "",
        var saturatedFatServing: String = "",
        var carbohydratesServing: String = "",
        var sugarsServing: String = "",
        var fiberServing: String = "",
        var proteinsServing: String = "",
        var saltServing: String = "",
    ) : Serializable

    data class NutrientLevels(
        var levelFat: String = "",
        var levelSalt: String = "",
        var levelSaturatedFat: String = "",
        var levelSugars: String = "",
    ) : Serializable

    /**
     * The grade and the points each nutrient adds to it (positive: proteins, fiber, fruits;
     * negative: energy, sugars, saturated fat, sodium).
     */
    data class NutriscoreData(
        var grade: String = "",
        var positivePoints: String = "",
        var negativePoints: String = "",
        var proteinsPoints: String = "",
        var fiberPoints: String = "",
        var mergeNutrientPoints: String = "",
        var mergeNutrient: String = "",
        var energyPoints: String = "",
        var sugarsPoints: String = "",
        var saturatedFatPoints: String = "",
        var sodiumPoints: String = "",
    ) : Serializable
}
