/*
 * Shows the details of one scanned product code, filled in from a DBViewModel. onCreate reads two
 * intent extras, asks the view model for the product info by code and for the stored scan result
 * by id, and then observes both LiveData streams. Product info goes to bindProduct, which picks
 * the title and image by data type. For the OPENFOOD type it also calls bindFood, which fills the
 * NOVA, Nutri-Score, ingredients, category and nutrient panels. The scan result fills the raw text
 * and the note. Each panel is made visible only when its source field is non-empty.
 */
package com.veltania.code.qrscanner.scanResult

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.base.util.ImageLoader
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.scanResult.bean.FoodInfoResponse
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.qr.code.scanner.reader.R
import com.google.android.gms.ads.AdView
import com.bribeza.base.app.AppBootstrap
import databinding.ActivityFoodResultDetailsBinding
import java.util.Locale

class FoodResultDetailsActivity : ToolbarCommonActivity() {
    /**
     * Assigned in onCreate before any observer or ad call can read it.
     */
    private lateinit var binding: ActivityFoodResultDetailsBinding

    /**
     * Scoped to this activity, so both LiveData observers and the queries share one instance.
     */
    private val viewModel: DBViewModel by viewModels()

    /**
     * Stays 0 when the extra is missing, and bindFood treats 0 as "no result to load".
     */
    private var scanResultId = 0
    /**
     * Nullable because getStringExtra returns null for a missing extra; the initial "" is always
     * replaced in readIntentExtras before it is read.
     */
    private var foodCodeId: String? = ""

    private fun loadIcon(url: String, view: ImageView) {
        // Shadows the parameter so the scheme can be rewritten in place.
        var url = url
        // Upgrade plain http image links to https
        if (url.lowercase(Locale.getDefault())
                .startsWith("http") && !url.lowercase(
                Locale.getDefault()
            ).startsWith("https")
        ) {
            url = "https" + url.substring(4)
        }
        // Loads through the application context from AppBootstrap rather than this activity.
        ImageLoader.loadUrlWithOptions(
            AppBootstrap.appContext,
            view,
            url,
            10,
            false,
            false,
            false,
            false
        )
    }

    /**
     * Each branch sets the title and loads the icon only for a non-empty image URL, so an empty
     * URL leaves the icon as it already was. Data types not listed fall to the empty else branch
     * and change no view.
     */
    private fun bindProduct(productInfoResponse: ProductInfoResponse) {
        when (productInfoResponse.dataType) {
            ProductInfoSupport.DataType.CUSTOM -> {
                binding.title.text = productInfoResponse.custom.productName
                if (!productInfoResponse.custom.image.isEmpty()) {
                    loadIcon(productInfoResponse.custom.image, binding.ivFoodResultDetailsIcon)
                }
            }

            ProductInfoSupport.DataType.AMAZON -> {
                binding.title.text = productInfoResponse.amazon.title
                if (!productInfoResponse.amazon.imageUrl.isEmpty()) {
                    loadIcon(productInfoResponse.amazon.imageUrl, binding.ivFoodResultDetailsIcon)
                }
            }

            ProductInfoSupport.DataType.EBAY -> {
                binding.title.text = productInfoResponse.ebay.title
                // The eBay image URL is nullable, so the non-null assertion below relies on this
                // isNullOrEmpty check.
                if (!productInfoResponse.ebay.image.imageUrl.isNullOrEmpty()) {
                    loadIcon(productInfoResponse.ebay.image.imageUrl!!, binding.ivFoodResultDetailsIcon)
                }
                // Country of origin reuses the category views, the same ones bindFood fills with
                // food categories.
                if (productInfoResponse.ebay.countryOfOrigin.isNotEmpty()) {
                    binding.categoryGroup.visibility = View.VISIBLE
                    binding.categoryText.text = productInfoResponse.ebay.countryOfOrigin
                }
                if (productInfoResponse.ebay.manufacturer.isNotEmpty()) {
                    binding.manufacturerGroup.visibility = View.VISIBLE
                    binding.manufacturerText.text = productInfoResponse.ebay.manufacturer
                }
            }

            ProductInfoSupport.DataType.OPENFOOD -> {
                binding.title.text = productInfoResponse.openfood.foodTitle
                if (!productInfoResponse.openfood.imageUrl.isEmpty()) {
                    loadIcon(productInfoResponse.openfood.imageUrl, binding.ivFoodResultDetailsIcon)
                }
                // The title was just set from foodTitle, and bindFood sets it again. When
                // foodTitle is empty, the title ends up as the R.string.result_activity_food text.
                bindFood(productInfoResponse.openfood)
            }

            ProductInfoSupport.DataType.BLUESOFT -> {
                binding.title.text = productInfoResponse.blueSoft.productName
                if (productInfoResponse.blueSoft.productImg.isNotEmpty()) {
                    loadIcon(productInfoResponse.blueSoft.productImg, binding.ivFoodResultDetailsIcon)
                }
            }

            ProductInfoSupport.DataType.GOOGLE -> {
                binding.title.text = productInfoResponse.google.productName
                if (productInfoResponse.google.image.isNotEmpty()) {
                    loadIcon(productInfoResponse.google.image, binding.ivFoodResultDetailsIcon)
                }
            }

            else -> {}
        }
    }

