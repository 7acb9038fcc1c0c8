/*
 * Mutable filter option holding a title, a type string and a selection flag that starts
 * unselected.
 */
package com.veltania.code.qrscanner.history.bean

data class HistoryFilterItemBean(
    var title:String = "",
    var type:String = "",
    var isSelect :Boolean = false,
)
