/*
 * Turns screen requests about scanned and generated codes into repository calls and publishes
 * their outcomes through private MutableLiveData fields that are exposed read-only. Each public
 * method only launches a coroutine and returns at once, so callers learn an outcome only by
 * observing the matching LiveData, and methods whose outcome is ignored post nothing. History
 * screens pass date-range beans, which fill queries one by one and publish hands to the scan or
 * generate list. Product lookups write one cache row per source concurrently with async and later
 * read the rows back concurrently, rebuilding a ProductInfoResponse through fillSources. The flag
 * field is shared by delete and both product inserts, so an observer of it cannot tell which of
 * them posted.
 */
package com.veltania.code.qrscanner.database.viewmodel

import com.veltania.code.qrscanner.history.bean.HistoryByDateBean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltania.code.qrscanner.database.entity.CustomInfo
import com.veltania.code.qrscanner.database.entity.FoodInfo
import com.veltania.code.qrscanner.database.entity.GoogleBookInfo
import com.veltania.code.qrscanner.database.entity.ProductAmazonInfo
import com.veltania.code.qrscanner.database.entity.ProductEBayInfo
import com.veltania.code.qrscanner.database.entity.ProductWalmartInfo
import com.veltania.code.qrscanner.database.entity.Result
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.repository.DBRepository
import com.veltania.code.qrscanner.scanResult.ProductInfoSupport
import com.veltania.code.qrscanner.scanResult.bean.FoodInfoResponse
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Holds the scan, product and food LiveData for the screens and writes parsed responses through
 * DBRepository. Every database call runs on Dispatchers.IO inside viewModelScope, so pending work
 * is cancelled when the ViewModel is cleared; results are published with postValue, so observers
 * receive them on the main thread.
 */
class DBViewModel : ViewModel() {
    /**
     * Row id from the last insertResult call: the repository's id on success, -1 on failure.
     */
    private val insertedId = MutableLiveData<Long>()
    /**
     * Set only by getResultById, which posts either the stored row or a fallback built on error.
     */
    private val scanResult = MutableLiveData<ScanResult>()  //扫码数据LiveData
    /**
     * Posted only after a successful insert, carrying the same ScanResult instance the caller
     * passed in.
     */
    private val insertedResult = MutableLiveData<ScanResult>()
    /**
     * Written only by the book and food lookups, each posting a freshly built response.
     */
    private val productInfo = MutableLiveData<ProductInfoResponse>()   //返回的产品数据
    /**
     * Receives the same bean object that queryResultByKey was given, mutated in place when the
     * search succeeds.
     */
    private val searchResult = MutableLiveData<HistoryByDateBean>()
    /**
     * Written only by getResultByCollection.
     */
    private val scanResults = MutableLiveData<List<ScanResult>>()
    /**
     * Written by publish when isScan is true.
     */
    private val scanResultList = MutableLiveData<ArrayList<HistoryByDateBean>>()
    /**
     * Written by publish when isScan is false, which includes every call of
     * queryResultByGenerateBarcode.
     */
    private val generateResultList = MutableLiveData<ArrayList<HistoryByDateBean>>()
    /**
     * delete posts true or false here; insertProductInfo and insertBookProductInfo only ever post
     * true.
     */
    private val flag = MutableLiveData<Boolean>()
    /**
     * Posted with the requested collection state only after the repository update succeeds.
     */
    private val collectionFlag = MutableLiveData<Boolean>()
    /**
     * Posted with the new note only after the repository update succeeds.
     */
    private val text = MutableLiveData<String>()

    /**
     * One repository per ViewModel; the methods below branch on Result.Success and Result.Error
     * for every call whose outcome they use.
     */
    private val repository = DBRepository() //Entity操作仓库

    /**
     * Exposed as LiveData so observers can read the result but cannot post to it; the same holds
     * for every getter below.
     */
    val scanResultLiveData: LiveData<ScanResult>
        get() = scanResult

    /**
     * Fed by queryBookProductInfoByCode and queryFoodProductInfoByCode.
     */
    val productInfoLiveData: LiveData<ProductInfoResponse>
        get() = productInfo

