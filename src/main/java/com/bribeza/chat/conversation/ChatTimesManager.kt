/*
 * Keeps a count of remaining chat uses, stored in CacheManager under one key and mirrored in a
 * lazily created LiveData. The LiveData starts from the cached value, or 99 if none is stored.
 * Consuming and adding write the new count to the cache first, then post it to observers. Checks
 * read the LiveData value.
 */
package com.bribeza.chat.conversation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData

import com.bribeza.cache.storage.CacheManager

/**
 * chat remain times manager
 */
object ChatTimesManager {

    private const val FILE_KEY_CHAT_REMAIN_TIMES = "file_key_chat_remain_times"
    private const val MAX_TIMES = 99

    /**
     * Created on first access, so the cached count is read only once; after that, the cache and
     * the LiveData are kept in step by put plus postValue.
     */
    private val lazyChatTimesLiveData = lazy { MutableLiveData<Int>(CacheManager.getInt(FILE_KEY_CHAT_REMAIN_TIMES, MAX_TIMES)) }

    private fun chatTimesLiveData(): MutableLiveData<Int> {
        return lazyChatTimesLiveData.value
    }

    fun resetTimes() {
        CacheManager.put(FILE_KEY_CHAT_REMAIN_TIMES, MAX_TIMES)
    }

    @Synchronized
    fun consumeTimes() {
        // A null value counts as zero, so nothing is consumed.
        var times = chatTimesLiveData().value ?: 0
        if (times > 0) {
            times--
            CacheManager.put(FILE_KEY_CHAT_REMAIN_TIMES, times)
            chatTimesLiveData().postValue(times)
        }
    }

    fun hasTimes(): Boolean {
        return (chatTimesLiveData().value ?: 0) > 0
    }

    fun timesLiveData(): LiveData<Int> {
        return chatTimesLiveData()
    }

    @Synchronized
    fun addTimes(){
        val times = (chatTimesLiveData().value ?: 0)+ 1
        CacheManager.put(FILE_KEY_CHAT_REMAIN_TIMES, times)
        chatTimesLiveData().postValue(times)
    }

    // true after every fifth used time, counted from the full amount
    fun isPromptDue(): Boolean {
        val time = MAX_TIMES - (chatTimesLiveData().value ?: MAX_TIMES)

        // For example, value 94 gives time 5, and 5 % 5 == 0 returns true; value 99 or null gives
        // 0, which returns false.
        return if (time == 0) false else time % 5 == 0
    }
}
