/*
 * Holds the state of the scan result page and runs the lookups behind it. The barcode, bitmap,
 * loading flag and search listener are simply stored and exposed to the page. getFoodInfo and
 * getBookInfo both go through searchProduct, which posts an encrypted request to the app server.
 * The answer, or an empty placeholder that carries only the barcode, is put into
 * scanProductLiveData before either follow-up listener runs. The product path classifies that
 * object and publishes it; the book path first adds the first Google Books match to it.
 * fetchFoodInfo is separate: it picks a product name and loads calorie data at most once.
 */
package com.veltania.code.qrscanner.scanResult.viewmodel

import params.ProductParamsBody

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veltania.code.qrscanner.base.cloud.server.response.GoogleBookResponse
import com.veltania.code.qrscanner.base.constants.AppUrls
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.base.report.CallbackReporter
import com.veltania.code.qrscanner.base.server.extension.awaitResponse
import com.veltania.code.qrscanner.base.util.DeviceUtil
import com.bribeza.networklibrary.http.librequest.RequestDispatcher
import com.veltania.code.qrscanner.scanResult.ProductInfoSupport
import com.veltania.code.qrscanner.scanResult.bean.FoodCaloriesInfoBean
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.scanResult.repository.ScanResultRepository
import com.veltania.code.qrscanner.scanResult.viewmodel.GoogleBookSearch.OnGoogleBookListener
import com.veltania.code.qrscanner.scanResult.viewmodel.ProductInfoSearch.OnProductInfoSearchListener
import com.veltania.code.qrscanner.scanResult.viewmodel.ProductSearch.OnProductSearchListener
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.GsonUtils
import com.bribeza.networklibrary.initializer.config.HttpConfigManager
import com.google.gson.JsonParser
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribeza.base.app.AppBootstrap

import java.util.Currency
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

class ScanResultViewModel : ViewModel(){

    companion object {
        /**
         * Where the Google Books API is reached: the config asset's googleBooksUrl, as the app's own
         * hosts come from it (this machine here), else Google's.
         */
        @JvmStatic
        var googleBooksUrl = runCatching {
            // The whole config asset is read as JSON once, when the companion is first used; a
            // missing file, a missing key or a non-string value throws inside runCatching, so the
            // default is used.
            JsonParser.parseString(AppBootstrap.appContext.assets.open(HttpConfigManager.CONFIG_FILE).reader().use { it.readText() })
                .asJsonObject["googleBooksUrl"].asString
        }.getOrDefault("https://www.googleapis.com")
    }

    /**
     * Used only by fetchFoodInfo to look up calorie data by product name.
     */
    private val repository: ScanResultRepository = ScanResultRepository()

    /**
     * Holds a page-supplied listener that the view model itself never calls; it is only stored
     * here and exposed.
     */
    private val searchListenerLiveData : MutableLiveData<OnProductInfoSearchListener?> = MutableLiveData()

    private val bitmapLiveData : MutableLiveData<Bitmap?> = MutableLiveData()

    /**
     * Only setLoading changes this flag; none of the lookups here toggle it.
     */
    private val loadingLiveData : MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean>
        get() = loadingLiveData

    /**
     * The finished, classified product that the page observes; it is posted only by
     * onProductSearchSuccess and onGoogleBookFinish.
     */
    private val productInfoLiveData : MutableLiveData<ProductInfoResponse?> = MutableLiveData()

    private val foodCaloriesLiveData : MutableLiveData<FoodCaloriesInfoBean?> = MutableLiveData()

    /**
     * The product currently being built, not exposed; searchProduct puts the server answer here
     * and the follow-up steps change that same object in place.
     */
    private val scanProductLiveData : MutableLiveData<ProductInfoResponse?> = MutableLiveData()

    fun getSearchListener(): LiveData<OnProductInfoSearchListener?> = searchListenerLiveData

    fun getBitmap(): LiveData<Bitmap?> = bitmapLiveData

    fun getProductInfo(): LiveData<ProductInfoResponse?> = productInfoLiveData

    fun getFoodCaloriesInfoData(): LiveData<FoodCaloriesInfoBean?> = foodCaloriesLiveData

    // The page's code, which every type fragment of the result page shows
    private val barcodeLiveData = MutableLiveData<Barcode>()
    val barcodeResult: LiveData<Barcode>
        get() = barcodeLiveData

