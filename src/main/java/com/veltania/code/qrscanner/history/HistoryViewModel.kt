package com.veltania.code.qrscanner.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class HistoryViewModel : ViewModel() {
    val scanEnabled = MutableLiveData<Boolean>()
    val generateEnabled = MutableLiveData<Boolean>()
    private val scanSelectedData = MutableLiveData<Boolean>()
    private val quotaOptionData = MutableLiveData<Boolean>()

    /**
     * Callers outside see this only as LiveData, so only setScanSelected changes
     * the backing value.
     */
    val scanSelected: LiveData<Boolean>
        get() = scanSelectedData

    /**
     * Only setQuotaOption writes the backing value.
     */
    val quotaOption: LiveData<Boolean>
        get() = quotaOptionData

    fun setScanSelected(isSelected: Boolean) {
        scanSelectedData.value = isSelected
    }

    fun setQuotaOption(hasQuota: Boolean) {
        quotaOptionData.value = hasQuota
    }
}
