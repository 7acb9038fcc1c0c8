/*
 * Gathers fixed English strings for nutrition screens: section titles, Nutri-Score labels with
 * their lowercase letter keys, NOVA group numbers with descriptions, quality phrases and level
 * words. Being compile-time constants, they are inlined at every use, so changing one needs its
 * callers recompiled.
 */
package com.veltania.code.qrscanner.scanResult.bean

object NutritionLabels {
    const val NUTRITION_FACTS = "Nutrition facts"
    const val INGREDIENTS = "Ingredients"

    const val QUANTITY = "quantity"

    const val NUTRI_SCORE_A = "Nutri-Score A"
    const val NUTRI_SCORE_B = "Nutri-Score B"
    const val NUTRI_SCORE_C = "Nutri-Score C"
    const val NUTRI_SCORE_D = "Nutri-Score D"
    const val NUTRI_SCORE_E = "Nutri-Score E"

    /**
     * NOVA groups are the strings "1" to "4", each followed by its description constant, so
     * matches are text comparisons rather than integer ones.
     */
    const val NOVA_GROUP_1 = "1"
    const val NOVA_1_DESCRIPTION = "Unprocessed or minimally processed foods"
    const val NOVA_GROUP_2 = "2"
    const val NOVA_2_DESCRIPTION = "Processed culinary ingredients"
    const val NOVA_GROUP_3 = "3"
    const val NOVA_3_DESCRIPTION = "Processed foods"
    const val NOVA_GROUP_4 = "4"
    const val NOVA_4_DESCRIPTION = "Ultra-processed food and drink products"
    const val NOVA = "NOVA"

    const val AVERAGE_NUTRITIONAL_QUALITY = "Average nutritional quality"
    const val BAD_NUTRITIONAL_QUALITY = "Bad nutritional quality"
    const val GOOD_NUTRITIONAL_QUALITY = "Good nutritional quality"
    const val UNKNOWN_PROCESSING_LEVEL = "Food processing level unknown"
    const val POOR_NUTRITIONAL_QUALITY = "Poor nutritional quality"
    const val VERY_GOOD_NUTRITIONAL_QUALITY = "Very good nutritional quality"

    /**
     * These lowercase keys pair by letter with the NUTRI_SCORE labels above; comparisons against
     * them are case-sensitive.
     */
    const val NUTRI_SCORE_KEY_A = "a"
    const val NUTRI_SCORE_KEY_B = "b"
    const val NUTRI_SCORE_KEY_C = "c"
    const val NUTRI_SCORE_KEY_D = "d"
    const val NUTRI_SCORE_KEY_E = "e"

    const val LOW = "low"
    const val HIGH = "high"
    const val MODERATE = "moderate"

    const val NOVA_TITLE = "Nova"
    const val NUTRITION = "Nutrition"
    const val INGREDIENTS_ANALYSIS = "Ingredients analysis"
}
