package com.veltania.code.qrscanner.database.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltania.code.qrscanner.database.entity.FoodInfo
import com.veltania.code.qrscanner.database.entity.GoogleBookInfo
import com.veltania.code.qrscanner.database.entity.ProductAmazonInfo
import com.veltania.code.qrscanner.database.entity.ProductWalmartInfo
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.repository.DBRepository
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse

import java.util.ArrayList

import kotlinx.coroutines.isActive

// Holds the live-data fields, the repository, and the private suspend helpers
// that query the repository by code and insert scanned product, book and food
// records, reporting whether each insert succeeded.
class DBViewModel : ViewModel() {
    private val idLiveData = MutableLiveData<Long>()
    private val successLiveData = MutableLiveData<Boolean>()
    private val productResponseLiveData = MutableLiveData<ProductInfoResponse?>()
    private val resultFlagLiveData = MutableLiveData<Boolean>()

    private val itemLiveData =
        MutableLiveData<ResultList.ItemBean>()
    private val scanResultsLiveData = MutableLiveData<List<ScanResult?>?>()
    private val scanResultLiveData = MutableLiveData<ScanResult?>()
    private val itemListLiveData =
        MutableLiveData<ArrayList<ResultList.ItemBean>>()
    private val secondItemListLiveData =
        MutableLiveData<ArrayList<ResultList.ItemBean>>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val stringLiveData = MutableLiveData<String?>()

    private val repository: DBRepository = DBRepository()

    /**
     * 查询亚马逊数据
     */
    private suspend fun queryProductAmazonInfoByCode(code: String?): ProductAmazonInfo? {
        // Once the scope is no longer active, for example after the ViewModel is cleared, this
        // returns null without querying. Callers cannot tell that apart from a code with no
        // record.
        if (!viewModelScope.isActive) return null
        val result = repository.queryProductAmazonInfoByCode(code)
        var bean: ProductAmazonInfo? = null
        // A Failure is treated like a missing record and yields null. The failure details are
        // dropped.
        when (result) {
            is RepositoryResult.Outcome.Success<*> -> {
                // A Success with null data yields null. Data of any other type throws
                // ClassCastException.
                bean = result.data as ProductAmazonInfo?
            }

            is RepositoryResult.Outcome.Failure -> {

            }
        }
        return bean
    }

    /**
     * 插入沃尔玛数据
     */
    private suspend fun insertProductWalmartInfo(
        response: ProductInfoResponse?,
        type: String?
    ): Boolean {
        // Once the scope is inactive, this returns false without building the record or inserting
        // it.
        if (!viewModelScope.isActive) return false
        val bean = ProductWalmartInfo()
        // Both code and codeId take the scanned code, so either can be used to look the record up.
        bean.code = response?.code
        bean.codeId = response?.code
        bean.type = type
        // The response must be non-null. A null response throws NullPointerException here, so
        // nothing is inserted.
        val walmart = response!!.walmart
        bean.title = walmart.title
        bean.minPrice = walmart.primaryOffer.minPrice
        bean.price = walmart.primaryOffer.offerPrice
        val result = repository.insertProductWalmartInfo(bean)
        var isSuccess = false
        // Only a Success counts as inserted. A Failure leaves the result false and its details are
        // dropped.
        when (result) {
            is RepositoryResult.Outcome.Success<*> -> {
                isSuccess = true
            }

            is RepositoryResult.Outcome.Failure -> {

            }
        }
        return isSuccess
    }

    /**
     * 插入谷歌数据
     */
    private suspend fun insertGoogleBookInfo(
        response: ProductInfoResponse?,
        type: String?
    ): Boolean {
        if (!viewModelScope.isActive) return false
        val bean = GoogleBookInfo()
        // The response must be non-null. A null response throws NullPointerException before any
        // field is filled or any insert runs.
        bean.codeId = response!!.code
        // Each insert stamps updateTime with the current wall-clock time in milliseconds.
        bean.updateTime = System.currentTimeMillis()
        val googleBook = response.googlebook
        bean.thumbnail = googleBook.thumbnail
        bean.title = googleBook.title
        bean.authors = googleBook.authors
        bean.ratings = googleBook.ratings
        bean.language = googleBook.language
        bean.publisher = googleBook.publisher
        bean.publishedDate = googleBook.publishedDate
        bean.type = type
        bean.ratings = googleBook.ratings
        bean.price = googleBook.price
        bean.infoLink = googleBook.infoLink
        bean.previewLink = googleBook.previewLink
        val result = repository.insertGoogleBookInfo(bean)
        var isSuccess = false
        when (result) {
            is RepositoryResult.Outcome.Success<*> -> {
                isSuccess = true
            }

            is RepositoryResult.Outcome.Failure -> {

            }
        }
        return isSuccess
    }

    /**
     * 查询沃尔玛数据
     */
    private suspend fun queryWalmartInfoByCode(code: String?): ProductWalmartInfo? {
        if (!viewModelScope.isActive) return null
        val result = repository.queryWalmartInfoByCode(code)
        var bean: ProductWalmartInfo? = null
        when (result) {
            is RepositoryResult.Outcome.Success<*> -> {
                bean = result.data as ProductWalmartInfo?
            }

            is RepositoryResult.Outcome.Failure -> {

            }
        }
        return bean
    }


    /**
     * 查询食物数据
     */
    private suspend fun queryFoodInfoByCode(code: String?): FoodInfo? {
        if (!viewModelScope.isActive) return null
        val result = repository.queryFoodInfoByCode(code)
        var bean: FoodInfo? = null
        when (result) {
            is RepositoryResult.Outcome.Success<*> -> {
                bean = result.data as FoodInfo?
            }

            is RepositoryResult.Outcome.Failure -> {

            }
        }
        return bean

    }
}
