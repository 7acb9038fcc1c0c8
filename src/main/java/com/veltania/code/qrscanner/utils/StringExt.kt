/*
 * Strips every character except digits, dots and hyphens from a string.
 */
package com.veltania.code.qrscanner.utils

fun String.numericOnly(): String {
    return Regex("[^\\d.-]").replace(this, "")
}