    /**
     * The scan history and the generate history, one date-group bean per period.
     */
    val scanList: LiveData<ArrayList<HistoryByDateBean>>
        get() = scanResultList

    /**
     * Fed by the list queries called with isScan false and by queryResultByGenerateBarcode.
     */
    val generateList: LiveData<ArrayList<HistoryByDateBean>>
        get() = generateResultList

    /**
     * A value of -1 means the insert failed; any other value is the new row id.
     */
    fun getIds(): LiveData<Long> = insertedId

    /**
     * Emits nothing on failure, so failures show up only through getIds.
     */
    fun getInsertedResultLiveData(): LiveData<ScanResult> = insertedResult

    /**
     * Observers receive true or false from delete but only true from the product inserts.
     */
    fun getFlag(): LiveData<Boolean> = flag

    /**
     * Emits the saved note after updateResultNote succeeds.
     */
    fun getText(): LiveData<String> = text

    /**
     * Emits the new collection state after updateResultCollection succeeds.
     */
    fun collectionFlag(): LiveData<Boolean> = collectionFlag

    /**
     * Emits the flat list of rows matching the collection filter, with no date grouping.
     */
    fun scanResults(): LiveData<List<ScanResult>> = scanResults

    /**
     * Emits the date-group bean that was passed to queryResultByKey.
     */
    fun resultItem(): LiveData<HistoryByDateBean> = searchResult

    // scan results

    fun insertResult(result: ScanResult) {
        viewModelScope.launch(Dispatchers.IO) {
            // Skips the insert entirely, posting nothing, when the scope is no longer active by
            // the time the coroutine runs.
            if (viewModelScope.isActive) {
                // On success the repository returns the new row id as a Long.
                when (val it = repository.insert(result)) {
                    is Result.Success -> {
                        // For example, a new row id of 42 is posted here first and then written
                        // into result.id as 42 before insertedResult fires.
                        insertedId.postValue(it.data)
                        // The Long id is narrowed to Int. The id is set before the result is
                        // emitted, so observers receive it with its id.
                        result.id = it.data.toInt()
                        insertedResult.postValue(result)
                    }
                    is Result.Error -> {
                        // No row was written, so insertedResult keeps its previous value.
                        insertedId.postValue(-1L)
                    }
                }
            }
        }
    }

