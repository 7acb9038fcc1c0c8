/*
 * Reads the product shared by the activity-scoped ProductScoreViewModel and turns its Open Food
 * Facts nutriments into eight fixed rows for NutritionFactsAdapter. The table is rebuilt every
 * time productInfo emits a product, and a null emission leaves the shown rows unchanged.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import databinding.FragmentOpenFoodNutritionFactsBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltania.code.qrscanner.scanResult.adapter.NutritionFactsAdapter
import com.veltania.code.qrscanner.scanResult.bean.NutritionFactItem
import com.veltania.code.qrscanner.scanResult.viewmodel.ProductScoreViewModel

/**
 * The nutrition facts tab of the food summary: each nutrient per 100 g and per serving.
 */
class OpenFoodNutritionFactsFragment : Fragment() {

    companion object {
        fun newInstance(): OpenFoodNutritionFactsFragment = OpenFoodNutritionFactsFragment()
    }

    private lateinit var binding: FragmentOpenFoodNutritionFactsBinding

    /**
     * activityViewModels shares one instance with the activity and its other fragments, so this
     * tab sees the product the page loaded.
     */
    private val viewModel: ProductScoreViewModel by activityViewModels()

    /**
     * Created once per fragment and kept across view recreation, so each new RecyclerView is
     * attached to this same adapter.
     */
    private val adapter = NutritionFactsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and assigned only here, so touching it before onCreateView throws.
        binding = FragmentOpenFoodNutritionFactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvNutritionFacts.layoutManager = LinearLayoutManager(context)
        binding.rvNutritionFacts.adapter = adapter
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // callback never writes to a binding that no longer exists.
        viewModel.productInfo.observe(viewLifecycleOwner) { response ->
            val food = response?.openfood ?: return@observe
            binding.serving.text = food.servingSize
            val n = food.nutriments
            // Only the Energy row fills the extra columns, with kcal. Each other row uses its
            // single unit for both columns, and a value the source lacks stays an empty string in
            // the table.
            adapter.data = listOf(
                NutritionFactItem("Energy", n.energy100g, n.energyUnit, n.energyServing, n.energyUnit,
                    n.energyKcal100g, n.energyKcalUnit, n.energyKcalServing, n.energyKcalUnit),
                NutritionFactItem("Fat", n.fat100g, n.fatUnit, n.fatServing, n.fatUnit),
                NutritionFactItem("Saturated fat", n.saturatedFat100g, n.saturatedFatUnit, n.saturatedFatServing, n.saturatedFatUnit),
                NutritionFactItem("Carbohydrates", n.carbohydrates100g, n.carbohydratesUnit, n.carbohydratesServing, n.carbohydratesUnit),
                NutritionFactItem("Sugars", n.sugars100g, n.sugarsUnit, n.sugarsServing, n.sugarsUnit),
                NutritionFactItem("Fiber", n.fiber100g, n.fiberUnit, n.fiberServing, n.fiberUnit),
                NutritionFactItem("Proteins", n.proteins100g, n.proteinsUnit, n.proteinsServing, n.proteinsUnit),
                NutritionFactItem("Salt", n.salt100g, n.saltUnit, n.saltServing, n.saltUnit),
            )
            // Every row is redrawn after the list is replaced.
            adapter.notifyDataSetChanged()
        }
    }
}