    private fun observeData() {
        // LiveData hands its current value to a newly active observer, so results from queries
        // started in loadFoodDetails still arrive here.
        viewModel.productInfoLiveData.observe(this) { productInfoResponse ->
            bindProduct(
                productInfoResponse
            )
        }

        viewModel.scanResultLiveData.observe(this, Observer { result ->
            binding.rawText.setText(result.rawString)

            // The note group is only ever made visible, never hidden again, on a later emission.
            if (result.note.isNotEmpty()) {
                binding.noteGroup.visibility = View.VISIBLE
                binding.noteText.text = result.note
            }
        })
    }

    /**
     * With a null argument, no panel is touched, but the scan result reload at the end still runs.
     */
    private fun bindFood(foodInfoResponse: FoodInfoResponse?) {
        if (foodInfoResponse != null) {
            if (foodInfoResponse.foodTitle.isEmpty()) {
                binding.title.text = getString(R.string.result_activity_food)
            } else {
                binding.title.text = foodInfoResponse.foodTitle
            }

            if (foodInfoResponse.novaGroups.isNotEmpty()) {
                binding.novaGroup.visibility = View.VISIBLE
                // No separator is added, so group "4" gives the label "NOVA4".
                binding.novaLabel.text = NOVA_LABEL + foodInfoResponse.novaGroups
                // A value outside "1" to "4" shows the group and label but leaves the description
                // and icon unchanged.
                when (foodInfoResponse.novaGroups) {
                    NOVA_1 -> {
                        binding.novaDescription.text = NOVA_1_TEXT
                        binding.novaIcon.setImageResource(R.drawable.ic_nova_group_1)
                    }

                    NOVA_2 -> {
                        binding.novaDescription.text = NOVA_2_TEXT
                        binding.novaIcon.setImageResource(R.drawable.ic_nova_group_2)
                    }

                    NOVA_3 -> {
                        binding.novaDescription.text = NOVA_3_TEXT
                        binding.novaIcon.setImageResource(R.drawable.ic_nova_group_3)
                    }

                    NOVA_4 -> {
                        binding.novaDescription.text = NOVA_4_TEXT
                        binding.novaIcon.setImageResource(R.drawable.ic_nova_group_4)
                    }
                }
            }

            if (foodInfoResponse.ingredientsText.isNotEmpty()) {
                binding.ingredientsText.visibility = View.VISIBLE
                binding.ingredientsTitle.visibility = View.VISIBLE
                binding.ingredientsText.text = foodInfoResponse.ingredientsText
            }

            if (foodInfoResponse.categories.isNotEmpty()) {
                binding.categoryGroup.visibility = View.VISIBLE
                binding.categoryText.text = foodInfoResponse.categories
            }

            if (foodInfoResponse.nutriscoreGrade.isNotEmpty()) {
                binding.nutriGroup.visibility = View.VISIBLE

                // Lowercased with Locale.ROOT, so "B" matches GRADE_B whatever the device locale.
                // An unrecognised grade only sets the unknown icon and leaves the text and quality
                // views as they were.
                when (foodInfoResponse.nutriscoreGrade.lowercase(Locale.ROOT)) {
                    GRADE_A -> {
                        binding.nutriIcon.setImageResource(R.drawable.ic_nutriscore_a)
                        binding.nutriText.text = LABEL_NUTRI_A
                        binding.nutriQuality.visibility = View.VISIBLE
                        binding.nutriQuality.text = QUALITY_VERY_GOOD
                    }

                    GRADE_B -> {
                        binding.nutriIcon.setImageResource(R.drawable.ic_nutriscore_b)
                        binding.nutriText.text = LABEL_NUTRI_B
                        binding.nutriQuality.visibility = View.VISIBLE
                        binding.nutriQuality.text = QUALITY_GOOD
                    }

                    GRADE_C -> {
                        binding.nutriIcon.setImageResource(R.drawable.ic_nutriscore_c)
                        binding.nutriText.text = LABEL_NUTRI_C
                        binding.nutriQuality.visibility = View.VISIBLE
                        binding.nutriQuality.text = QUALITY_AVERAGE
                    }

                    GRADE_D -> {
                        binding.nutriIcon.setImageResource(R.drawable.ic_nutriscore_d)
                        binding.nutriText.text = LABEL_NUTRI_D
                        binding.nutriQuality.visibility = View.VISIBLE
                        binding.nutriQuality.text = QUALITY_POOR
                    }

                    GRADE_E -> {
                        binding.nutriIcon.setImageResource(R.drawable.ic_nutriscore_e)
                        binding.nutriText.text = LABEL_NUTRI_E
                        binding.nutriQuality.visibility = View.VISIBLE
                        binding.nutriQuality.text = QUALITY_BAD
                    }

                    else -> {
                        binding.nutriIcon.setImageResource(R.drawable.ic_nutriscore_unknown)
                    }
                }
            }

            val nutriments = foodInfoResponse.nutriments
            // The section opens if any of the four values is present. Each row below is then shown
            // or set to GONE on its own. When all four are empty, nutrientsGroup visibility is
            // left untouched.
            if (nutriments.fat.isNotEmpty() || nutriments.saturatedFat.isNotEmpty() || nutriments.sugars.isNotEmpty() || nutriments.salt100g.isNotEmpty()) {
                binding.nutrientsGroup.visibility = View.VISIBLE

                if (nutriments.fat.isNotEmpty()) {
                    binding.fatGroup.visibility = View.VISIBLE
                    // The pieces are concatenated as they are. With fat "3.5" and level "low",
                    // this reads "3.5 g Fat in low quantity".
                    binding.fatText.text = (nutriments.fat + " g Fat in "
                            + foodInfoResponse.nutrientLevels.levelFat + QUANTITY)
                } else {
                    // Set to GONE explicitly, so a missing fat value hides its row even when the
                    // section is open.
                    binding.fatGroup.visibility = View.GONE
                }

                if (nutriments.saturatedFat.isNotEmpty()) {
                    binding.saturatedGroup.visibility = View.VISIBLE
                    // Built the same way as the fat line, with the saturated-fat level.
                    binding.saturatedText.text = (nutriments.saturatedFat + " g Saturated in "
                            + foodInfoResponse.nutrientLevels.levelSaturatedFat + QUANTITY)
                } else {
                    binding.saturatedGroup.visibility = View.GONE
                }

                if (nutriments.sugars.isNotEmpty()) {
                    binding.sugarsGroup.visibility = View.VISIBLE
                    // Built the same way as the fat line, with the sugar level.
                    binding.sugarsText.text = (nutriments.sugars + " g Sugars in "
                            + foodInfoResponse.nutrientLevels.levelSugars + QUANTITY)
                } else {
                    binding.sugarsGroup.visibility = View.GONE
                }

                if (nutriments.salt100g.isNotEmpty()) {
                    binding.saltGroup.visibility = View.VISIBLE
                    // Uses the per-100 g salt value with the salt level.
                    binding.saltText.text = (nutriments.salt100g + " g Salt in "
                            + foodInfoResponse.nutrientLevels.levelSalt + QUANTITY)
                } else {
                    binding.saltGroup.visibility = View.GONE
                }
            }
        }

        // This runs even when foodInfoResponse is null, and so repeats the getResultById call
        // made in loadFoodDetails. An id of 0 is the default when the extra is absent, so no load
        // is made for it.
        if (scanResultId != 0) {
            viewModel.getResultById(scanResultId)
        }
    }

