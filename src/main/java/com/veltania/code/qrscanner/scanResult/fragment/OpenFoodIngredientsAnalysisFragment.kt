/*
 * Shows palm-oil, vegan and vegetarian panels for a scanned food product, using the product info
 * held in an activity-scoped ProductScoreViewModel. Once the view exists, it observes productInfo
 * and walks the openfood analysis tags. Each tag is looked up in three status maps from the view
 * model: palm oil first, then vegan, then vegetarian. A match reveals that panel and sets its
 * title, color, icon and description from the entry's IngredientsAnalysisType. The binding is
 * created in onCreateView and has to exist before initView runs from onViewCreated.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.veltania.code.qrscanner.scanResult.bean.IngredientsAnalysisType
import com.veltania.code.qrscanner.scanResult.viewmodel.ProductScoreViewModel
import com.veltania.qr.code.scanner.reader.R
import databinding.FragmentOpenFoodIngredientsAnalysisBinding

class OpenFoodIngredientsAnalysisFragment : Fragment() {
    companion object {
        /**
         * Takes no arguments and sets no Bundle, because all data reaches the fragment through the
         * shared view model.
         */
        fun newInstance(): OpenFoodIngredientsAnalysisFragment {
            return OpenFoodIngredientsAnalysisFragment()
        }
    }


    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentOpenFoodIngredientsAnalysisBinding
    /**
     * activityViewModels returns the instance owned by the host activity, so productInfo and the
     * status maps are filled by code outside this fragment.
     */
    private val viewModel: ProductScoreViewModel by activityViewModels()

    private fun initView() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and arrive again
        // for every new value. Panels are only ever set VISIBLE here, so a panel shown for an
        // earlier value stays visible.
        viewModel.productInfo.observe(viewLifecycleOwner){pi->
            if(pi == null) return@observe
            // A product without openfood data leaves all three panels as the layout defines them.
            val openFood = pi.openfood?:return@observe
            // A tag fills only the first map that contains it. If several tags hit the same map,
            // each one overwrites the panel, so the last tag wins.
            for(tag in openFood.ingredientsAnalysisTags){
                if(viewModel.palmOilStatuses.containsKey(tag)){
                    binding.oilContainer.visibility = View.VISIBLE
                    // The !! relies on the containsKey check just above.
                    viewModel.palmOilStatuses[tag]!!.let{oil->
                        binding.oilTitle.text = oil.name
                        // Drop the "en:" language prefix and capitalize the first letter
                        val ingredients = openFood.ingredientsAnalysis[tag]?.joinToString(", "){i->
                            if(i.startsWith("en:")){
                                // Every "en:" is removed, not only a leading one, and then the
                                // first character is upper-cased. For example, "en:palm-oil"
                                // becomes "palm-oil" and then "Palm-oil". A bare "en:" leaves an
                                // empty string, where substring(0,1) throws
                                // StringIndexOutOfBoundsException. A tag missing from
                                // ingredientsAnalysis gives an empty list text.
                                val left = i.replace("en:", "")
                                (left.substring(0,1).uppercase() + left.substring(1))
                            }else i
                        }?:""
                        // YES shows fixed text without the ingredient list. MAYBE, NO and UNKNOWN
                        // pass the joined list to String.format with the localized string as the
                        // pattern. Any other type leaves color, icon and description as they were.
                        when(oil.type){
                            IngredientsAnalysisType.YES->{
                                binding.oilTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_009A3A))
                                binding.oilIcon.setImageResource( R.mipmap.xscan_img_palm_green)
                                binding.oilDesc.text = getString(R.string.text_no_oil)

                            }

                            IngredientsAnalysisType.MAYBE->{
                                binding.oilTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F17400))
                                binding.oilIcon.setImageResource( R.mipmap.xscan_img_palm_orange)
                                // String.format with no Locale argument formats using the device's
                                // default locale.
                                binding.oilDesc.text = String.format(getString(R.string.text_maybe_oil), ingredients)

                            }

                            IngredientsAnalysisType.NO->{
                                binding.oilTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_EC3D24))
                                binding.oilIcon.setImageResource( R.mipmap.xscan_img_palm_red)
                                binding.oilDesc.text = String.format(getString(R.string.text_has_oil), ingredients)

                            }

                            IngredientsAnalysisType.UNKNOWN->{
                                binding.oilTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_A7A7A6))
                                binding.oilIcon.setImageResource( R.mipmap.xscan_img_palm_grey)
                                binding.oilDesc.text = String.format(getString(R.string.text_unrecoginzed_ingredients), ingredients)

                            }

                            else -> {}
                        }
                    }
                }
                else if(viewModel.veganStatuses.containsKey(tag)){
                    // Reached only when the tag is not a palm-oil key.
                    binding.vegetaContainer.visibility = View.VISIBLE
                    viewModel.veganStatuses[tag]!!.let{vegan->
                        binding.vegetaTitle.text = vegan.name
                        // Same prefix cleanup as in the palm-oil panel, with the same behaviour on
                        // a bare "en:".
                        val ingredients = openFood.ingredientsAnalysis[tag]?.joinToString(", "){i->
                            if(i.startsWith("en:")){
                                val left = i.replace("en:", "")
                                (left.substring(0,1).uppercase() + left.substring(1))
                            }else i
                        }?:""
                        // Same color mapping as palm oil: YES is green, MAYBE orange, NO red,
                        // UNKNOWN grey. Only YES omits the ingredient list.
                        when(vegan.type){
                            IngredientsAnalysisType.YES->{
                                binding.vegetaTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_009A3A))
                                binding.vegetaDesc.text = getString(R.string.text_no_vegan_info)
                                binding.vegetaIcon.setImageResource(R.mipmap.xscan_img_vegeta_green)

                            }

                            IngredientsAnalysisType.MAYBE->{
                                binding.vegetaTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F17400))
                                binding.vegetaIcon.setImageResource(R.mipmap.xscan_img_vegeta_orange)
                                binding.vegetaDesc.text = String.format(getString(R.string.food_maybe_vegan_ingredients), ingredients)

                            }

                            IngredientsAnalysisType.NO->{
                                binding.vegetaTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_EC3D24))
                                binding.vegetaDesc.text = String.format(getString(R.string.text_no_vegan), ingredients)
                                binding.vegetaIcon.setImageResource(R.mipmap.xscan_img_vegeta_red)

                            }

                            IngredientsAnalysisType.UNKNOWN->{
                                binding.vegetaTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_A7A7A6))
                                binding.vegetaDesc.text = String.format(getString(R.string.text_unrecoginzed_ingredients), ingredients)
                                binding.vegetaIcon.setImageResource(R.mipmap.xscan_img_vegeta_grey)

                            }

                            else->{}
                        }

                    }
                }
                else if(viewModel.vegetarianStatuses.containsKey(tag)){
                    // Reached only when the tag matched neither the palm-oil nor the vegan map.
                    binding.vegetarianContainer.visibility = View.VISIBLE
                    viewModel.vegetarianStatuses[tag]!!.let{vegetarian->
                        binding.vegetarianTitle.text = vegetarian.name
                        // Same cleanup as above: "en:milk" becomes "Milk", and entries without the
                        // prefix pass through unchanged.
                        val ingredients = openFood.ingredientsAnalysis[tag]?.joinToString(", "){i->
                            if(i.startsWith("en:")){
                                val left = i.replace("en:", "")
                                (left.substring(0,1).uppercase() + left.substring(1))
                            }else i
                        }?:""
                        // The MAYBE and NO texts use their own vegetarian strings, while UNKNOWN
                        // reuses the shared unrecognized-ingredients string.
                        when(vegetarian.type){
                            IngredientsAnalysisType.YES->{
                                binding.vegetarianTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_009A3A))
                                binding.vegetarianDesc.text = getString(R.string.text_no_vegetarian_info)
                                binding.vegetarianIcon.setImageResource(R.mipmap.xscan_img_vegetarian_green)
                            }
                            IngredientsAnalysisType.MAYBE->{
                                binding.vegetarianTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F17400))
                                binding.vegetarianDesc.text = String.format(getString(R.string.food_maybe_vgetarian_ingredients), ingredients)
                                binding.vegetarianIcon.setImageResource(R.mipmap.xscan_img_vegetarian_orange)
                            }

                            IngredientsAnalysisType.NO->{
                                binding.vegetarianTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_EC3D24))
                                binding.vegetarianDesc.text = String.format(getString(R.string.food_non_vegetarian_ingredients), ingredients)
                                binding.vegetarianIcon.setImageResource(R.mipmap.xscan_img_vegetarian_red)
                            }

                            IngredientsAnalysisType.UNKNOWN->{
                                binding.vegetarianTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_A7A7A6))
                                binding.vegetarianDesc.text = String.format(getString(R.string.text_unrecoginzed_ingredients), ingredients)
                                binding.vegetarianIcon.setImageResource(R.mipmap.xscan_img_vegetarian_grey)
                            }

                            else->{}
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentOpenFoodIngredientsAnalysisBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after binding is assigned and once viewLifecycleOwner is available, both of which
        // the observer in initView needs.
        initView()
    }
}
