/*
 * Fills a Nutri-Score detail screen from the product data held in a shared view model.
 * onCreateView inflates the binding, and onViewCreated calls initView, which registers one
 * observer on productInfo. Each time it emits a response with openfood data, the observer rewrites
 * four groups of views in turn: the grade header, the positive-point rows, the negative-point rows
 * and the per-nutrient level rows. The grade text, icon and colours come from view model helper
 * methods, while the point and amount values come from the emitted product. Point rows show each
 * amount twice, raw and rounded, and level rows are hidden when their amount is empty.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.veltania.code.qrscanner.scanResult.viewmodel.ProductScoreViewModel
import com.veltania.qr.code.scanner.reader.R
import databinding.FragmentOpenFoodNutriScoreBinding
import com.bribeza.base.util.hide
import com.bribeza.base.util.show

/**
 * Shows the Nutri-Score grade, its positive and negative points and the per-nutrient levels. All
 * data comes from the activity-scoped ProductScoreViewModel, so this fragment takes no arguments.
 */
class OpenFoodNutriScoreFragment : Fragment() {

    /**
     * Assigned in onCreateView and only read afterwards by the observer, so any access before the
     * view is inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentOpenFoodNutriScoreBinding

    /**
     * activityViewModels returns the instance scoped to the host activity, so this fragment reads
     * the same productInfo that the activity or sibling fragments fill.
     */
    private val viewModel: ProductScoreViewModel by activityViewModels()

    companion object {

        // Puts nothing into the fragment's arguments.
        fun newInstance(): OpenFoodNutriScoreFragment = OpenFoodNutriScoreFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentOpenFoodNutriScoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreate because viewLifecycleOwner and the binding exist only
        // once onCreateView has returned.
        initView()
    }