    /**
     * A null code, meaning the extra was absent, skips both queries, so the scan result is not
     * loaded either.
     */
    private fun loadFoodDetails() {
        val codeId = foodCodeId
        if (codeId != null) {
            viewModel.queryFoodProductInfoByCode(codeId)
            // Runs even when scanResultId is 0, unlike the guarded call in bindFood.
            viewModel.getResultById(scanResultId)
        }
    }

    private fun setupTitle() {
        // Sets a fixed string resource, independent of the product shown.
        setTitle(getString(R.string.result_food_result_details_more))
    }

    /**
     * Must run before loadFoodDetails, which reads both fields.
     */
    fun readIntentExtras() {
        foodCodeId = intent.getStringExtra(EXTRA_FOOD_CODE_ID)
        scanResultId = intent.getIntExtra(EXTRA_SCAN_RESULT_ID, 0)
    }

    /**
     * Creates a new AdView for each call and hands it, the container from the layout, the size,
     * the unit id and two scene strings to BannerAdManager.
     */
    fun loadAd() {
        val adLayout = binding.adViewContainer
        val adView = AdView(this)
        BannerAdManager.loadBanner(
            adView, adLayout, BannerAdManager.getAdSize(
                this
            ), AdConstants.Banner.getUnitId(),
            "banner_big", "ad_scenes_coupon_list_page"
        )
    }

