/*
 * Keeps the scanned product's info and an extra text, both set together by updateProduct, and
 * turns the product's openfood data into display values on each call. The Nutri-Score helpers
 * lowercase the grade and map a to e onto an image, colour, background colour, icon or title pair,
 * with a neutral fallback for anything else. buildTabs combines these with the NOVA group and
 * ingredient checks to assemble tab titles and drawables. Nothing is cached, so updateProduct must
 * run before the helpers reflect a product, and colours and drawables are resolved through the
 * application context from AppBootstrap.
 */
package com.veltania.code.qrscanner.scanResult.viewmodel

import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.veltania.code.qrscanner.scanResult.bean.IngredientsAnalysisBean
import com.veltania.code.qrscanner.scanResult.bean.IngredientsAnalysisType
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.qr.code.scanner.reader.R
import com.bribeza.base.app.AppBootstrap

/**
 * State lives only in the two LiveData fields; every other member either derives values from them
 * on demand or is a fixed lookup table.
 */
class ProductScoreViewModel : ViewModel() {

    /**
     * Starts as null, so before updateProduct every grade helper returns its fallback and both
     * has-checks return false.
     */
    private val productInfoData = MutableLiveData<ProductInfoResponse?>(null)

    /**
     * Stored and exposed exactly as passed; nothing in this class reads it.
     */
    private val extraTextData = MutableLiveData<String?>(null)

    val productInfo: LiveData<ProductInfoResponse?>
        get() = productInfoData

    val extraText: LiveData<String?>
        get() = extraTextData

    /**
     * setValue is allowed only on the main thread and notifies active observers at once, so
     * productInfo observers run before extraText holds its new value.
     */
    fun updateProduct(info: ProductInfoResponse?, extraText: String?) {
        productInfoData.value = info
        this.extraTextData.value = extraText
    }

    /**
     * Returns the Nutri-Score image resource for the product's grade
     */
    fun nutriscoreImage(): Int {
        val openFood = (productInfoData.value?.openfood)
        // Lowercasing lets "A" and "a" reach the same branch; a missing product, openfood record
        // or grade gives null and therefore the else branch.
        val grade = openFood?.nutriscoreGrade?.lowercase()

        // For example a grade of "C" becomes "c" and picks the C image, while "unknown" or an
        // empty string gets the unknown image.
        return when (grade) {
            "a" -> R.mipmap.xsan_img_nutriscore_a
            "b" -> R.mipmap.xscan_img_nutriscore_b
            "c" -> R.mipmap.xscan_img_nutriscore_c
            "d" -> R.mipmap.xscan_img_nutriscore_d
            "e" -> R.mipmap.xscan_img_nutriscore_e
            else -> R.mipmap.xscan_img_nutriscore_unkown
        }
    }

    /**
     * Returns the color associated with the Nutri-Score grade
     */
    fun nutriscoreColor(): Int {
        val openFood = (productInfoData.value?.openfood)
        val grade = openFood?.nutriscoreGrade?.lowercase()

        // Each colour is resolved on every call from the application context, not from an
        // Activity.
        return when (grade) {
            "a" -> ContextCompat.getColor(AppBootstrap.appContext, R.color.color_00AA00)
            "b" -> ContextCompat.getColor(AppBootstrap.appContext, R.color.color_83B82E)
            "c" -> ContextCompat.getColor(AppBootstrap.appContext, R.color.color_FFAA00)
            "d" -> ContextCompat.getColor(AppBootstrap.appContext, R.color.color_EE8100)
            "e" -> ContextCompat.getColor(AppBootstrap.appContext, R.color.color_E63312)
            else -> ContextCompat.getColor(AppBootstrap.appContext, R.color.color_A5AABA)
        }
    }

    /**
     * Returns the light background color for nutriscore grade
     */
    fun nutriscoreBackgroundColor(): Int {
        val openFood = (productInfoData.value?.openfood)
        val grade = openFood?.nutriscoreGrade?.lowercase()

        return when (grade) {
            "a" -> ContextCompat.getColor(AppBootstrap.appContext, R.color.color_E6F5EE)
            "b" -> ContextCompat.getColor(AppBootstrap.appContext, R.color.color_EFF5E6)
            "c" -> ContextCompat.getColor(AppBootstrap.appContext, R.color.color_FFFAE6)
            "d" -> ContextCompat.getColor(AppBootstrap.appContext, R.color.color_FFF6ED)
            "e" -> ContextCompat.getColor(AppBootstrap.appContext, R.color.color_FFF3F0)
            else -> ContextCompat.getColor(AppBootstrap.appContext, R.color.color_F2F4F6)
        }
    }

