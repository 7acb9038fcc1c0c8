package com.veltania.code.qrscanner.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class HistoryViewModel : ViewModel() {
    val scanEnabled = MutableLiveData<Boolean>()
    val generateEnabled = MutableLiveData<Boolean>()
    private val scanSelectedData = MutableLiveData<Boolean>()
    private val dataUpdatedData = MutableLiveData<Boolean>()

    /**
     * Callers outside see this only as LiveData, so only setScanSelected changes
     * the backing value.
     */
    val scanSelected: LiveData<Boolean>
        get() = scanSelectedData

    /**
     * Only setDataUpdated writes the backing value.
     */
    val dataUpdated: LiveData<Boolean>
        get() = dataUpdatedData

    fun setScanSelected(isSelected: Boolean) {
        scanSelectedData.value = isSelected
    }

    fun setDataUpdated(updated: Boolean) {
        dataUpdatedData.value = updated
    }
}
