/*
 * Loads one food's detail by id from the repository in a coroutine tied to the ViewModel's
 * lifetime, and publishes the result, possibly null, through read-only LiveData.
 */
package com.veltania.code.qrscanner.scanResult.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veltania.code.qrscanner.scanResult.bean.FoodCaloriesDetailBean
import com.veltania.code.qrscanner.scanResult.repository.ScanResultRepository

import kotlinx.coroutines.launch

class FoodCaloriesViewModel : ViewModel() {

    private val repository: ScanResultRepository = ScanResultRepository()
    private val foodDetailData = MutableLiveData<FoodCaloriesDetailBean?>()

    val foodDetail: LiveData<FoodCaloriesDetailBean?>
        get() = foodDetailData

    fun loadFoodDetail(id: Int) {
        viewModelScope.launch {
            val detail = repository.getFoodDetail(id)
            // viewModelScope runs on the main thread, so setValue is allowed here; overlapping
            // calls each write, and the last one to finish wins.
            foodDetailData.value = detail
        }
    }
}
