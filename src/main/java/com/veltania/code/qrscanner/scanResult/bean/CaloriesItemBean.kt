/*
 * Immutable holder for one calories row, keeping name, value and dvRate as strings.
 */
package com.veltania.code.qrscanner.scanResult.bean

data class CaloriesItemBean(
    val name: String,
    val value: String,
    val dvRate: String
) {
    override fun toString(): String = "CaloriesItemBean(name=$name, value=$value, dvRate=$dvRate)"
}
