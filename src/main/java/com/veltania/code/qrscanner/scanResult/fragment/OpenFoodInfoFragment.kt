/*
 * Displays a scanned food product's details from a view model shared with the host activity. Each
 * time productInfo emits, the observer fills the header, origin and ingredients, the score badges,
 * the colored nutrient level rows and a rebuilt nutrition table. The fragment keeps no product
 * state of its own: values come from the response's openfood object, and score text, colors and
 * icons come from view model helpers. The binding is created in onCreateView and must exist before
 * onViewCreated starts observing, because the observer writes to it.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import databinding.FragmentOpenFoodInfoBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.veltania.code.qrscanner.scanResult.viewmodel.ProductScoreViewModel
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import java.util.Locale

class OpenFoodInfoFragment : Fragment() {

    companion object {
        fun newInstance(): OpenFoodInfoFragment {
            return OpenFoodInfoFragment()
        }
    }

    private lateinit var binding: FragmentOpenFoodInfoBinding
    /**
     * Scoped to the activity, so product data loaded by the activity or by sibling fragments
     * appears here without passing arguments.
     */
    private val viewModel: ProductScoreViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOpenFoodInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing waits until now so the binding is inflated before the first callback, and
        // viewLifecycleOwner stops updates when the view is destroyed.
        observeProduct()
    }

    private fun observeProduct() {
        // A null response or a null openfood makes run skip the whole block, so the views keep
        // whatever they showed before.
        viewModel.productInfo.observe(viewLifecycleOwner) { response ->
            response?.openfood?.run {
                if (imageUrl.isNotEmpty()) {
                    loadCover(imageUrl, binding.cover)
                }
                binding.name.text = foodTitle
                binding.companyValue.text = brands

                // extraText is read once per emission and not observed, so a change to it alone
                // does not refresh the text; a null value gives code "123" the text "123, ".
                val barcodeSuffix = viewModel.extraText.value
                binding.barCodeValue.text = "${code}, ${barcodeSuffix ?: ""}"
                // The whole second container is hidden only when both fields are blank; otherwise
                // the country and ingredient pairs are hidden independently.
                if (countries.isBlank() && ingredientsText.isBlank()) {
                    binding.basicInfoContainer2.hide()
                } else {
                    if (countries.isBlank()) {
                        binding.countryOfOriginTitle.hide()
                        binding.countryOfOrigin.hide()
                    } else {
                        binding.countryOfOrigin.text = countries
                    }

                    if (ingredientsText.isBlank()) {
                        binding.ingredientsTitle.hide()
                        binding.ingredients.hide()
                    } else {
                        binding.ingredients.text = ingredientsText
                    }
                }

                binding.nutriScoreValue.text = viewModel.nutriscoreDescription().second
                binding.nutriScoreValue.setTextColor(viewModel.nutriscoreColor())
                binding.nutriScoreIcon.setImageResource(viewModel.nutriscoreIcon())

                // Only the first tag is looked up; empty tags or a tag missing from the map fall
                // back to the unknown text. The regex strips a leading number-dash prefix, so "4 -
                // Ultra" becomes "Ultra".
                val novaLevel = if (novaGroupTags.isNotEmpty()) viewModel.novaGroupLabels[novaGroupTags.first()] else null
                binding.novaGroupValue.text = (novaLevel ?: "Food processing level unknown").replace("^[0-9]+\\s-\\s".toRegex(), "")
                binding.novaGroupIcon.setImageResource(viewModel.novaGroupIcon())

                // Each level row is shown only when its value is non-empty, and its format string
                // takes the value first and the level second.
                nutriments.also {
                    if (it.fat.isNotEmpty()) {
                        binding.fatContainer.show()
                        val level = nutrientLevels.levelFat
                        binding.fatValue.text = String.format(getString(R.string.fat_level2), it.fat, level)
                        setLevelColor(level, binding.fatDot)
                    } else {
                        binding.fatContainer.hide()
                    }

                    if (it.saturatedFat.isNotEmpty()) {
                        binding.saturatedContainer.show()
                        val level = nutrientLevels.levelSaturatedFat
                        binding.saturatedValue.text = String.format(getString(R.string.saturated_level2), it.saturatedFat, level)
                        setLevelColor(level, binding.saturatedDot)
                    } else {
                        binding.saturatedContainer.hide()
                    }

                    if (it.sugars.isNotEmpty()) {
                        binding.sugarsContainer.show()
                        val level = nutrientLevels.levelSugars
                        binding.sugarsValue.text = String.format(getString(R.string.sugars_level2), it.sugars, level)
                        setLevelColor(level, binding.sugarsDot)
                    } else {
                        binding.sugarsContainer.hide()
                    }

                    if (it.salt100g.isNotEmpty()) {
                        binding.saltContainer.show()
                        val level = nutrientLevels.levelSalt
                        binding.saltValue.text = String.format(getString(R.string.salt_level2), it.salt100g, level)
                        setLevelColor(level, binding.saltDot)
                    } else {
                        binding.saltContainer.hide()
                    }
                }

                // Every emission appends a new set of rows, so clearing first keeps repeated
                // updates from duplicating the table.
                binding.nutritionFactsContainer.removeAllViews()
                nutriments.apply {
                    // Missing values show "?", except the kcal value, which falls back to empty;
                    // energy "1500", unit "kJ", no kcal and kcal unit "kcal" give "1500 kJ(
                    // kcal)".
                    addNutritionRow("Energy", "${energy100g.ifEmpty { "?" }} ${energyUnit.ifEmpty { "?" }}(${energyKcal100g.ifEmpty { "" }} ${energyKcalUnit.ifEmpty { "?" }})")
                    addNutritionRow("Fat", "${fat100g.ifEmpty { "?" }}${fatUnit.ifEmpty { "?" }}")
                    addNutritionRow("- Saturated fat", "${saturatedFat100g.ifEmpty { "?" }}${saturatedFatUnit.ifEmpty { "?" }}")
                    addNutritionRow("Carbohydrates", "${carbohydrates100g.ifEmpty { "?" }}${carbohydratesUnit.ifEmpty { "?" }}")
                    addNutritionRow("- Sugars", "${sugars100g.ifEmpty { "?" }}${sugarsUnit.ifEmpty { "?" }}")
                    addNutritionRow("Fiber", "${fiber100g.ifEmpty { "?" }}${fiberUnit.ifEmpty { "?" }}")
                    addNutritionRow("Proteins", "${proteins100g.ifEmpty { "?" }}${proteinsUnit.ifEmpty { "?" }}")
                    addNutritionRow("Salt", "${salt100g.ifEmpty { "?" }}${saltUnit.ifEmpty { "?" }}")
                }
            }
        }
    }

    private fun loadCover(imageUrl: String, cover: ImageView) {
        val url = if (imageUrl.lowercase(Locale.getDefault()).startsWith("http")) {
            if (imageUrl.lowercase(Locale.getDefault()).startsWith("https")) {
                imageUrl
            } else {
                // Upgrades a plain http URL to https; the https check above keeps an https URL
                // from becoming "httpss". Only the scheme is rewritten.
                "https" + imageUrl.substring(4)
            }
        } else {
            imageUrl
        }

        // Glide.with(cover) ties the request to the view, so a load still in progress is cancelled
        // when that view goes away.
        Glide.with(cover).load(url).into(cover)
    }

    private fun setLevelColor(level: String, dot: ImageView) {
        // Any level other than these three exact lowercase strings leaves the dot's background
        // unchanged.
        when (level) {
            "high" -> dot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_E63E11))

            "moderate" -> dot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_FFCC00))

            "low" -> dot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_3AED2E))
        }
    }

    private fun addNutritionRow(name: String, valueText: String) {
        // Inflated with no parent, so the root's XML layout params are dropped and the params
        // below are supplied at addView.
        val itemNutrition = LayoutInflater.from(requireContext()).inflate(R.layout.item_nutrition_facts, null, false)

        itemNutrition.findViewById<TextView>(R.id.name)!!.text = name
        itemNutrition.findViewById<TextView>(R.id.value)!!.text = valueText

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, with a 4dp gap above each row.
        val layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
        layoutParams.topMargin = SizeUtils.dp2px(4f)

        binding.nutritionFactsContainer.addView(itemNutrition, layoutParams)
    }
}
