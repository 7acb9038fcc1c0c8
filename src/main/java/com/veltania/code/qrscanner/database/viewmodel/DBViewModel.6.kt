package com.veltania.code.qrscanner.database.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.scanResult.ProductInfoSupport
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs lookups and database work on the IO dispatcher in viewModelScope, so it is cancelled when
 * the ViewModel is cleared, and publishes results through LiveData.
 */
class DBViewModel : ViewModel() {
    private val longData = MutableLiveData<Long>()
    private val scanResult = MutableLiveData<ScanResult>()
    private val flag = MutableLiveData<Boolean>()

    private val productInfo = MutableLiveData<ProductInfoResponse>()

    private val otherScanResult = MutableLiveData<ScanResult>()

    private val items = MutableLiveData<ArrayList<ItemList.Item>>()
    private val otherItems = MutableLiveData<ArrayList<ItemList.Item>>()

    private val otherFlag = MutableLiveData<Boolean>()

    private val text = MutableLiveData<String>()

    fun queryBookProductInfoByCode(code: String) {
        try {
            viewModelScope.launch(Dispatchers.IO) {
                // Skips the work if the scope was cancelled before this coroutine started.
                if (!viewModelScope.isActive) return@launch
                // Start all lookups at once, then collect their results.
                val ebayQuery = async { queryEbay(code) }
                val amazonQuery = async { queryAmazon(code) }
                val googleBookQuery = async { queryGoogleBook(code) }
                val walmartQuery = async { queryWalmart(code) }
                val customQuery = async { queryCustom(code) }
                // Results are taken in a fixed order, but the lookups still run side by side. A
                // lookup that returns null leaves its section of the response at its defaults.
                val ebay = ebayQuery.await()
                val amazon = amazonQuery.await()
                val walmart = walmartQuery.await()
                val googleBook = googleBookQuery.await()
                val custom = customQuery.await()
                val productInfoResponse = ProductInfoResponse().apply {
                    this.code = code
                    // Fields are copied into the response's own googlebook object rather than
                    // replacing that object.
                    val googlebook = this.googlebook
                    if (googleBook != null) {
                        googlebook.thumbnail = googleBook.thumbnail
                        googlebook.title = googleBook.title
                        googlebook.ratings = googleBook.ratings
                        googlebook.authors = googleBook.authors
                        googlebook.language = googleBook.language
                        googlebook.publisher = googleBook.publisher
                        googlebook.publishedDate = googleBook.publishedDate
                        googlebook.type = googleBook.type
                        googlebook.rating = googleBook.rating
                        googlebook.price = googleBook.price
                        googlebook.infoLink = googleBook.infoLink
                        googlebook.previewLink = googleBook.previewLink
                    }

                    this.amazon.run {
                        if (amazon != null) {
                            url = amazon.amazonUrl
                            imageUrl = amazon.imageUrl
                            title = amazon.amazonTitle
                            price = amazon.amazonPrice
                            symbol = amazon.amazonPriceUnitSymbol
                            priceList = amazon.priceList
                        }
                    }
                    this.ebay.run {
                        if (ebay != null) {
                            // A missing gallery becomes an empty string, so the image URL is never
                            // null.
                            image.imageUrl = ebay.gallery ?: ""
                            title = ebay.title
                            itemAffiliateWebUrl = ebay.viewItemUrl

                            price.value = ebay.price
                            price.type = ebay.priceUnit
                            price.symbol = ebay.priceUnitSymbol
                            ratings = ebay.ratings
                            type = ebay.type
                            localizedAspects = ebay.localizedAspects
                            countryOfOrigin = ebay.location
                            manufacturer = ebay.manufacturer
                        }
                    }
                    this.walmart.run {
                        if (walmart != null) {
                            title = walmart.title
                            primaryOffer.minPrice = walmart.minPrice
                            primaryOffer.offerPrice = walmart.price
                        }
                    }
                    this.custom.run {
                        if (custom != null) {
                            productName = custom.productName
                            minPrice = custom.minPrice
                            maxPrice = custom.maxPrice
                            type = custom.type
                            image = custom.image
                        }
                    }
                    // This must stay last, since it reads the sections filled in above.
                    dataType = ProductInfoSupport.dataType(this)
                }
                // postValue is needed because this runs off the main thread. If several values are
                // posted before the main thread handles them, observers see only the last one.
                productInfo.postValue(productInfoResponse)
            }

        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    fun deleteAll(isScan: Boolean) {
        // The repository call runs on the IO dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            if (!viewModelScope.isActive) return@launch
            repository.deleteAll(isScan)
        }
    }

    /**
     * Returned as LiveData so observers can read the value but not set it.
     */
    fun getFlag(): LiveData<Boolean> {
        return flag
    }
}