    /**
     * Returns the icon resource ID based on Nutri-Score grade
     */
    fun nutriscoreIcon(): Int {
        val openFood = (productInfoData.value?.openfood)
        val grade = openFood?.nutriscoreGrade?.lowercase()

        return when (grade) {
            "a" -> R.drawable.ic_nutriscore_a
            "b" -> R.drawable.ic_nutriscore_b
            "c" -> R.drawable.ic_nutriscore_c
            "d" -> R.drawable.ic_nutriscore_d
            "e" -> R.drawable.ic_nutriscore_e
            else -> R.drawable.ic_nutriscore_unknown
        }
    }

    /**
     * Returns a descriptive text for the nutriscore grade
     */
    fun nutriscoreDescription(): Pair<String, String> {
        val openFood = (productInfoData.value?.openfood)
        val grade = openFood?.nutriscoreGrade?.lowercase()

        // The fallback is two empty strings, so when the grade is missing or outside a to e,
        // buildTabs gives the Nutri-Score tab an empty title.
        return when (grade) {
            "a" -> Pair("Nutri-Score A", "Very good nutritional quality")
            "b" -> Pair("Nutri-Score B", "Good nutritional quality")
            "c" -> Pair("Nutri-Score C", "Average nutritional quality")
            "d" -> Pair("Nutri-Score D", "Poor nutritional quality")
            "e" -> Pair("Nutri-Score E", "Bad nutritional quality")
            else -> Pair("", "")
        }
    }

    /**
     * Tabs come in a fixed order: basic info, Nutri-Score, nutrition facts, optional ingredients,
     * processing, optional ingredients analysis, giving four to six entries. Indexes shift with
     * the optional tabs: with ingredients text the processing tab sits at index 4, without it at
     * index 3.
     */
    fun buildTabs(resources: Resources): MutableList<Pair<String, Drawable?>> {
        // ContextCompat.getDrawable may return null, which is why each pair holds a nullable
        // Drawable.
        val tabs = mutableListOf(
            Pair(
                resources.getString(R.string.basic_info),
                ContextCompat.getDrawable(
                    AppBootstrap.appContext,
                    R.mipmap.xscan_img_summary_basic_info
                )
            ),
            Pair(
                nutriscoreDescription().first,
                ContextCompat.getDrawable(
                    AppBootstrap.appContext,
                    R.mipmap.xscan_img_food_nutrition_1_tab
                )
            ),
            Pair(
                resources.getString(R.string.food_nutrition_facts),
                ContextCompat.getDrawable(
                    AppBootstrap.appContext,
                    R.mipmap.xscan_img_food_nutrition_3_tab
                )
            )
        )
        if (hasIngredientsText()) {
            tabs.add(
                Pair(
                    resources.getString(R.string.result_food_details_ingredients),
                    ContextCompat.getDrawable(
                        AppBootstrap.appContext,
                        R.mipmap.xscan_img_food_nutrition_4_tab
                    )
                )
            )
        }
        // The processing tab is always added; its icon follows the NOVA group and falls back to
        // the unknown icon.
        tabs.add(
            Pair(
                resources.getString(R.string.food_process),
                ContextCompat.getDrawable(
                    AppBootstrap.appContext,
                    novaGroupIcon()
                )
            )
        )
        // Added last when analysis tags exist; its icon reflects the palm oil status found by
        // ingredientsIcon.
        if (hasIngredientsAnalysis()) {
            tabs.add(
                Pair(
                    resources.getString(R.string.food_ingredients_analysis),
                    ContextCompat.getDrawable(
                        AppBootstrap.appContext,
                        ingredientsIcon()
                    )
                )
            )
        }
        return tabs
    }


    // NOVA group constants
    val novaGroupLabels = mapOf(
        "en:1-unprocessed-or-minimally-processed-foods" to "1 - Unprocessed or minimally processed foods",
        "en:2-processed-culinary-ingredients" to "2 - Processed culinary ingredients",
        "en:3-processed-foods" to "3 - Processed foods",
        "en:4-ultra-processed-food-and-drink-products" to "4 - Ultra processed food and drink products"
    )

