package com.veltania.code.qrscanner.history.bean

/**
 * One type of the history filter grid: name is the label shown, key the fixed English type that
 * the history is filtered by.
 */
data class FilterItem(val name: String, val key: String, var isSelected: Boolean = false)
