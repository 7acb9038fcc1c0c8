package com.veltania.code.qrscanner.database.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.repository.DBRepository
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every database call runs on Dispatchers.IO inside viewModelScope, so pending work is cancelled
 * when this ViewModel is cleared.
 */
class DBViewModel : ViewModel() {
    //id
    private val idsLiveData = MutableLiveData<Long>()
    private val productInfoLiveData = MutableLiveData<ProductInfoResponse>()

    private val beanLiveData = MutableLiveData<HistoryGroup.GroupBean>()

    fun getResultByCollection(isCollection: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.getResultByCollection(isCollection)) {
                is ResultWrapper.Result.Success -> {
                    // postValue is required because this runs off the main thread. If several
                    // posts arrive before the main thread handles them, observers see only the
                    // last one.
                    collectionResultsLiveData.postValue(result.data)
                }

                // On failure observers get an empty list instead of nothing
                is ResultWrapper.Result.Error -> {
                    collectionResultsLiveData.postValue(emptyList())
                }
            }
        }
    }

    fun updateQRCodeForegroundColorAndBackgroundColor(id: Int, foreground: String, background: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result =
                repository.updateQRCodeForegroundColorAndBackgroundColor(id, foreground, background)) {
                is ResultWrapper.Result.Success -> {

                }

                is ResultWrapper.Result.Error -> {

                }
            }
        }
    }

    fun queryResultByKey(key: String, bean: HistoryGroup.GroupBean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The search is limited to the group's own date range, so each group gets results only
            // from its own period.
            when (val searchResult = repository.queryResultByKey(
                key,
                bean.startDate,
                bean.endDate
            )) {
                is ResultWrapper.Result.Success -> {
                    // The caller's bean is changed in place on the IO thread, then that same
                    // instance is posted.
                    bean.results = searchResult.data
                    beanLiveData.postValue(bean)
                }

                // The bean is still posted so observers are notified without new results
                is ResultWrapper.Result.Error -> {
                    beanLiveData.postValue(bean)
                }
            }
        }


    }


    private val resultLiveData = MutableLiveData<ScanResult>()
    private val scanResultLiveData = MutableLiveData<ScanResult>()

    private val beanListLiveData =
        MutableLiveData<ArrayList<HistoryGroup.GroupBean>>()


    /**
     * Callers get a read-only LiveData, so only this ViewModel can change the value.
     */
    fun getIds(): LiveData<Long> {
        return idsLiveData
    }


    private val repository = DBRepository()
    private val beansLiveData = MutableLiveData<ArrayList<HistoryGroup.GroupBean>>()

    fun getBeanList(): LiveData<ArrayList<HistoryGroup.GroupBean>> {
        return beansLiveData
    }

    fun updateResultFormat(id: Int, format: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.updateResultFormat(id, format)) {
                is ResultWrapper.Result.Success -> {

                }

                is ResultWrapper.Result.Error -> {

                }
            }
        }

    }

    private val statusLiveData = MutableLiveData<Boolean>()

    private val textLiveData = MutableLiveData<String>()

    fun getText(): LiveData<String> {
        return textLiveData
    }

}
