package com.veltania.code.qrscanner.database.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.repository.DBRepository
import com.veltania.code.qrscanner.scanResult.ProductInfoSupport
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Holds one LiveData per kind of result. Background work publishes to these with postValue, so
 * observers receive values on the main thread.
 */
class DBViewModel(private val dbRepository: DBRepository) : ViewModel() {

    private val idLiveData = MutableLiveData<Long>()

    private val scanResultLiveData = MutableLiveData<ScanResult>()

    private val productInfoLiveData = MutableLiveData<ProductInfoResponse>()

    private val beanLiveData = MutableLiveData<ResultBeans.Bean>()

    private val selectedScanResultLiveData = MutableLiveData<ScanResult>()

    private val beanListLiveData = MutableLiveData<ArrayList<ResultBeans.Bean>>()


    private val filteredBeanListLiveData = MutableLiveData<ArrayList<ResultBeans.Bean>>()

    private val booleanLiveData = MutableLiveData<Boolean>()

    private val stringLiveData = MutableLiveData<String>()


    /**
     * Queries product and food information from several sources based on a given product code.
     *
     * @param code The product code for which to retrieve information.
     */
    fun queryFoodProductInfoByCode(code: String) {
        runCatching {
            // The queries run on the IO dispatcher because they are blocking network and database
            // calls.
            viewModelScope.launch(Dispatchers.IO) {
                // Returns early if the scope was already cancelled, for example after the
                // ViewModel was cleared, so no queries start.
                if (!viewModelScope.isActive) return@launch

                // All five queries start before any await, so they run concurrently and the total
                // wait is set by the slowest one, not by their sum.
                val ebayAsync = async { dbRepository.queryEbay(code) }
                val amazonAsync = async { dbRepository.queryAmazon(code) }
                val openfoodAsync = async { dbRepository.queryFoodInfo(code) }
                val walmartAsync = async { dbRepository.queryWalmart(code) }
                val customAsync = async { dbRepository.queryCustom(code) }

                // Await responses
                val ebayResponse = ebayAsync.await()
                // The order of the awaits does not change the result, because every query is
                // already running.
                val amazonResponse = amazonAsync.await()
                val walmartResponse = walmartAsync.await()
                val openfoodResponse = openfoodAsync.await()
                val customResponse = customAsync.await()


                // Each source section is read from this new response and then filled in. When a
                // source returns null, its section keeps its default values.
                val response = ProductInfoResponse()
                // code
                response.code = code
                // open food
                val openFood = response.openfood
                // Runs only when the food lookup returned a result; otherwise the section stays at
                // its defaults.
                openfoodResponse?.let {
                    openFood.code = code
                    openFood.productName = it.productName
                    openFood.productNameEn = it.productNameEn
                    openFood.genericName = it.genericName
                    openFood.productNameEn = it.genericNameEn
                    openFood.categories = it.categories
                    openFood.countries = it.countriesImported
                    openFood.nutriscoreGrade = it.nutriscoreGrade

                    openFood.imageUrl = it.imageUrl

                    openFood.ingredientsText = it.ingredientsText
                    openFood.brands = it.brands

                    openFood.novaGroups = it.novaGroups

                    // NutrientLevels
                    openFood.nutrientLevels.levelFat = it.levelFat
                    openFood.nutrientLevels.levelSalt = it.levelSalt
                    openFood.nutrientLevels.levelSaturatedFat = it.levelSaturatedFat
                    openFood.nutrientLevels.levelSugars = it.levelSugars

                    // Nutriments
                    openFood.nutriments.fat = it.fatValue
                    openFood.nutriments.salt100g = it.saltValue
                    openFood.nutriments.saturatedFat = it.saturatedFatValue
                    openFood.nutriments.sugars = it.sugarsValue

                    openFood.servingSize = it.servingSize
                    openFood.ingredientsNum = it.ingredientsNum
                    openFood.novaGroupTags = it.novaGroupTags
                    openFood.ingredientList = it.ingredientList
                    openFood.novaGroupsMarkers = it.novaGroupsMarkers
                    openFood.ingredientsAnalysis = it.ingredientsAnalysis
                    openFood.ingredientsAnalysisTags = it.ingredientsAnalysisTags
                    openFood.nutriments = it.nutriments
                    openFood.nutriscoreData = it.nutriscoreData
                }
                // Amazon
                val amazon = response.amazon
                amazonResponse?.let {
                    amazon.url = it.amazonUrl
                    amazon.imageUrl = it.imageUrl
                    amazon.title = it.amazonTitle
                    // price
                    amazon.price = it.amazonPrice
                    amazon.symbol = it.amazonPriceUnitSymbol

                    amazon.priceList = it.priceList
                }

                // Ebay
                val ebay = response.ebay
                ebayResponse?.let {
                    // A null gallery is stored as an empty string, so the image URL is never null.
                    ebay.image.imageUrl = it.gallery ?: ""
                    ebay.title = it.title
                    ebay.itemAffiliateWebUrl = it.viewItemUrl
                    // price
                    ebay.price.value = it.price
                    ebay.price.type = it.priceUnit
                    ebay.price.symbol = it.priceUnitSymbol

                    ebay.ratings = it.ratings
                    ebay.type = it.type
                    ebay.localizedAspects = it.localizedAspects
                    ebay.countryOfOrigin = it.location
                    ebay.manufacturer = it.manufacturer
                }

                // Walmart
                val walmart = response.walmart
                walmartResponse?.let {
                    walmart.title = it.title
                    // price
                    walmart.primaryOffer.minPrice = it.minPrice
                    // Only the offer price and the minimum price are copied from this source.
                    walmart.primaryOffer.offerPrice = it.price
                }

                // Custom
                val custom = response.custom
                customResponse?.let {
                    custom.productName = it.productName
                    // price
                    custom.minPrice = it.minPrice
                    custom.maxPrice = it.maxPrice
                    custom.type = it.type

                    custom.image = it.image
                }

                // data type of the collected product info
                response.dataType = ProductInfoSupport.resolveDataType(response)

                // postValue is needed because this runs off the main thread. If several posts
                // arrive before the main thread runs, observers see only the last one.
                productInfoLiveData.postValue(response)
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
            it.printStackTrace()
        }
    }

    /**
     * Queries results for the given beans and format on the IO dispatcher.
     *
     * @param beanList The list of beans to query results for.
     * @param format The format to query results by.
     */
    fun queryResultByFormat(
        hasLocation: Boolean,
        beanList: List<ResultBeans.Bean>,
        format: String,
        hasContact: Boolean
    ) {
        // Passes this ViewModel to formatResults, which runs on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            formatResults(beanList, hasLocation, this@DBViewModel, hasContact, format)
        }
    }

    fun delete(scanResult: ScanResult) {
        viewModelScope.launch(Dispatchers.IO) {
            // A successful delete posts true and a failed one posts false to booleanLiveData, so
            // observers can tell the two outcomes apart.
            when (dbRepository.delete(scanResult)) {
                is DbOperation.Outcome.Success -> {
                    booleanLiveData.postValue(true)
                }

                is DbOperation.Outcome.Failure -> {
                    booleanLiveData.postValue(false)
                }
            }
        }
    }
}
