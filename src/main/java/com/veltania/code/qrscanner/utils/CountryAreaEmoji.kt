/*
 * Serializable country or area record; every string field defaults to empty.
 */
package com.veltania.code.qrscanner.utils

import java.io.Serializable

data class CountryAreaEmoji(
    val name: String = "",
    val code: String = "",
    val emoji: String = "",
    val unicode: String = "",
    val image: String = ""
) : Serializable
