/*
 * Pairs an integer icon value with a content string for one contact result.
 */
package com.veltania.code.qrscanner.scanResult.bean

data class ContactResult(
    var icon: Int,
    var content: String
)
