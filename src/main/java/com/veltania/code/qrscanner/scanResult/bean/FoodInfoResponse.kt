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

    data class Nutriments(
        var fat: String = "",
        var saturatedFat: String = "",
        var sugars: String = "",
        var salt100g: String = "",
    ) : Serializable

    data class NutrientLevels(
        var levelFat: String = "",
        var levelSalt: String = "",
        var levelSaturatedFat: String = "",
        var levelSugars: String = "",
    ) : Serializable

    data class NutriscoreData(
        var grade: String = "",
    ) : Serializable
}
