package com.veltania.code.qrscanner.database.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veltania.code.qrscanner.database.entity.CustomInfo
import com.veltania.code.qrscanner.database.entity.FoodInfo
import com.veltania.code.qrscanner.database.entity.ProductAmazonInfo
import com.veltania.code.qrscanner.database.entity.ProductEBayInfo
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.repository.DBRepository
import com.veltania.code.qrscanner.scanResult.bean.FoodInfoResponse
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.isActive

/**
 * Holds the scan, product and food LiveData for the screens and writes parsed responses through
 * DBRepository. Every save or query first checks viewModelScope, so nothing runs after the
 * ViewModel is cleared.
 */
class DBViewModel : ViewModel() {
    private val scanResultLiveData = MutableLiveData<ScanResult>()  //扫码数据LiveData
    private val requestSuccessLiveData = MutableLiveData<Boolean>()
    private val productInfoLiveData = MutableLiveData<ProductInfoResponse>()   //返回的产品数据
    private val insertedLiveData = MutableLiveData<Boolean>()
    private val beanLiveData = MutableLiveData<ScanRecord.Bean>()
    private val scanResultsLiveData = MutableLiveData<List<ScanResult>>()  //扫码数据LiveData
    private val customInfoLiveData = MutableLiveData<ScanResult>()
    private val beanListLiveData = MutableLiveData<ArrayList<ScanRecord.Bean>>()
    private val beanListBackupLiveData = MutableLiveData<ArrayList<ScanRecord.Bean>>()
    private val isLoadingLiveData = MutableLiveData<Boolean>()
    private val codeIdLiveData = MutableLiveData<Long>()
    private val typeLiveData = MutableLiveData<String>()
    private val repository = DBRepository() //Entity操作仓库

    /**
     * 保存食品成分数据库
     */
    private suspend fun insertFoodInfo(foodInfoResponse: FoodInfoResponse
    ): Boolean {
        // Once viewModelScope is cancelled, this returns false without building or writing the
        // row.
        return if (!viewModelScope.isActive) false else {
            val foodInfo = FoodInfo()
            // The response code fills both codeId and code, so the stored row can be looked up by
            // the scanned code.
            foodInfo.codeId = foodInfoResponse.code
            foodInfo.genericName = foodInfoResponse.genericName
            foodInfo.genericNameEn = foodInfoResponse.genericNameEn
            foodInfo.ingredientsText = foodInfoResponse.ingredientsText
            foodInfo.code = foodInfoResponse.code
            foodInfo.categories = foodInfoResponse.categories

            foodInfo.countriesImported = foodInfoResponse.countries
            foodInfo.imageUrl = foodInfoResponse.imageUrl
            foodInfo.nutriscoreGrade = foodInfoResponse.nutriscoreGrade
            foodInfo.productName = foodInfoResponse.productName
            foodInfo.productNameEn = foodInfoResponse.productNameEn

            // The update time is when the row was saved, not a time taken from the response.
            foodInfo.updateTime = Date(System.currentTimeMillis())
            foodInfo.brands = foodInfoResponse.brands
            foodInfo.novaGroups = foodInfoResponse.novaGroups
            // These fields read from nutriments and nutrientLevels without null checks, so both
            // objects must be present on the response.
            foodInfo.fatValue = foodInfoResponse.nutriments.fat
            foodInfo.saltValue = foodInfoResponse.nutriments.salt100g
            foodInfo.saturatedFatValue =
                foodInfoResponse.nutriments.saturatedFat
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
            foodInfo.nutriments = foodInfoResponse.nutriments
            foodInfo.nutriscoreData = foodInfoResponse.nutriscoreData

            //返回保存结果
            val result = repository.insertFoodInfo(foodInfo)
            when (result) {
                is DBResult.Outcome.Success -> {
                    foodInfo.requestSuccess = true
                    true
                }
                is DBResult.Outcome.Error -> false
            }
        }
    }

    /**
     * 保存amazon
     */
    private suspend fun insertProductAmazonInfo(
        productInfoResponse: ProductInfoResponse, type: String
    ): Boolean {
        // Returns false without writing once the scope is cancelled. The caller passes type, which
        // is stored unchanged beside the Amazon fields.
        return if (!viewModelScope.isActive) false else {
            val productAmazonInfo = ProductAmazonInfo()
            productAmazonInfo.codeId = productInfoResponse.code
            productAmazonInfo.code = productInfoResponse.code
            productAmazonInfo.type = type
            // Every field comes from the amazon object, so it must be present on the response.
            productAmazonInfo.amazonTitle = productInfoResponse.amazon.title
            productAmazonInfo.amazonPrice = productInfoResponse.amazon.price
            productAmazonInfo.amazonPriceUnitSymbol = productInfoResponse.amazon.symbol
            productAmazonInfo.imageUrl = productInfoResponse.amazon.imageUrl
            productAmazonInfo.amazonUrl = productInfoResponse.amazon.url
            productAmazonInfo.priceList = productInfoResponse.amazon.priceList
            //返回保存结果
            val result = repository.insertProductAmazonInfo(productAmazonInfo)
            when (result) {
                is DBResult.Outcome.Success -> {
                    true
                }
                is DBResult.Outcome.Error -> false
            }
        }
    }

    /**
     * 保存customInfo数据库
     */
    private suspend fun insertCustomInfo(productInfoResponse: ProductInfoResponse): Boolean {
        return if (!viewModelScope.isActive) false else {
            val customInfo = CustomInfo()
            // codeId is set before the try, so the stored row always keys on the scanned code.
            customInfo.codeId = productInfoResponse.code
            //读取自定义数据失败时上报异常并放弃保存
            try {
                if (viewModelScope.isActive) {
                    val custom = productInfoResponse.custom
                    customInfo.productName = custom.productName
                    customInfo.minPrice = custom.minPrice
                    customInfo.maxPrice = custom.maxPrice
                    customInfo.type = custom.type
                    customInfo.image = custom.image
                }
            } catch (e: Throwable) {
                // Any Throwable raised while reading custom is reported to Crashlytics and ends
                // the call with false, so no partial row is written.
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
                return false
            }
            //返回保存结果
            val result = repository.insertCustomInfo(customInfo)
            when (result) {
                is DBResult.Outcome.Success -> true
                is DBResult.Outcome.Error -> false
            }
        }
    }

    /**
     * A null result can mean the scope was cancelled, the query failed, or there is no matching
     * row; callers cannot tell these apart.
     */
    private suspend fun queryCustomInfoByCode(code: String): CustomInfo? {
        return if (!viewModelScope.isActive) null else {
            //返回查询结果
            val result = repository.queryCustomInfoByCode(code)
            when (result) {
                is DBResult.Outcome.Success -> result.data as CustomInfo?
                is DBResult.Outcome.Error -> null
            }
        }
    }

    /**
     * Like queryCustomInfoByCode, this returns null for a cancelled scope, an error or a missing
     * row.
     */
    private suspend fun queryProductEBayInfoByCode(code: String): ProductEBayInfo? {
        return if (!viewModelScope.isActive) null else {
            //返回查询结果
            val result = repository.queryProductEBayInfoByCode(code)
            when (result) {
                is DBResult.Outcome.Success -> result.data as ProductEBayInfo?
                is DBResult.Outcome.Error -> null
            }
        }
    }
}