    fun getResultById(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The row is looked up by its Int id.
            val result = repository.loadResultById(id)
            if (result is Result.Success) {
                scanResult.postValue(result.data)
            } else if (result is Result.Error) {
                // The toast is shown for an Error result before the fallback is posted, so the
                // screen still receives a ScanResult to render.
                ToastUtils.showShort(R.string.toast_init_error)
                // Falls back to a result pointing at the app's store page
                scanResult.postValue(ScanResult().apply {
                    // Only rawString is set; every other field keeps the defaults of a fresh
                    // ScanResult.
                    this.rawString = "https://play.google.com/store/apps/details?id=com.veltania.qr.code.scanner.reader"
                })
            }
        }
    }

    fun update(result: ScanResult) {
        viewModelScope.launch(Dispatchers.IO) {
            // The update's result is discarded, so no LiveData changes and observers never hear of
            // a failure.
            repository.updateResult(result)
        }
    }

    fun updateResultCollection(id: Int, isCollection: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // On success the requested state is posted, not a value read back from the database.
            when (repository.updateResultCollection(id, isCollection)) {
                is Result.Success -> collectionFlag.postValue(isCollection)
                is Result.Error -> {
                    // Failures are ignored.
                }
            }
        }
    }

    fun updateResultNote(id: Int, note: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The note is posted only when the write succeeds, so an observer showing it stays in
            // step with the stored row.
            if (repository.updateResultNote(id, note) is Result.Success) {
                text.postValue(note)
            }
        }
    }

    /**
     * The outcome of this and the following updates is ignored, so callers get no signal of
     * success or failure.
     */
    fun updateResultThumbnail(id: Int, link: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateResultThumbnail(id, link)
        }
    }

    fun updateResultFormat(id: Int, format: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateResultFormat(id, format)
        }
    }

    fun updateResultProductName(id: Int, productName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateResultProductName(id, productName)
        }
    }

    fun updateQRCodeForegroundColorAndBackgroundColor(id: Int, foreground: String, background: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateQRCodeForegroundColorAndBackgroundColor(id, foreground, background)
        }
    }

    /**
     * Unlike the id-based updates, this one locates rows by their raw string and timestamp.
     */
    fun updateProductInfoStatus(rawString: String, timestamp: Long, status: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateProductInfoStatus(rawString, timestamp, status)
        }
    }

    /**
     * Deletes by the whole entity and reports the outcome; compare deleteById, which posts
     * nothing.
     */
    fun delete(scanResult: ScanResult) {
        viewModelScope.launch(Dispatchers.IO) {
            // A successful delete posts true and a failed one posts false, so observers can tell
            // the two outcomes apart.
            when (repository.deleteResult(scanResult)) {
                is Result.Success -> flag.postValue(true)
                is Result.Error -> flag.postValue(false)
            }
        }
    }

    fun deleteById(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // No LiveData is posted, so an observer of getFlag is not told about this delete.
            repository.deleteResult(id)
        }
    }

    fun deleteAll(isScan: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Returns early when the scope is cancelled, so no rows are removed.
            if (!viewModelScope.isActive) return@launch
            // isScan picks whether the scan history or the generate history is cleared.
            repository.deleteAll(isScan)
        }
    }

    fun getResultByCollection(isCollection: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The query takes only the collection state, with no date range.
            when (val result = repository.loadResultByCollection(isCollection)) {
                is Result.Success -> scanResults.postValue(result.data)
                // On failure observers get an empty list instead of nothing
                is Result.Error -> scanResults.postValue(emptyList())
            }
        }
    }

    fun queryResultByKey(key: String, bean: HistoryByDateBean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The search is limited to the bean's own from-to range.
            val searchResult = repository.queryResultByKey(key, bean.from, bean.to)
            if (searchResult is Result.Success) {
                // The bean is changed in place, so the caller's object holds the new rows even
                // before the post is observed.
                bean.resultList = searchResult.data
            }
            // The bean is posted on an error too, so observers are notified without new results
            this@DBViewModel.searchResult.postValue(bean)
        }
    }

    // date-group lists: each bean covers a date range and is filled with the rows of that range.
    // Beans are queried one after another; the list is published once, in beanList order, after
    // every range is queried. A failed range keeps the bean with its previous rows.

    fun getResultListByDate(isScan: Boolean, beanList: List<HistoryByDateBean>, isOnlyCollection: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // fill runs the lambda once per bean, and publish then sends the finished list to the
            // scan or generate history according to isScan.
            publish(isScan, fill(beanList) {
                if (isOnlyCollection) {
                    // isOnlyCollection picks the same query for every bean in the list.
                    repository.loadScanResultByDateAndCollection(isScan, it.from, it.to)
                } else {
                    repository.loadResultByDate(isScan, it.from, it.to)
                }
            })
        }
    }

    fun queryResultByFormat(
        isScan: Boolean,
        beanList: List<HistoryByDateBean>,
        format: String,
        isOnlyCollection: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            publish(isScan, fill(beanList) {
                if (isOnlyCollection) {
                    // The format string is passed unchanged to each range query.
                    repository.loadScanResultByFormatAndCollection(isScan, it.from, it.to, format)
                } else {
                    repository.queryResultByFormat(isScan, it.from, it.to, format)
                }
            })
        }
    }

    fun queryResultByNoteNotNull(isScan: Boolean, beanList: List<HistoryByDateBean>, isOnlyCollection: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            publish(isScan, fill(beanList) {
                if (isOnlyCollection) {
                    repository.queryResultNoteNotNullAndCollection(isScan, it.from, it.to)
                } else {
                    // isOnlyCollection switches each range to the collection variant of the note
                    // query.
                    repository.queryResultNoteNotNull(isScan, it.from, it.to)
                }
            })
        }
    }

    /**
     * Generated barcodes only (no QR codes), so the list always goes to the generate history.
     */
    fun queryResultByGenerateBarcode(beanList: List<HistoryByDateBean>, isOnlyCollection: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Passing false routes the list to generateResultList.
            publish(false, fill(beanList) {
                if (isOnlyCollection) {
                    repository.loadGenerateBarCodeByCollection(it.from, it.to)
                } else {
                    repository.queryResultByGenerateBarcode(it.from, it.to)
                }
            })
        }
    }

    /**
     * Returns a new ArrayList holding the same bean objects in beanList order. For example, with
     * three beans whose second query fails, the list holds all three beans, and only the first and
     * third receive new rows. An empty beanList yields an empty list, which publish still posts.
     */
    private suspend fun fill(
        beanList: List<HistoryByDateBean>,
        query: suspend (HistoryByDateBean) -> Result<List<ScanResult>>
    ): ArrayList<HistoryByDateBean> {
        val list = ArrayList<HistoryByDateBean>()
        // The queries run one after another in this coroutine, so the time taken is the sum of all
        // range queries.
        beanList.forEach { bean ->
            val result = query(bean)
            if (result is Result.Success) {
                // The bean is mutated in place, so the caller's beanList sees the new rows too.
                bean.resultList = result.data
            }
            // the bean is kept even when its rows could not be loaded
            list.add(bean)
        }
        return list
    }

    /**
     * The target list depends only on isScan.
     */
    private fun publish(isScan: Boolean, list: ArrayList<HistoryByDateBean>) {
        if (isScan) {
            scanResultList.postValue(list)
        } else {
            generateResultList.postValue(list)
        }
    }

    // product and food caches

    /**
     * Inserts the product information of every source into the database, in parallel. The Open
     * Food Facts information is inserted as well when isFood is true. If any insert succeeded,
     * true is posted to the flag; when every insert fails, observers receive no update at all.
     * Any exception thrown while launching is reported to Crashlytics.
     */
    fun insertProductInfo(info: ProductInfoResponse, type: String, isFood: Boolean) {
        try {
            viewModelScope.launch(Dispatchers.IO) {
                // Skips every insert, and posts nothing, when the scope is already cancelled.
                if (!viewModelScope.isActive) {
                    return@launch
                }
                // These four inserts start immediately and run at the same time on the IO
                // dispatcher, whether or not isFood is set.
                val insertEBayResultInfo = async { insertProductEBayInfo(info, type) }
                val insertAmazonResultInfo = async { insertProductAmazonInfo(info, type) }
                val insertWalmartResultInfo = async { insertProductWalmartInfo(info, type) }
                val insertCustomResultInfo = async { insertCustomInfo(info) }
                // The Open Food Facts insert only runs for food products
                val insertFoodFactResultInfo = if (isFood) {
                    // insertFoodInfo receives only the openfood section of the response.
                    async { insertFoodInfo(info.openfood) }
                } else {
                    null
                }
                // With isFood false there is no deferred, so result1 is false. For example, a
                // non-food product whose Amazon insert alone succeeds still posts true through
                // result3.
                val result1 = insertFoodFactResultInfo?.await() ?: false
                // The awaits run in a fixed order, but since every insert has already started, the
                // total wait is about as long as the slowest insert.
                val result2 = insertEBayResultInfo.await()
                val result3 = insertAmazonResultInfo.await()
                val result4 = insertWalmartResultInfo.await()
                val result5 = insertCustomResultInfo.await()
                if (result1 || result2 || result3 || result4 || result5) {
                    flag.postValue(true)
                }
            }
        } catch (it: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(it)
            it.printStackTrace()
        }
    }

    /**
     * The book variant: the Google book information is stored instead of the Open Food Facts one.
     */
    fun insertBookProductInfo(info: ProductInfoResponse, type: String) {
        // runCatching plays the role of the try in insertProductInfo, and its failure branch
        // reports to Crashlytics.
        runCatching {
            viewModelScope.launch(Dispatchers.IO) {
                if (!viewModelScope.isActive) {
                    return@launch
                }
                // The Google book insert always runs here; no flag switches it off.
                val insertBook = async { insertGoogleBookInfo(info, type) }
                val insertEbay = async { insertProductEBayInfo(info, type) }
                val insertAmazon = async { insertProductAmazonInfo(info, type) }
                val insertWalmart = async { insertProductWalmartInfo(info, type) }
                val insertCustom = async { insertCustomInfo(info) }
                val insertBookResult = insertBook.await()
                val insertEbayResult = insertEbay.await()
                val insertAmazonResult = insertAmazon.await()
                val insertWalmartInfoResult = insertWalmart.await()
                val insertCustomResult = insertCustom.await()
                // For example, if only the Walmart insert succeeds, insertWalmartInfoResult alone
                // is true and the flag still receives true.
                if (insertBookResult || insertEbayResult || insertAmazonResult || insertWalmartInfoResult || insertCustomResult) {
                    flag.postValue(true)
                }
            }
        }.onFailure { e ->
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds a book's ProductInfoResponse from the eBay, Amazon, Google book, Walmart and custom
     * caches and posts it. A lookup that returns null leaves its section of the response at its
     * defaults.
     */
    fun queryBookProductInfoByCode(code: String) {
        try {
            viewModelScope.launch(Dispatchers.IO) {
                // Returns without posting anything when the scope is cancelled.
                if (!viewModelScope.isActive) return@launch
                // Start all lookups at once, then collect their results.
                val ebayQuery = async { queryProductEBayInfoByCode(code) }
                val amazonQuery = async { queryProductAmazonInfoByCode(code) }
                val googleBookQuery = async { queryGoogleBookInfoByCode(code) }
                val walmartQuery = async { queryWalmartInfoByCode(code) }
                val customQuery = async { queryCustomInfoByCode(code) }
                // A fresh response with only code set; every section starts with its defaults, so
                // a missing cache row leaves that section empty.
                val response = ProductInfoResponse(code = code)
                // googleBook is the nullable cache row, while googlebook below is the response
                // section it is copied into; the two names differ only in case.
                val googleBook = googleBookQuery.await()
                val googlebook = response.googlebook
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
                // The remaining awaits run as arguments in the order eBay, Amazon, Walmart,
                // custom; all lookups were started above, so they ran concurrently.
                fillSources(response, ebayQuery.await(), amazonQuery.await(), walmartQuery.await(), customQuery.await())
                // Posted even when every lookup returned null, so observers then get a response
                // holding only code and default sections.
                productInfo.postValue(response)
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * The food variant: the Open Food Facts cache takes the Google book's place.
     */
    fun queryFoodProductInfoByCode(code: String) {
        runCatching {
            viewModelScope.launch(Dispatchers.IO) {
                if (!viewModelScope.isActive) return@launch
                val ebayAsync = async { queryProductEBayInfoByCode(code) }
                val amazonAsync = async { queryProductAmazonInfoByCode(code) }
                val openfoodAsync = async { queryFoodInfoByCode(code) }
                val walmartAsync = async { queryWalmartInfoByCode(code) }
                val customAsync = async { queryCustomInfoByCode(code) }
                // Again a fresh response keyed by code, with openFood as its Open Food Facts
                // section.
                val response = ProductInfoResponse(code = code)
                val openFood = response.openfood
                // The block runs only when the food row exists; otherwise the section keeps its
                // defaults.
                openfoodAsync.await()?.let {
                    // code comes from the argument, not from the stored row.
                    openFood.code = code
                    openFood.productName = it.productName
                    openFood.productNameEn = it.productNameEn
                    openFood.genericName = it.genericName
                    openFood.genericNameEn = it.genericNameEn
                    openFood.categories = it.categories
                    // Reverses the mapping in insertFoodInfo, which stores countries under
                    // countriesImported.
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
                    openFood.servingSize = it.servingSize
                    openFood.ingredientsNum = it.ingredientsNum
                    openFood.novaGroupTags = it.novaGroupTags
                    openFood.ingredientList = it.ingredientList
                    openFood.novaGroupsMarkers = it.novaGroupsMarkers
                    openFood.ingredientsAnalysis = it.ingredientsAnalysis
                    openFood.ingredientsAnalysisTags = it.ingredientsAnalysisTags
                    // The stored nutriments object already holds the fat, salt, saturated fat
                    // and sugars values kept in their own columns.
                    openFood.nutriments = it.nutriments
                    openFood.nutriscoreData = it.nutriscoreData
                }
                // Same helper as the book lookup, so both lookups fill the store sections
                // identically.
                fillSources(response, ebayAsync.await(), amazonAsync.await(), walmartAsync.await(), customAsync.await())
                productInfo.postValue(response)
            }
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
            it.printStackTrace()
        }
    }

    /**
     * Copies the cached eBay, Amazon, Walmart and custom rows into their sections, then sets the
     * data type, which reads the sections filled in before.
     */
    private fun fillSources(
        response: ProductInfoResponse,
        ebay: ProductEBayInfo?,
        amazon: ProductAmazonInfo?,
        walmart: ProductWalmartInfo?,
        custom: CustomInfo?
    ) {
        // Each section is written only when its row is non-null; a null row leaves the section
        // exactly as the response constructor built it.
        response.amazon.run {
            if (amazon != null) {
                // These fields mirror insertProductAmazonInfo in reverse, for example amazonUrl
                // back to url and amazonPriceUnitSymbol back to symbol.
                url = amazon.amazonUrl
                imageUrl = amazon.imageUrl
                title = amazon.amazonTitle
                price = amazon.amazonPrice
                symbol = amazon.amazonPriceUnitSymbol
                priceList = amazon.priceList
            }
        }
        response.ebay.run {
            if (ebay != null) {
                // The insert stored an empty string for a missing image URL or item URL, so a
                // cached row yields an empty string here rather than null.
                image.imageUrl = ebay.gallery
                title = ebay.title
                itemAffiliateWebUrl = ebay.viewItemUrl
                price.value = ebay.price
                price.type = ebay.priceUnit
                price.symbol = ebay.priceUnitSymbol
                ratings = ebay.ratings
                type = ebay.type
                localizedAspects = ebay.localizedAspects
                // location holds the value the insert took from countryOfOrigin.
                countryOfOrigin = ebay.location
                manufacturer = ebay.manufacturer
            }
        }
        response.walmart.run {
            if (walmart != null) {
                title = walmart.title
                // minPrice and price come back from the Walmart row into primaryOffer's minPrice
                // and offerPrice.
                primaryOffer.minPrice = walmart.minPrice
                primaryOffer.offerPrice = walmart.price
            }
        }
        response.custom.run {
            if (custom != null) {
                productName = custom.productName
                minPrice = custom.minPrice
                maxPrice = custom.maxPrice
                type = custom.type
                image = custom.image
            }
        }
        response.dataType = ProductInfoSupport.classify(response)
    }

    /**
     * 保存食品成分数据库
     */
    private suspend fun insertFoodInfo(foodInfoResponse: FoodInfoResponse): Boolean {
        // Returns false, counted as a failure by the caller's OR, when the scope is cancelled.
        if (!viewModelScope.isActive) return false
        val foodInfo = FoodInfo()
        // codeId and code both take the response's code.
        foodInfo.codeId = foodInfoResponse.code
        foodInfo.genericName = foodInfoResponse.genericName
        foodInfo.genericNameEn = foodInfoResponse.genericNameEn
        foodInfo.ingredientsText = foodInfoResponse.ingredientsText
        foodInfo.code = foodInfoResponse.code
        foodInfo.categories = foodInfoResponse.categories
        // countries is stored under countriesImported; the food lookup maps it back.
        foodInfo.countriesImported = foodInfoResponse.countries
        foodInfo.imageUrl = foodInfoResponse.imageUrl
        foodInfo.nutriscoreGrade = foodInfoResponse.nutriscoreGrade
        foodInfo.productName = foodInfoResponse.productName
        foodInfo.productNameEn = foodInfoResponse.productNameEn
        // updateTime records the moment this row is built.
        foodInfo.updateTime = Date(System.currentTimeMillis())
        foodInfo.brands = foodInfoResponse.brands
        foodInfo.novaGroups = foodInfoResponse.novaGroups
        // The nutriment values also get their own columns; salt is read from salt100g, while fat,
        // saturated fat and sugars use the plain fields.
        foodInfo.fatValue = foodInfoResponse.nutriments.fat
        foodInfo.saturatedFatValue = foodInfoResponse.nutriments.saturatedFat
        foodInfo.sugarsValue = foodInfoResponse.nutriments.sugars
        foodInfo.saltValue = foodInfoResponse.nutriments.salt100g
        foodInfo.levelFat = foodInfoResponse.nutrientLevels.levelFat
        foodInfo.levelSalt = foodInfoResponse.nutrientLevels.levelSalt
        foodInfo.levelSaturatedFat = foodInfoResponse.nutrientLevels.levelSaturatedFat
        foodInfo.levelSugars = foodInfoResponse.nutrientLevels.levelSugars
        foodInfo.servingSize = foodInfoResponse.servingSize
        foodInfo.ingredientsNum = foodInfoResponse.ingredientsNum
        foodInfo.novaGroupTags = foodInfoResponse.novaGroupTags
        foodInfo.ingredientList = foodInfoResponse.ingredientList
        foodInfo.novaGroupsMarkers = foodInfoResponse.novaGroupsMarkers
        foodInfo.ingredientsAnalysis = foodInfoResponse.ingredientsAnalysis
        foodInfo.ingredientsAnalysisTags = foodInfoResponse.ingredientsAnalysisTags
        // The whole nutriments object is stored as well, next to the single values above.
        foodInfo.nutriments = foodInfoResponse.nutriments
        foodInfo.nutriscoreData = foodInfoResponse.nutriscoreData
        //返回保存结果
        return when (repository.insert(foodInfo)) {
            is Result.Success -> {
                foodInfo.isRequestSuccess = true
                true
            }
            is Result.Error -> false
        }
    }

    /**
     * 保存amazon
     */
    private suspend fun insertProductAmazonInfo(productInfoResponse: ProductInfoResponse, type: String): Boolean {
        // Same cancellation check as every insert helper: false without touching the database.
        if (!viewModelScope.isActive) return false
        val productAmazonInfo = ProductAmazonInfo()
        productAmazonInfo.codeId = productInfoResponse.code
        productAmazonInfo.code = productInfoResponse.code
        // The caller's type is stored with the row.
        productAmazonInfo.type = type
        productAmazonInfo.amazonTitle = productInfoResponse.amazon.title
        productAmazonInfo.amazonPrice = productInfoResponse.amazon.price
        productAmazonInfo.amazonPriceUnitSymbol = productInfoResponse.amazon.symbol
        productAmazonInfo.imageUrl = productInfoResponse.amazon.imageUrl
        productAmazonInfo.amazonUrl = productInfoResponse.amazon.url
        productAmazonInfo.priceList = productInfoResponse.amazon.priceList
        // Only Result.Success counts as true.
        return repository.insert(productAmazonInfo) is Result.Success
    }

    /**
     * 保存ebay
     */
    private suspend fun insertProductEBayInfo(bean: ProductInfoResponse, type: String): Boolean {
        if (!viewModelScope.isActive) return false
        val productEBayInfo = ProductEBayInfo()
        // updateTime is a Date here, while the Google book row stores a Long of milliseconds
        // instead.
        productEBayInfo.updateTime = Date(System.currentTimeMillis())
        productEBayInfo.code = bean.code
        productEBayInfo.codeId = bean.code
        // A null image URL is stored as an empty string, and so is a null item URL below.
        productEBayInfo.gallery = bean.ebay.image.imageUrl ?: ""
        productEBayInfo.title = bean.ebay.title
        productEBayInfo.viewItemUrl = bean.ebay.itemAffiliateWebUrl ?: ""
        productEBayInfo.price = bean.ebay.price.value
        productEBayInfo.priceUnit = bean.ebay.price.type
        productEBayInfo.priceUnitSymbol = bean.ebay.price.symbol
        productEBayInfo.location = bean.ebay.countryOfOrigin
        productEBayInfo.manufacturer = bean.ebay.manufacturer
        productEBayInfo.ratings = bean.ebay.ratings
        // The eBay section's own type is stored; the type argument is not used here.
        productEBayInfo.type = bean.ebay.type
        productEBayInfo.localizedAspects = bean.ebay.localizedAspects
        return repository.insert(productEBayInfo) is Result.Success
    }

    /**
     * 插入沃尔玛数据
     */
    private suspend fun insertProductWalmartInfo(response: ProductInfoResponse, type: String): Boolean {
        if (!viewModelScope.isActive) return false
        val bean = ProductWalmartInfo()
        bean.code = response.code
        bean.codeId = response.code
        // The caller's type is stored with the row.
        bean.type = type
        val walmart = response.walmart
        bean.title = walmart.title
        bean.minPrice = walmart.primaryOffer.minPrice
        bean.price = walmart.primaryOffer.offerPrice
        // Walmart rows go through insertWalmart rather than the generic insert.
        return repository.insertWalmart(bean) is Result.Success
    }

    /**
     * 插入谷歌数据
     */
    private suspend fun insertGoogleBookInfo(response: ProductInfoResponse, type: String): Boolean {
        if (!viewModelScope.isActive) return false
        val bean = GoogleBookInfo()
        bean.codeId = response.code
        // updateTime is stored as epoch milliseconds.
        bean.updateTime = System.currentTimeMillis()
        val googleBook = response.googlebook
        bean.thumbnail = googleBook.thumbnail
        bean.title = googleBook.title
        bean.authors = googleBook.authors
        bean.ratings = googleBook.ratings
        bean.language = googleBook.language
        bean.publisher = googleBook.publisher
        bean.publishedDate = googleBook.publishedDate
        // The caller's type is stored rather than googlebook.type, so the book lookup later
        // returns the caller's type in googlebook.type.
        bean.type = type
        bean.rating = googleBook.rating
        bean.price = googleBook.price
        bean.infoLink = googleBook.infoLink
        bean.previewLink = googleBook.previewLink
        return repository.insert(bean) is Result.Success
    }

    /**
     * 保存customInfo数据库
     */
    private suspend fun insertCustomInfo(productInfoResponse: ProductInfoResponse): Boolean {
        if (!viewModelScope.isActive) return false
        val customInfo = CustomInfo()
        // codeId is set before the try, so it is filled even when reading the custom section
        // fails.
        customInfo.codeId = productInfoResponse.code
        //读取自定义数据失败时上报异常并放弃保存
        try {
            val custom = productInfoResponse.custom
            customInfo.productName = custom.productName
            customInfo.minPrice = custom.minPrice
            customInfo.maxPrice = custom.maxPrice
            customInfo.type = custom.type
            customInfo.image = custom.image
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            // Returning false makes this source count as failed in the callers' OR.
            return false
        }
        // Custom rows go through insertCustomInfo rather than the generic insert.
        return repository.insertCustomInfo(customInfo) is Result.Success
    }

    /**
     * Each lookup returns null for a cancelled scope, an error or a missing row; callers cannot
     * tell these apart.
     */
    private suspend fun queryCustomInfoByCode(code: String): CustomInfo? =
        if (!viewModelScope.isActive) null else repository.loadCustomInfoByCode(code).dataOrNull()

    private suspend fun queryProductEBayInfoByCode(code: String): ProductEBayInfo? =
        if (!viewModelScope.isActive) null else repository.loadProductEBayInfoByCode(code).dataOrNull()

    /**
     * 查询亚马逊数据
     */
    private suspend fun queryProductAmazonInfoByCode(code: String): ProductAmazonInfo? =
        if (!viewModelScope.isActive) null else repository.loadProductAmazonInfoByCode(code).dataOrNull()

    /**
     * 查询沃尔玛数据
     */
    private suspend fun queryWalmartInfoByCode(code: String): ProductWalmartInfo? =
        if (!viewModelScope.isActive) null else repository.loadWalmartInfoByCode(code).dataOrNull()

    private suspend fun queryGoogleBookInfoByCode(code: String): GoogleBookInfo? =
        if (!viewModelScope.isActive) null else repository.loadGoogleBookInfoByCode(code).dataOrNull()

    /**
     * 查询食物数据
     */
    private suspend fun queryFoodInfoByCode(code: String): FoodInfo? =
        if (!viewModelScope.isActive) null else repository.loadFoodInfoByCode(code).dataOrNull()

    /**
     * A safe cast: Success yields its data, which may itself be null, and any other Result yields
     * null.
     */
    private fun <T> Result<T>.dataOrNull(): T? = (this as? Result.Success)?.data
}
