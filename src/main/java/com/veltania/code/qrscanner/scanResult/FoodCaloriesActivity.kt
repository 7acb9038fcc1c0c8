/*
 * Shows a food's calorie breakdown from two serializable beans passed in the launch intent, plus a
 * nutrition table built from detail data the view model loads. start puts the beans into the
 * intent, and lazy properties read them back under the same keys. onCreate assigns the binding
 * first, then wires the title, the list adapter and observeDetail. observeDetail fills the macro
 * chart and labels from the calories bean right away, asks the view model for detail by foodId,
 * and rebuilds the nutrition rows whenever foodDetail emits.
 */
package com.veltania.code.qrscanner.scanResult

import databinding.ActivityFoodCaloriesBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.scanResult.adapter.NutritionFactsAdapter
import com.veltania.code.qrscanner.scanResult.bean.FoodCaloriesInfoBean
import com.veltania.code.qrscanner.scanResult.bean.NutritionFactItem
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.scanResult.viewmodel.FoodCaloriesViewModel
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.qr.code.scanner.reader.R

class FoodCaloriesActivity : ToolbarCommonActivity() {

    private lateinit var binding: ActivityFoodCaloriesBinding
    private val viewModel: FoodCaloriesViewModel by viewModels()
    /**
     * The extra is read on first access; as? gives null when the extra is missing or of another
     * type, and the views fed by it then stay unset.
     */
    private val product: ProductInfoResponse? by lazy {
        intent.getSerializableExtra("info") as? ProductInfoResponse
    }
    private val caloriesInfo: FoodCaloriesInfoBean? by lazy {
        intent.getSerializableExtra("calories") as? FoodCaloriesInfoBean
    }
    private val adapter by lazy { NutritionFactsAdapter() }

    companion object {
        /**
         * Either bean may be null; the keys "info" and "calories" must match the ones the lazy
         * properties read.
         */
        fun start(context: Context, data: ProductInfoResponse?, _data: FoodCaloriesInfoBean?) {
            context.startActivity(Intent(context, FoodCaloriesActivity::class.java).apply {
                putExtra("info", data)
                putExtra("calories", _data)
            })
        }
    }

    private fun setupTitle() {
        setTitle(getString(R.string.food_calories))
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
    }

    /**
     * The detail request is sent only when caloriesInfo is present, so without it this observer
     * gets nothing new to show.
     */
    private fun observeDetail() {
        viewModel.foodDetail.observe(this) { detail ->
            binding.caloriesText.text = detail?.calories ?: ""
            caloriesInfo?.let {
                // The arguments go in this order: calories, serving description, food name, then
                // fat, carbs and protein rates. The placeholders in food_calories_info must follow
                // the same order.
                binding.infoText.text = String.format(
                    getString(R.string.food_calories_info),
                    detail?.calories ?: "",
                    detail?.servingDescription ?: "",
                    it.foodName,
                    it.fatRate.toString(),
                    it.carbsRate.toString(),
                    it.proteinRate.toString()
                )
            }
            // Only a non-null detail replaces the rows, so a null emission blanks the calories
            // text but leaves the earlier table in place. Each row holds a label, an amount, an
            // empty field, a daily-value text and an empty field; a fatDvRate of 12 shows as
            // "12%", and rows with no rate get an empty string.
            detail?.let { safeDetail ->
                adapter.data = (
                    listOf(
                        NutritionFactItem(getString(R.string.food_calories_serving_size), "", "", safeDetail.servingDescription, ""),
                        NutritionFactItem(getString(R.string.food_calories), "", "", safeDetail.calories, ""),
                        NutritionFactItem(getString(R.string.food_calories_total_fat), safeDetail.fat, "", "${safeDetail.fatDvRate}%", ""),
                        NutritionFactItem(getString(R.string.food_calories_saturated_fat), safeDetail.saturatedFat, "", "", ""),
                        NutritionFactItem(getString(R.string.food_calories_polyunsaturated_fat), safeDetail.polyunsaturatedFat, "", "${safeDetail.polyunsaturatedFatDvRate}%", ""),
                        NutritionFactItem(getString(R.string.food_calories_monounsaturated_fat), safeDetail.monounsaturatedFat, "", "", ""),
                        NutritionFactItem(getString(R.string.food_calories_trans_fat), safeDetail.transFat, "", "", ""),
                        NutritionFactItem(getString(R.string.food_calories_cholesterol), safeDetail.cholesterol, "", "${safeDetail.cholesterolDvRate}%", ""),
                        NutritionFactItem(getString(R.string.text_sodium2), safeDetail.sodium, "", "${safeDetail.sodiumDvRate}%", ""),
                        NutritionFactItem(getString(R.string.food_calories_carbohydrate), safeDetail.carbohydrate, "", "${safeDetail.carbohydrateDvRate}%", ""),
                        NutritionFactItem(getString(R.string.fiber), safeDetail.fiber, "", "${safeDetail.fiberDvRate}%", ""),
                        NutritionFactItem(getString(R.string.food_calories_sugar), safeDetail.sugar, "", "${safeDetail.sugarDvRate}%", ""),
                        NutritionFactItem(getString(R.string.food_calories_added_sugar), safeDetail.addedSugars, "", "", ""),
                        NutritionFactItem(getString(R.string.food_calories_protein2), safeDetail.protein, "", "${safeDetail.proteinDvRate}%", "")
                    )
                )
                // The whole list is replaced, so every row is redrawn.
                adapter.notifyDataSetChanged()
            }
        }

        caloriesInfo?.let {
            viewModel.loadFoodDetail(it.foodId)
            // The chart values go fat, carbs, protein, the same order as the percent and gram
            // labels below.
            binding.chart.value = floatArrayOf(it.fatRate.toFloat(), it.carbsRate.toFloat(), it.proteinRate.toFloat())
            binding.fatPercentText.text = "${it.fatRate}% "
            binding.carbsPercentText.text = "${it.carbsRate}% "
            binding.proteinPercentText.text = "${it.proteinRate}%"
            binding.fatText.text = "${getString(R.string.food_calories_fat)}: ${it.fat}g"
            binding.carbsText.text = "${getString(R.string.food_calories_carbs)}: ${it.carbs}g"
            binding.proteinText.text = "${getString(R.string.food_calories_protein)}: ${it.protein}g"
        }
        product?.let {
            binding.titleText.text = it.openfood.foodTitle
        }
    }

    /**
     * ActivityFoodCaloriesBinding is inflated before setupRecyclerView and observeDetail run,
     * because both read the lateinit binding; touching it any earlier would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad for the "ad_scenes_result_calories" scene is requested before the content view is
        // set.
        AdShowManager.showAd(this, "ad_scenes_result_calories")
        binding = ActivityFoodCaloriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTitle()
        setupRecyclerView()
        observeDetail()
    }

}
