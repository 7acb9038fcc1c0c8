package com.veltania.code.qrscanner.database.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltania.code.qrscanner.database.entity.GoogleBookInfo
import com.veltania.code.qrscanner.database.entity.ProductEBayInfo
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.repository.DBRepository
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Holds the scan and product state; only two of the private MutableLiveData fields are exposed,
 * and only as read-only LiveData.
 */
class DBViewModel : ViewModel() {

    private val navigatorId = MutableLiveData<Long>()
    private val _currentManual = MutableLiveData<ScanResult>()
    private val _capturedSession = MutableLiveData<ProductInfoResponse>()
    private val _analysisResult = MutableLiveData<ScanResult>()

    private val _mask = MutableLiveData<ArrayList<BeanList.Bean>>()

    private val beans = MutableLiveData<Boolean>()

    private val Null = MutableLiveData<String>()

    private val repository_2 = DBRepository()

    /**
     * Exposed as LiveData so observers can read the result but cannot post to it.
     */
    val scanResultLiveData: LiveData<ScanResult>
        get() = _analysisResult

    /**
     * Inserts the product information of every source into the database, in parallel.
     *
     * @param info The product information to store.
     * @param type The type passed on to the eBay, Amazon and Walmart inserts.
     * @param isFood Whether the Open Food Facts information is inserted as well.
     *
     * This function performs the following:
     * - Starts the eBay, Amazon, Walmart and custom inserts in parallel.
     * - If 'isFood' is true, it also inserts the Open Food Facts information.
     * - Waits for all inserts to finish.
     * - If any insert succeeded, posts true to the insert flag.
     * - Any exception thrown while launching is reported to Crashlytics.
     */
    fun insertProductInfo(info: ProductInfoResponse, type: String, isFood: Boolean) {
        try {
            viewModelScope.launch(Dispatchers.IO) {
                // If the scope is already cancelled, no insert is started and the flag is never
                // posted.
                if (!viewModelScope.isActive) {
                    return@launch
                }

                // Insert the product information of each source in parallel
                val insertEBayInfoResultInfo = async { insertProductEBayInfo(info, type) }

                // Every insert is started before the first await below, so the inserts run
                // concurrently and the total wait is roughly that of the slowest one.
                val insertAmazonResultInfo = async { insertProductAmazonInfo(info, type) }

                val insertWalmartResultInfo = async { insertProductWalmartInfo(info, type) }

                val insertGoogleBookResultInfo = async { insertProductCustomInfo(info) }

                // The Open Food Facts insert only runs for food products
                val insertFoodFactResultInfo = if (isFood) {
                    async { insertOpenFoodInfo(info) }
                } else {
                    null
                }

                // Wait for all asynchronous tasks to complete
                val result1 = insertFoodFactResultInfo?.await() ?: false
                // The order of the awaits does not change the result, because all five are
                // combined with OR.
                val result2 = insertEBayInfoResultInfo.await()
                val result3 = insertAmazonResultInfo.await()
                val result4 = insertWalmartResultInfo.await()
                val result5 = insertGoogleBookResultInfo.await()

                // Report success if any insert succeeded
                if (result1 || result2 || result3 || result4 || result5) {
                    // postValue is used because this runs on an IO thread. Only true is ever
                    // posted, so when every insert fails, observers receive no update at all.
                    beans.postValue(true)
                }
            }
        } catch (it: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(it)
            it.printStackTrace()
        }
    }

    /**
     * Looks up the Google book information for the given code through the repository.
     *
     * @param id The code to query.
     * @return A [GoogleBookInfo] object on success, or null on error or when the scope is no longer active.
     */
    private suspend fun queryGoogleBookInfoByCode(id: String): GoogleBookInfo? {
        // Check if the coroutine scope is active
        if (!viewModelScope.isActive) {
            // If the scope is not active, return null immediately.
            return null
        }

        // The repository result is either Success or Error; both cases are handled below, and any
        // Error becomes null.
        val result = repository_2.queryGoogleBookInfo(id)

        // Unwrap the result and return its data on success.
        return when (result) {
            is DataResult.State.Success -> result.data
            is DataResult.State.Error -> null
        }
    }

    /**
     * Inserts the eBay information of a product into the database.
     *
     * @param bean The ProductInfoResponse object containing product details.
     * @param id Not used.
     * @return True if the product information is successfully inserted, false otherwise.
     */
    private suspend fun insertProductEBayInfo(bean: ProductInfoResponse, id: String): Boolean {
        // Check if the coroutine scope is still active.
        if (!viewModelScope.isActive) {
            // If not active, return false to indicate unsuccessful insertion.
            return false
        }

        // Create a ProductEBayInfo object to store relevant information.
        val productEBayInfo = ProductEBayInfo()

        // Set the update time to the current system time.
        productEBayInfo.updateTime = Date(System.currentTimeMillis())

        // Set the code from the response.
        productEBayInfo.code = bean.code

        // Set the code ID from the response code as well.
        productEBayInfo.codeId = bean.code

        // Set the gallery (image URL) from eBay data.
        productEBayInfo.gallery = bean.ebay.image?.imageUrl ?: ""

        // Set the title from eBay data.
        productEBayInfo.title = bean.ebay.title

        // Set the view item URL from eBay data.
        productEBayInfo.viewItemUrl = bean.ebay.itemAffiliateWebUrl ?: ""

        // Set the price, price unit, and price unit symbol from eBay data.
        productEBayInfo.price = bean.ebay.price?.value ?: ""
        // When eBay gives no price, the price, unit and symbol are all stored as empty strings, so
        // the three fields stay consistent.
        productEBayInfo.priceUnit = bean.ebay.price?.type ?: ""
        productEBayInfo.priceUnitSymbol = bean.ebay.price?.symbol ?: ""

        // Set the location, manufacturer, ratings, type, and localized aspects from eBay data.
        productEBayInfo.location = bean.ebay.countryOfOrigin
        // These fields are copied as they are, with no empty-string fallback, unlike the image,
        // URL and price fields above.
        productEBayInfo.manufacturer = bean.ebay.manufacturer
        productEBayInfo.ratings = bean.ebay.ratings
        productEBayInfo.type = bean.ebay.type
        productEBayInfo.localizedAspects = bean.ebay.localizedAspects


        // Insert the ProductEBayInfo object into the database using the repository.
        val status = repository_2.insertProductEBayInfo(productEBayInfo)

        // Return true if the insertion was successful, false otherwise.
        return when (status) {
            is DataResult.State.Error -> false
            is DataResult.State.Success -> true
        }
    }

    /**
     * Read-only view of the captured session data, in the same way as scanResultLiveData.
     */
    val productInfoLiveData: LiveData<ProductInfoResponse>
        get() = _capturedSession
}