    /**
     * The ad request is made before super.onBackPressed, which goes on with the default back
     * handling.
     */
    override fun onBackPressed() {
        AdShowManager.showAd(this, "ad_scenes_result_exit_page_food_details")
        super.onBackPressed()
    }

    /**
     * The order matters: binding must exist before the title, the observers and the ad use it, and
     * the extras must be read before loadFoodDetails queries with them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFoodResultDetailsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupTitle()

        readIntentExtras()
        loadFoodDetails()
        observeData()
        loadAd()
    }

    /**
     * The two extra keys are public so that callers can build the launching intent. The rest are
     * display strings and match values.
     */
    companion object {
        /**
         * Read with getStringExtra; a missing value leads to no queries at all.
         */
        const val EXTRA_FOOD_CODE_ID: String = "food_code_id"
        /**
         * Read with getIntExtra with a default of 0.
         */
        const val EXTRA_SCAN_RESULT_ID: String = "scan_result_id"

        /**
         * Compared against the lowercased nutriscoreGrade, so these must stay lowercase.
         */
        private const val GRADE_A = "a"
        private const val GRADE_B = "b"
        private const val GRADE_C = "c"
        private const val GRADE_D = "d"
        private const val GRADE_E = "e"

        private const val LABEL_NUTRI_A = "Nutri-Score A"
        private const val LABEL_NUTRI_B = "Nutri-Score B"
        private const val LABEL_NUTRI_C = "Nutri-Score C"
        private const val LABEL_NUTRI_D = "Nutri-Score D"
        private const val LABEL_NUTRI_E = "Nutri-Score E"

        private const val QUALITY_VERY_GOOD = "Very good nutritional quality"
        private const val QUALITY_GOOD = "Good nutritional quality"
        private const val QUALITY_AVERAGE = "Average nutritional quality"
        private const val QUALITY_POOR = "Poor nutritional quality"
        private const val QUALITY_BAD = "Bad nutritional quality"

        private const val NOVA_LABEL = "NOVA"

        /**
         * Matched as exact strings against novaGroups, so "4.0" or " 4" would match none of them.
         */
        private const val NOVA_1 = "1"
        private const val NOVA_2 = "2"
        private const val NOVA_3 = "3"
        private const val NOVA_4 = "4"

        private const val NOVA_1_TEXT = "Unprocessed or minimally processed foods"
        private const val NOVA_2_TEXT = "Processed culinary ingredients"
        private const val NOVA_3_TEXT = "Processed foods"
        private const val NOVA_4_TEXT = "Ultra-processed food and drink products"

        /**
         * The leading space separates the level from this word, as in "low quantity".
         */
        private const val QUANTITY = " quantity"
    }
}
