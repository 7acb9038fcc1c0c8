package com.bribeza.chat.conversation

import com.bribeza.chat.data.response.RatioItem

/**
 * A simple singleton to hold a list of RatioItems.
 */
object RatioItemStore {
    private val ratioItems = mutableListOf<RatioItem>()

    fun getItems(): List<RatioItem> {
        // Returns a copy, so callers cannot change the stored list.
        return ratioItems.toList() // 返回副本
    }

    fun setItems(items:  List<RatioItem>) {
        // Replaces the whole list; an empty input leaves the store empty.
        ratioItems.clear()
        ratioItems.addAll(items)
    }
}
