/*
 * Holds the help screen's state: a fixed list of tip title and content string resource pairs, and
 * a state flow of supported code formats that stays empty until fetchCodeList loads it from
 * QrCodeFormats in the view model's scope.
 */
package com.veltania.code.qrscanner.setting.viewmodel

import com.veltania.code.qrscanner.setting.QrCodeFormats
import com.veltania.code.qrscanner.setting.CodeSupport
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltania.qr.code.scanner.reader.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HelpViewModel : ViewModel() {

    private val helpRepository = QrCodeFormats()

    /**
     * Starts empty; collectors see each emitted list through the read-only codeList view.
     */
    private val _codeList = MutableStateFlow<List<CodeSupport>>(emptyList())
    val codeList = _codeList.asStateFlow()

    val tips = listOf(
        R.string.tip_title1 to R.string.tip_content1,
        R.string.tip_title2 to R.string.tip_content2,
        R.string.tip_title3 to R.string.tip_content3,
        R.string.tip_title4 to R.string.tip_content4,
        R.string.tip_title5 to R.string.tip_content5,
        R.string.tip_title6 to R.string.tip_content6,
    )

    fun fetchCodeList() {
        viewModelScope.launch {
            val list = helpRepository.codeFormats()
            _codeList.emit(list)
        }
    }
}
