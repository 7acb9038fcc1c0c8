/*
 * Holds one process-wide progress value and ready flag as LiveData. Any thread can publish through
 * the update methods, and observers read through the read-only getters.
 */
package com.veltania.code.qrscanner.common

import androidx.annotation.MainThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bribeza.base.app.AppBootstrap

class AppStateViewModel :
    AndroidViewModel(AppBootstrap.appContext) {

    companion object {
        private lateinit var instance: AppStateViewModel

        @MainThread
        fun getInstance(): AppStateViewModel {
            // The check-then-create step has no lock, which is why callers must be on the main
            // thread; the first call creates the shared instance and later calls reuse it.
            if (!::instance.isInitialized) {
                instance = AppStateViewModel()
            }
            return instance
        }
    }

    private var readyFlag = MutableLiveData<Boolean>()
    private var progress = MutableLiveData<Int>()

    fun updateProgress(value: Int) {
        // postValue may be called off the main thread; several posts before dispatch deliver only
        // the last value.
        progress.postValue(value)
    }

    fun updateReady(value: Boolean) {
        readyFlag.postValue(value)
    }


    fun progressData(): LiveData<Int> = progress
    fun readyData(): LiveData<Boolean> = readyFlag
}
