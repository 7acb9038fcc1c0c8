/*
 * Holds the home screen's state: plain mutable fields for scan mode, camera flag and tab, plus
 * LiveData pairs where a private mutable source is exposed read-only. postDigits filters clipboard
 * text and publishes it, and disableCamera clears the camera flag and signals denial. Guide
 * visibility comes from a flag persisted in CacheManager: refreshState republishes it, and
 * markGuideShown stores it and hides the guide.
 */
package com.veltania.code.qrscanner.home

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.veltania.code.qrscanner.home.model.HomeScanState
import com.veltania.code.qrscanner.constants.HomeSpKeys
import com.blankj.utilcode.util.ClipboardUtils
import com.bribeza.cache.storage.CacheManager

class HomeViewModel(application: Application) : AndroidViewModel(application) {

    var scanMode = 1

    var cameraEnabled = true

    // The home tab on screen: 0 history, 1 scan, 2 settings.
    var currentTab = 1

    private var permissionDeniedSource = MutableLiveData<Boolean>()


    val permissionDenied: LiveData<Boolean>
        get() = permissionDeniedSource




    val cameraPermission = MutableLiveData<Boolean>()


    private val scanStateSource = MutableLiveData<HomeScanState>()

    val scanState: LiveData<HomeScanState>
        get() = scanStateSource

    private val digitsSource = MutableLiveData<String>()

    val digits: LiveData<String>
        get() = digitsSource

    fun postDigits(){
        // Any exception while reading the clipboard is swallowed, and then nothing is posted.
        runCatching {
            val res = ClipboardUtils.getText().toString()
            // Keeps only digits and dots, so "ab1.2c" becomes "1.2".
            val digits = Regex("[^0-9.]").replace(res, "")
            if(!digits.isBlank()){
                digitsSource.postValue(digits)
            }
        }
    }

    fun postScanState(state: HomeScanState) {
        scanStateSource.postValue(state)
    }


    fun disableCamera() {
        cameraEnabled = false
        permissionDeniedSource.postValue(true)
    }

    // The scan guide popup on home: shown until the user has seen it once.
    private val guideVisibilitySource = MutableLiveData<Boolean>()

    fun guideVisibility(): LiveData<Boolean> = guideVisibilitySource

    fun shouldShowGuide(): Boolean = !CacheManager.getBoolean(SCAN_GUIDE_SHOWN, false)

    fun markGuideShown() {
        CacheManager.put(SCAN_GUIDE_SHOWN, true)
        // Uses setValue, which must run on the main thread, unlike the postValue calls above.
        guideVisibilitySource.value = false
    }

    fun refreshState() {
        guideVisibilitySource.value = shouldShowGuide()
    }

    private companion object {
        /**
         * Namespaced with the shared home key prefix.
         */
        val SCAN_GUIDE_SHOWN = HomeSpKeys.keyPrefix + "scan_guide_shown"
    }
}