    /**
     * Matching is exact and case-sensitive, so "High", an empty string or any other value matches
     * no branch and the dot keeps whatever background it already had.
     */
    private fun setDotColor(level: String, view: ImageView) {
        when (level) {
            "moderate" -> {
                view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_FFCC00))
            }
            "low" -> {
                view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_3AED2E))
            }
            "high" -> {
                view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_E63E11))
            }
        }
    }

    private fun initView() {
        // Tying the observer to viewLifecycleOwner stops callbacks once the view is destroyed. A
        // re-created view registers a fresh observer and is refilled from the current value. A
        // null response or null openfood skips the whole block, leaving the views as they were.
        viewModel.productInfo.observe(viewLifecycleOwner) { response ->
            response?.openfood?.let { productData ->

                // 营养分数
                val (gradeScore, gradeTag) = viewModel.nutriscoreDescription()

                // The grade and its tag come from the view model rather than from productData, so
                // they reflect whatever product the view model itself reads.
                binding.nutriScore.text = gradeScore

                binding.nutriScoreIcon.setImageResource(viewModel.nutriscoreImage())
                binding.nutriScoreInfo.text = gradeTag
                binding.nutriScoreInfo.setTextColor(viewModel.nutriscoreColor())
                // The tint set on the next line colours this rounded-corner shape.
                binding.nutriScoreContainer.setBackgroundResource(R.drawable.bg_corners_5)
                binding.nutriScoreContainer.backgroundTintList =
                    ColorStateList.valueOf(viewModel.nutriscoreBackgroundColor())

                // 营养特征
                // 正面
                val nutriscoreData = productData.nutriscoreData
                binding.positivePointsValue.text = nutriscoreData.positivePoints
                // A row is updated only when its points string is non-empty. Otherwise it keeps
                // its layout text and stays visible, unlike the level rows below, which are
                // hidden.
                if (nutriscoreData.proteinsPoints.isNotEmpty()) {
                    binding.proteinsTitle.text = String.format(
                        getString(R.string.proteins_value),
                        "${nutriscoreData.proteinsPoints} / 5"
                    )
                    // A blank amount becomes "0", so the description reads 0 instead of being
                    // empty.
                    val proteinsAmount = productData.nutriments.proteins.ifBlank { "0" }
                    val safeProtein = runCatching {
                        val amount = proteinsAmount.toDouble()
                        if (amount == amount.toInt().toDouble()) proteinsAmount else String.format("%.1f", amount)
                    }.getOrNull() ?: proteinsAmount
                    binding.proteinsDesc.text = String.format(
                        getString(R.string.value_and_rounded_value),
                        proteinsAmount,
                        safeProtein
                    )
                }
                // Same pattern as proteins, scored out of 5 and reading the fiber amount from
                // nutriments.
                if (nutriscoreData.fiberPoints.isNotEmpty()) {
                    binding.fiberTitle.text = String.format(
                        getString(R.string.fiber_value),
                        "${nutriscoreData.fiberPoints} / 5"
                    )
                    val fiberAmount = productData.nutriments.fiber.ifBlank { "0" }
                    val safeFiber = runCatching {
                        val amount = fiberAmount.toDouble()
                        if (amount == amount.toInt().toDouble()) fiberAmount else String.format("%.1f", amount)
                    }.getOrNull() ?: fiberAmount
                    binding.fiberDesc.text = String.format(
                        getString(R.string.value_and_rounded_value),
                        fiberAmount,
                        safeFiber
                    )
                }
                // The fruits row takes its amount from nutriscoreData.mergeNutrient rather than
                // from nutriments, unlike the other point rows.
                if (nutriscoreData.mergeNutrientPoints.isNotEmpty()) {
                    binding.fruitsTitle.text = String.format(
                        getString(R.string.fruits_value),
                        "${nutriscoreData.mergeNutrientPoints} / 5"
                    )
                    // Blank falls back to "0" before parsing, as in the rows above.
                    val mergeNutrientAmount = nutriscoreData.mergeNutrient.ifBlank { "0" }
                    val safeMergeNutrient = runCatching {
                        val amount = mergeNutrientAmount.toDouble()
                        if (amount == amount.toInt().toDouble()) mergeNutrientAmount else String.format("%.1f", amount)
                    }.getOrNull() ?: mergeNutrientAmount
                    binding.fruitsDesc.text = String.format(
                        getString(R.string.value_and_rounded_value),
                        mergeNutrientAmount,
                        safeMergeNutrient
                    )
                }

                // 负面
                binding.negativePointsValue.text = nutriscoreData.negativePoints
                // Negative-point rows use a fixed denominator of 10, whereas the positive rows
                // above use 5.
                if (nutriscoreData.energyPoints.isNotEmpty()) {
                    binding.energyTitle.text = String.format(
                        getString(R.string.energy_value),
                        "${nutriscoreData.energyPoints} / 10"
                    )
                    // Rounded the same way as the positive rows. For example, "1234.56" displays
                    // as 1234.56 and 1234.6.
                    val energyAmount = productData.nutriments.energy.ifBlank { "0" }
                    val safeEnergy = runCatching {
                        val amount = energyAmount.toDouble()
                        if (amount == amount.toInt().toDouble()) energyAmount else String.format("%.1f", amount)
                    }.getOrNull() ?: energyAmount
                    binding.energyDesc.text = String.format(
                        getString(R.string.value_and_rounded_value),
                        energyAmount,
                        safeEnergy
                    )
                }
                // The sugars amount read here also drives the sugars level row further down.
                if (nutriscoreData.sugarsPoints.isNotEmpty()) {
                    binding.sugarsTitle.text = String.format(
                        getString(R.string.sugars_value),
                        "${nutriscoreData.sugarsPoints} / 10"
                    )
                    val sugarsAmount = productData.nutriments.sugars.ifBlank { "0" }
                    val safeSugars = runCatching {
                        val amount = sugarsAmount.toDouble()
                        if (amount == amount.toInt().toDouble()) sugarsAmount else String.format("%.1f", amount)
                    }.getOrNull() ?: sugarsAmount
                    binding.sugarsDesc.text = String.format(
                        getString(R.string.value_and_rounded_value),
                        sugarsAmount,
                        safeSugars
                    )
                }
                // The saturatedFat amount is read here and again by the saturated level row, so
                // both rows show the same source value.
                if (nutriscoreData.saturatedFatPoints.isNotEmpty()) {
                    binding.saturatedTitle.text = String.format(
                        getString(R.string.saturated_value),
                        "${nutriscoreData.saturatedFatPoints} / 10"
                    )
                    val saturatedFatAmount =
                        productData.nutriments.saturatedFat.ifBlank { "0" }
                    val safeSaturatedFat = runCatching {
                        val amount = saturatedFatAmount.toDouble()
                        if (amount == amount.toInt().toDouble()) saturatedFatAmount else String.format("%.1f", amount)
                    }.getOrNull() ?: saturatedFatAmount
                    binding.saturatedDesc.text = String.format(
                        getString(R.string.value_and_rounded_value),
                        saturatedFatAmount,
                        safeSaturatedFat
                    )
                }
                // The sodium points row reads nutriments.sodium, while the salt level row below
                // reads salt100g.
                if (nutriscoreData.sodiumPoints.isNotEmpty()) {
                    binding.sodiumTitle.text = String.format(
                        getString(R.string.sodium_value),
                        "${nutriscoreData.sodiumPoints} / 10"
                    )
                    val sodiumAmount = productData.nutriments.sodium.ifBlank { "0" }
                    val safeSodium = runCatching {
                        val amount = sodiumAmount.toDouble()
                        if (amount == amount.toInt().toDouble()) sodiumAmount else String.format("%.1f", amount)
                    }.getOrNull() ?: sodiumAmount
                    binding.sodiumDesc.text = String.format(
                        getString(R.string.value_and_rounded_value),
                        sodiumAmount,
                        safeSodium
                    )
                }

                // 营养健康等级
                // 脂肪
                val nutriments = productData.nutriments
                // Each level row is shown or hidden only by whether its nutriments amount is
                // empty. The level text comes separately from nutrientLevels, so a present amount
                // with an empty level shows a blank level and an unchanged dot.
                if (nutriments.fat.isNotEmpty()) {
                    // show() is called explicitly because a previous emission may have hidden this
                    // row.
                    binding.fatContainer.show()
                    binding.fatValue.text =
                        String.format(getString(R.string.fat_level), productData.nutrientLevels.levelFat)
                    val levelFat = productData.nutrientLevels.levelFat
                    setDotColor(levelFat, binding.fatDot)
                    val gramsFat = nutriments.fat
                    // Level rows display the raw amount with "g" appended and no rounding, unlike
                    // the point rows above.
                    binding.fatQuantity.text = "${gramsFat}g"
                } else {
                    // hide() comes from the shared util package and covers the case where the
                    // product has no fat value.
                    binding.fatContainer.hide()
                }
                // 饱和脂肪
                if (nutriments.saturatedFat.isNotEmpty()) {
                    // Mirrors the fat row, using levelSaturatedFat for both the label and the dot
                    // colour.
                    binding.saturatedContainer.show()
                    binding.saturatedValue.text = String.format(
                        getString(R.string.saturated_level),
                        productData.nutrientLevels.levelSaturatedFat
                    )
                    val levelSaturated = productData.nutrientLevels.levelSaturatedFat
                    setDotColor(levelSaturated, binding.saturatedDot)
                    val gramsSaturated = nutriments.saturatedFat
                    binding.saturatedQuantity.text = "${gramsSaturated}g"
                } else {
                    binding.saturatedContainer.hide()
                }
                // 糖
                if (nutriments.sugars.isNotEmpty()) {
                    // Mirrors the fat row for sugars. Its visibility depends on nutriments.sugars,
                    // not on sugarsPoints.
                    binding.sugarsContainer.show()
                    binding.sugarsValue.text =
                        String.format(getString(R.string.sugars_level), productData.nutrientLevels.levelSugars)
                    val levelSugars = productData.nutrientLevels.levelSugars
                    setDotColor(levelSugars, binding.sugarsDot)
                    val gramsSugars = nutriments.sugars
                    binding.sugarsQuantity.text = "${gramsSugars}g"
                } else {
                    binding.sugarsContainer.hide()
                }
                // 盐
                if (nutriments.salt100g.isNotEmpty()) {
                    binding.saltContainer.show()
                    binding.saltValue.text =
                        String.format(getString(R.string.salt_level), productData.nutrientLevels.levelSalt)
                    val levelSalt = productData.nutrientLevels.levelSalt
                    setDotColor(levelSalt, binding.saltDot)
                    val gramsSalt = nutriments.salt100g
                    binding.saltQuantity.text = "${gramsSalt}g"
                } else {
                    // Hidden on every emission whose salt100g is empty, even if levelSalt has a
                    // value.
                    binding.saltContainer.hide()
                }
            }
        }
    }

}
