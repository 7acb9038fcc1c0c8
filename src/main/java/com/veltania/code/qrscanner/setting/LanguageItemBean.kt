/*
 * Holds one language row: display title, selection flag, language code and alternate name.
 */
package com.veltania.code.qrscanner.setting

import android.annotation.SuppressLint

@SuppressLint("SupportAnnotationUsage")
data class LanguageItemBean(
    var title: String,
    var isSelect: Boolean = false,
    var language: String = "",
    var languageWithChinese: String = ""
) {}
