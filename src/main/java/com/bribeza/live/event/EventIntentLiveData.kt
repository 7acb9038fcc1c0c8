package com.bribeza.live.event

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** An app-wide event line: a screen posts an EventWrapper, open screens observe and match its key. */
object EventIntentLiveData : MutableLiveData<EventWrapper>() {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun post(event: EventWrapper) {
        mainHandler.post { value = event }
    }
}
