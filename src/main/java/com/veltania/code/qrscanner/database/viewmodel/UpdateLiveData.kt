/*
 * Relays integer codes from the shared ProgressNotifier to observers, keeping its listener
 * registered only while this LiveData has active observers.
 */
package com.veltania.code.qrscanner.database.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData

class UpdateLiveData : LiveData<Int>() {
    private val repository = ProgressNotifier.getInstance()
    /**
     * postValue lets codes arriving on any thread reach observers on the main thread.
     */
    private val listener: (code: Int) -> Unit = {
        postValue(it)
    }

    override fun onActive() {
        repository.registerListener(listener)
    }

    override fun onInactive() {
        repository.unregisterListener(listener)
    }

    companion object {
        private lateinit var sInstance: UpdateLiveData

        // Lazily creates the shared instance on first use.
        @MainThread
        fun getInstance(): UpdateLiveData {
            sInstance = if (::sInstance.isInitialized) sInstance else UpdateLiveData()
            return sInstance
        }
    }
}
