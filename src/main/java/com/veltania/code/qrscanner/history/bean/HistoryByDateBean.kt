package com.veltania.code.qrscanner.history.bean

import com.veltania.code.qrscanner.database.entity.ScanResult
import java.util.Date

/**
 * @description 按日期分类显示
 */
data class HistoryByDateBean(
    var from: Date? = null,
    var to: Date? = null,
    var dateTag: String = "",
    var resultList: List<ScanResult> = listOf(),
    var isElseDate: Boolean = false// 是否是以前日期
)