    /**
     * Uses setValue, so unlike the other setters it must be called on the main thread.
     */
    fun setBarcodeResult(barcode: Barcode) {
        barcodeLiveData.value = barcode
    }

    /**
     * 从服务器中查找结果后的监听
     */

    private val productSearchListener : OnProductSearchListener = OnProductSearchListener { onProductSearchSuccess(it) }

    /**
     * Bound to the book path (typeIndex 1); the product path uses productSearchListener, which
     * classifies and publishes straight away.
     */
    private val bookSearchListener : OnProductSearchListener = OnProductSearchListener { onBookSearchSuccess(it) }

    private val googleBookListener : OnGoogleBookListener = OnGoogleBookListener { onGoogleBookFinish(it) }

    /**
     * Set only when the server answers with code 0, so it is the last real result and never a
     * placeholder; onGoogleBookFinish falls back to it while scanProductLiveData is still empty.
     */
    private var currentProductInfo : ProductInfoResponse? = null


    /**
     * A null argument is ignored, so once a listener is set this method cannot clear it.
     */
    fun setSearchListener(searchListener : OnProductInfoSearchListener?){
        searchListener?.let {
            this.searchListenerLiveData.postValue(searchListener)
        }

    }

    fun setBitmap(bitmap: Bitmap){
        this.bitmapLiveData.postValue(bitmap)
    }

    fun setLoading(loading: Boolean){
        this.loadingLiveData.postValue(loading)
    }

    /**
     * The try only guards the launch call itself; failures inside the coroutine are not caught
     * here.
     */
    @ExperimentalCoroutinesApi
    fun getFoodInfo(keyword : String, entrance: Int){
        try {
            viewModelScope.launch(Dispatchers.Main) {
                if (!viewModelScope.isActive) {
                    return@launch
                }
                searchProduct(keyword, 0, productSearchListener, entrance)
            }
        } catch (error: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(error)
            error.printStackTrace()
        }
    }

    /**
     * Book path: searchProduct with typeIndex 1 and then a Google Books lookup in
     * onBookSearchSuccess.
     */
    @ExperimentalCoroutinesApi
    fun getBookInfo(keyword: String, entrance: Int){
        try {
            viewModelScope.launch(Dispatchers.Main) {
                if (!viewModelScope.isActive) {
                    return@launch
                }
                searchProduct(keyword, 1, bookSearchListener, entrance)
            }
        } catch (error: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(error)
            error.printStackTrace()
        }
    }


    /**
     * A null or blank barcode returns at once: nothing is posted and no listener runs, so
     * productInfoLiveData keeps its old value.
     */
    private suspend fun searchProduct(barcode: String?, typeIndex: Int, listener: OnProductSearchListener?, fromWhere: Int){
        if (barcode.isNullOrBlank()) {
            return
        }
        val paramsBody = this.createRequestParams(barcode, typeIndex)
        withContext(Dispatchers.IO) {
            if (!viewModelScope.isActive) {
                return@withContext
            }
            RequestDispatcher.getInstance().postEncryptedWithHeaders(AppUrls.FIND_ITEM_URL, paramsBody, ProductInfoResponse::class.java){
                if (!viewModelScope.isActive) {
                    return@postEncryptedWithHeaders
                }
                // Code 0 means success; the scanned barcode is written onto the result so the book
                // path can send it to Google Books.
                if (it.code == 0) {
                    CallbackReporter.reportCallback(CallbackReporter.EventName.OBTAIN_INFO_SUCCESS, CallbackReporter.entranceOf(fromWhere))
                    (it.result as ProductInfoResponse).code = barcode
                    this@ScanResultViewModel.currentProductInfo = it.result as ProductInfoResponse

                    scanProductLiveData.postValue(it.result as ProductInfoResponse)
                    listener?.onResult(it.result as ProductInfoResponse)
                }else{
                    ToastHelper.showToast(false, AppBootstrap.appContext.resources.getString(R.string.toast_network_error), true)
                    val productInfo = ProductInfoResponse()
                    productInfo.code = barcode
                    scanProductLiveData.postValue(productInfo)
                    listener?.onResult(ProductInfoResponse().also {
                        it.code = barcode
                    })
                }
            }
        }
    }


