/*
 * Shows how processed a scanned food product is, using the product info that the activity-scoped
 * ProductScoreViewModel publishes. Once the view exists, initView observes productInfo. If the
 * product's NOVA group has markers, it sets the group heading and rebuilds one row per recognised
 * marker, inflating each row through createItemView. If the group has no markers, it hides the
 * whole section.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import databinding.FragmentOpenFoodProcessingBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.veltania.code.qrscanner.scanResult.viewmodel.ProductScoreViewModel
import com.veltania.qr.code.scanner.reader.R
import com.bribeza.base.util.hide

import java.util.Locale

class OpenFoodProcessingFragment: Fragment() {

    private lateinit var binding: FragmentOpenFoodProcessingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOpenFoodProcessingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun createItemView(text: String) : View{
        // The row is inflated with no parent because the caller adds it to foodProcessingGroup;
        // the non-null assertion throws if the layout has no R.id.text view.
        return LayoutInflater.from(activity).inflate(R.layout.item_food_nova_group, null,false).apply {
            findViewById<TextView>(R.id.text)!!.text = text
        }
    }

    private fun initView() {
        // The observer is bound to the view lifecycle; a null product or one without openfood data
        // changes nothing on screen.
        viewModel.productInfo.observe(viewLifecycleOwner) {
            it?.openfood?.let {info ->
                val novaGroupMarkers = info.novaGroupsMarkers[info.novaGroups] ?: run {
                    binding.novaGroup.hide()
                    binding.foodProcessingGroup.hide()
                    binding.divider.hide()
                    // With no marker list for the product's group, the heading, list and divider
                    // are hidden and the whole observer call ends, so no rows are built.
                    return@observe
                }
                if(info.novaGroupTags.isNotEmpty()) {
                    // Only the first tag is used; a tag missing from novaGroupLabels falls back to
                    // the fixed text before being put into the format string.
                    val str =
                        viewModel.novaGroupLabels[info.novaGroupTags.first()] ?: "Food processing level unknown"
                    binding.novaGroup.text = String.format(getString(R.string.food_product_nova_group), str)
                }
                // The list is cleared first so each new emission replaces the rows instead of
                // appending duplicates.
                binding.foodProcessingGroup.removeAllViews()
                // Each marker is a [type, value] pair; values may carry a language prefix such as "en:"
                novaGroupMarkers.forEach { strings ->
                    if (strings.size != 2) return@forEach

                    val labelPrefix = when (strings[0]) {
                        "additives" -> "Additive: "
                        "categories" -> "Category: "
                        "ingredients" -> "Ingredient: "
                        else -> null
                    }

                    // Markers of any type other than additives, categories or ingredients are
                    // skipped.
                    if(labelPrefix == null) return@forEach

                    // For ["ingredients","en:sugar"] the split gives ["en","sugar"] and the row
                    // reads "Ingredient: Sugar"; "E330" has no colon and is shown as is;
                    // "fr:sucre" or "en:a:b" add no row.
                    strings[1].split(":").let { results ->
                        if(strings[1].startsWith("en:") && results.size == 2){
                            val capsChar = results[1].substring(0, 1).uppercase(Locale.ROOT)

                            binding.foodProcessingGroup.addView(createItemView("$labelPrefix${capsChar}${results[1].substring(1)}"))

                        }else if(results.size == 1){
                            binding.foodProcessingGroup.addView(createItemView("$labelPrefix${strings[1]}"))
                        }
                    }

                }
            }
        }
    }

    /**
     * The view model belongs to the activity, so this fragment sees the same productInfo as the
     * other fragments of that activity.
     */
    private val viewModel: ProductScoreViewModel by activityViewModels()

    companion object {

        fun newInstance() : OpenFoodProcessingFragment {
            return OpenFoodProcessingFragment()
        }
    }

}