    // Palm oil status constants
    val palmOilStatuses = mapOf(
        "en:palm-oil-free" to IngredientsAnalysisBean(IngredientsAnalysisType.YES, "Palm oil free"),
        "en:may-contain-palm-oil" to IngredientsAnalysisBean(IngredientsAnalysisType.MAYBE, "May contain palm oil"),
        "en:palm-oil" to IngredientsAnalysisBean(IngredientsAnalysisType.NO, "Palm oil"),
        "en:palm-oil-content-unknown" to IngredientsAnalysisBean(IngredientsAnalysisType.UNKNOWN, "Palm oil content unknown")
    )

    // Vegan status constants
    val veganStatuses = mapOf(
        "en:vegan" to IngredientsAnalysisBean(IngredientsAnalysisType.YES, "Vegan"),
        "en:maybe-vegan" to IngredientsAnalysisBean(IngredientsAnalysisType.MAYBE, "Maybe vegan"),
        "en:non-vegan" to IngredientsAnalysisBean(IngredientsAnalysisType.NO, "Non-vegan"),
        "en:vegan-status-unknown" to IngredientsAnalysisBean(IngredientsAnalysisType.UNKNOWN, "Vegan status unknown")
    )

    // Vegetarian status constants
    val vegetarianStatuses = mapOf(
        "en:vegetarian" to IngredientsAnalysisBean(IngredientsAnalysisType.YES, "Vegetarian"),
        "en:maybe-vegetarian" to IngredientsAnalysisBean(IngredientsAnalysisType.MAYBE, "Maybe vegetarian"),
        "en:non-vegetarian" to IngredientsAnalysisBean(IngredientsAnalysisType.NO, "Non-vegetarian"),
        "en:vegetarian-status-unknown" to IngredientsAnalysisBean(IngredientsAnalysisType.UNKNOWN, "Vegetarian status unknown")
    )

    fun hasIngredientsText(): Boolean {
        // A missing product, a missing openfood record and an empty value all count as having no
        // ingredients text.
        return !productInfoData.value?.openfood?.ingredientsText.isNullOrEmpty()
    }

    fun hasIngredientsAnalysis(): Boolean {
        // Any non-empty tag list counts, even one with no palm oil tag, in which case the analysis
        // tab still appears with the grey icon.
        return !productInfoData.value?.openfood?.ingredientsAnalysisTags.isNullOrEmpty()
    }

    fun novaGroupIcon(): Int {
        // Exact string match: any other value, including null before a product is set, gives the
        // unknown icon.
        return when (productInfoData.value?.openfood?.novaGroups) {
            "1" -> R.drawable.ic_nova_group_1
            "2" -> R.drawable.ic_nova_group_2
            "3" -> R.drawable.ic_nova_group_3
            "4" -> R.drawable.ic_nova_group_4
            else -> R.drawable.ic_qr_img_food_nova_unkown
        }
    }

    /**
     * Turns the palm oil status among the analysis tags into an icon: green for palm oil free,
     * orange for may contain, red for contains palm oil, grey otherwise. For tags ["en:vegan",
     * "en:may-contain-palm-oil", "en:palm-oil"] the vegan tag is skipped and the second tag yields
     * orange before the loop stops.
     */
    private fun ingredientsIcon():Int{
        val tags = productInfoData.value?.openfood?.ingredientsAnalysisTags
        if (tags.isNullOrEmpty()) {
            return R.mipmap.xscan_img_palm_grey
        } else {
            var icon: Int = R.mipmap.xscan_img_palm_grey
            // Only the first tag with a known palm oil status decides the icon
            for (tag in tags) {
                // Tags absent from palmOilStatuses, such as vegan or vegetarian ones, are skipped.
                val status = palmOilStatuses[tag] ?: continue
                // The else branch takes UNKNOWN, from en:palm-oil-content-unknown, and yields
                // grey, which still ends the loop.
                icon = when(status.type) {
                    IngredientsAnalysisType.YES->{
                        R.mipmap.xscan_img_palm_green
                    }
                    IngredientsAnalysisType.MAYBE->{
                        R.mipmap.xscan_img_palm_orange
                    }
                    IngredientsAnalysisType.NO->{
                        R.mipmap.xscan_img_palm_red
                    }
                   else->{
                        R.mipmap.xscan_img_palm_grey
                    }
                }
                break
            }
            return icon
        }
    }


}