    private fun createRequestParams(barcode: String, typeIndex: Int): ProductParamsBody {
        val paramsBody = ProductParamsBody()
        paramsBody.language = DeviceUtil.getLanguage(AppBootstrap.appContext)
        paramsBody.country = DeviceUtil.getCountry(AppBootstrap.appContext)
        // Any exception, such as a locale that Currency cannot resolve, leaves the currency empty
        // instead of failing the request.
        paramsBody.currency = runCatching { Currency.getInstance(DeviceUtil.getLocale(AppBootstrap.appContext)).currencyCode }.getOrDefault("")

        paramsBody.productCode = barcode
        paramsBody.typeIndex = typeIndex
        // These five source names are always requested, in this order.
        paramsBody.sourceList.add("amazon_keepa")
        paramsBody.sourceList.add("ebay")
        paramsBody.sourceList.add("serp_walmart")
        paramsBody.sourceList.add("custom")
        paramsBody.sourceList.add("open_food")
        // a 13-digit code in a book search is sent with type 0
        if (typeIndex == 1 && barcode.length == 13) {
            // For example, a book search for 9780306406157 (13 characters) is sent with typeIndex
            // 0, while a 10-character code keeps typeIndex 1.
            paramsBody.typeIndex = 0
        }
        return paramsBody
    }

    /**
     * The argument is ignored; it reads the object that searchProduct posted and sets its dataType
     * in place before republishing it.
     */
    private fun onProductSearchSuccess(responseBean: ProductInfoResponse){
        viewModelScope.launch(Dispatchers.Main) {
            if (scanProductLiveData.value != null) {
                scanProductLiveData.value?.dataType = ProductInfoSupport.classify(scanProductLiveData.value!!)
            }
            productInfoLiveData.postValue(scanProductLiveData.value)
        }
    }

    /**
     * responseBean.code is always the scanned barcode here, because both branches of searchProduct
     * set it.
     */
    private fun onBookSearchSuccess(responseBean: ProductInfoResponse){
        // google
        viewModelScope.launch(Dispatchers.IO) {
            if (!viewModelScope.isActive) {
                return@launch
            }
            this@ScanResultViewModel.requestGoogleBook(responseBean.code, googleBookListener)
        }
    }

    @ExperimentalCoroutinesApi
    private suspend fun requestGoogleBook(code : String?, listener: OnGoogleBookListener){
        // For example, code 9780306406157 gives
        // .../books/v1/volumes?q=9780306406157+isbn&maxResults=1, so at most one volume comes
        // back.
        val url = "$googleBooksUrl/books/v1/volumes?q=$code+isbn&maxResults=1"

        // A new client is built for each lookup, with 5 s connect and write timeouts and a 10 s
        // read timeout.
        val client: OkHttpClient = OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .writeTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build()

        val request: Request = Request.Builder()
                .url(url)
                .method("GET", null)
                .build()
        try {
            // awaitResponse suspends until the call finishes; use closes the response and its body
            // afterwards.
            client.newCall(request).awaitResponse().use { response ->

            if (viewModelScope.isActive) {
                // A non-2xx reply or a missing body calls the listener with null, so the product
                // is still classified and published without Google data. If the scope is no longer
                // active, the listener is not called at all.
                if (response.isSuccessful) {
                    if (response.body != null) {
                        val responseBean = GsonUtils.fromJson(response.body!!.charStream(), GoogleBookResponse::class.java)
                        listener.onResult(responseBean)
                    }else{
                        listener.onResult(null)
                    }

                }else{
                    listener.onResult(null)
                }
            }
            }
        } catch (error: Throwable) {
            // A timeout, network error or bad JSON ends here without calling the listener, so
            // productInfoLiveData is not posted by this lookup.
            FirebaseCrashlytics.getInstance().recordException(error)
            error.printStackTrace()
        }
    }


