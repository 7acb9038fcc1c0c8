/*
 * Process-wide Boolean flag: setGenerating writes it on the main thread, as LiveData.setValue
 * requires, and observers read the read-only state.
 */
package com.bribeza.chat.conversation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object GeneratingState {
    private val liveData = MutableLiveData<Boolean>()

    val state: LiveData<Boolean>
        get() = liveData

    fun setGenerating(generating: Boolean) {
        liveData.value = generating
    }
}
