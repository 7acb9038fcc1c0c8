/*
 * Pairs a drawable resource id with a name and a support flag, and toString prints it under the
 * label SupportedCodeBean.
 */
package com.veltania.code.qrscanner.setting

import androidx.annotation.DrawableRes

data class CodeSupport(
    @DrawableRes val codeStyleRes: Int,//码的样式id
    val name: String = "",//码的名称
    val isSupport: Boolean = true,//是否支持
) {
    override fun toString(): String {
        return "SupportedCodeBean(codeStyleRes=$codeStyleRes, name=$name, isSupport=$isSupport)"
    }
}