    /**
     * Runs on the IO coroutine of requestGoogleBook. It makes sure a product exists, copies in the
     * first volume, classifies the product and publishes it.
     */
    private fun onGoogleBookFinish(responseBean: GoogleBookResponse?){
        // google
        if (scanProductLiveData.value == null) {
            // postValue is applied later on the main thread, so the value just posted by
            // searchProduct may still read as null here.
            if (currentProductInfo != null) {
                scanProductLiveData.postValue(currentProductInfo!!)
            }else{
                if (responseBean != null && responseBean.items != null && responseBean.items!!.isNotEmpty()) {
                    // With no server result at all, a product is built that holds only the Google
                    // volume id.
                    scanProductLiveData.postValue(ProductInfoResponse(id = responseBean.items!![0].id))
                }
            }
        }


        // Only a reply with totalItems above 0 and a non-empty item list is copied. If
        // scanProductLiveData is still null, every write below is skipped.
        if (responseBean != null && responseBean.totalItems != null && responseBean.totalItems!!.toInt() > 0 && responseBean.items != null && responseBean.items!!.isNotEmpty()) {
            // Missing volume fields are stored as empty strings.
            scanProductLiveData.value?.googlebook?.thumbnail = responseBean.items!![0].volumeInfo?.imageLinks?.thumbnail ?: ""
            scanProductLiveData.value?.googlebook?.title = responseBean.items!![0].volumeInfo?.title ?: ""
            scanProductLiveData.value?.googlebook?.language = responseBean.items!![0].volumeInfo?.language ?: ""
            scanProductLiveData.value?.googlebook?.publisher = responseBean.items!![0].volumeInfo?.publisher ?: ""
            scanProductLiveData.value?.googlebook?.publishedDate = responseBean.items!![0].volumeInfo?.publishedDate ?: ""
            scanProductLiveData.value?.googlebook?.ratings = responseBean.items!![0].volumeInfo?.averageRating ?: ""
            // Price is written only when retailPrice exists; otherwise the old value stays.
            if (responseBean.items!![0].saleInfo.retailPrice != null) {
                scanProductLiveData.value?.googlebook?.price = responseBean.items!![0].saleInfo.retailPrice?.amount.toString()
            }
            if (responseBean.items!![0].volumeInfo?.authors != null) {
                scanProductLiveData.value?.googlebook?.authors = responseBean.items!![0].volumeInfo?.authors?.get(0) ?: ""
            }
            if (responseBean.items!![0].volumeInfo?.categories != null) {
                scanProductLiveData.value?.googlebook?.type = responseBean.items!![0].volumeInfo?.categories?.get(0) ?: ""
            }
        }

        // Classification runs after the merge, so it sees the Google Books fields.
        if (scanProductLiveData.value != null) {
            scanProductLiveData.value?.dataType = ProductInfoSupport.classify(scanProductLiveData.value!!)
        }

        productInfoLiveData.postValue(scanProductLiveData.value)
    }

    /**
     * Set and cleared inside viewModelScope coroutines, which run on the main thread.
     */
    private var isFoodLoading = false

    fun fetchFoodInfo(productInfoResponse : ProductInfoResponse?){
        if (productInfoResponse == null) {
            return
        }
        // Continues only if the product is classified as OPENFOOD or has a non-empty openfood
        // foodTitle.
        if (ProductInfoSupport.classify(productInfoResponse) !== ProductInfoSupport.DataType.OPENFOOD && productInfoResponse.openfood.foodTitle.isEmpty()) {
            return
        }
        // Once calorie data has loaded, later calls do nothing; a null result is stored as null,
        // so the next call tries again.
        if (foodCaloriesLiveData.value != null) {
            return
        }
        // The first non-blank name wins, in this order: openfood, amazon, ebay, walmart, custom,
        // blueSoft. For example, a blank openfood name and an amazon title of "Oat Bar" give "Oat
        // Bar".
        var name = productInfoResponse.openfood.productName

        if (name.isBlank()) {
            name = productInfoResponse.amazon.title
        }
        if (name.isBlank()) {
            name = productInfoResponse.ebay.title
        }
        if (name.isBlank()) {
            name = productInfoResponse.walmart.title
        }
        if (name.isBlank()) {
            name = productInfoResponse.custom.productName
        }
        if (name.isBlank()) {
            name = productInfoResponse.blueSoft.productName
        }
        // If every source is blank, no lookup is made.
        if (name.isBlank()) {
            return
        }


        viewModelScope.launch {
            // A call that arrives while a lookup is in flight is dropped, not queued.
            if (isFoodLoading) {
                return@launch
            }

            this@ScanResultViewModel.isFoodLoading = true
            val data = repository.getFoodCaloriesInfo(name)
            this@ScanResultViewModel.isFoodLoading = false
            foodCaloriesLiveData.value = data
            if (data != null) {
                // The event is logged only when calorie data was found.
                EventReporter.logEvent(AppBootstrap.appContext, "show_calories_entrance", android.os.Bundle())
            }
        }

    }

}
