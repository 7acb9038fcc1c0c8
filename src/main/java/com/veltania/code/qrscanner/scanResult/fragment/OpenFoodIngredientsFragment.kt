/*
 * Shows a product's ingredient count and ingredient text, taken from product info held in a view
 * model shared with the host activity. onCreateView inflates the binding, and onViewCreated then
 * starts observing, so every update writes into views that already exist.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import binding.FragmentOpenFoodIngredientsBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.scanResult.viewmodel.ProductScoreViewModel

class OpenFoodIngredientsFragment : Fragment() {

    private lateinit var binding: FragmentOpenFoodIngredientsBinding
    /**
     * Scoped to the activity, so product info loaded by the activity or another fragment reaches
     * this one.
     */
    private val viewModel: ProductScoreViewModel by activityViewModels()


    private fun observeIngredients() {
        viewModel.productInfo.observe(viewLifecycleOwner) { product: ProductInfoResponse? ->
            product?.openfood?.let {
                binding.ingredientsValue.setText(it.ingredientsNum)
                // Empty text keeps the description the layout already shows.
                if (it.ingredientsText.isNotEmpty())
                    binding.ingredientsDesc.setText(it.ingredientsText)
            }


        }
    }

    companion object {

        fun newInstance(): OpenFoodIngredientsFragment {
            return OpenFoodIngredientsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentOpenFoodIngredientsBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run after onCreateView has set binding, because the observer writes into it.
        observeIngredients()

    }
}
