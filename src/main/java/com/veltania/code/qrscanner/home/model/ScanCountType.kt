/*
 * Scan counting categories, each paired with its lowercase string value.
 */
package com.veltania.code.qrscanner.home.model

enum class ScanCountType(val value: String) {
    Wood("wood"),
    Coins("coin"),
    General("general")
}
