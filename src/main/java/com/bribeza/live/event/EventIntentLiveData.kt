package com.bribeza.live.event

import androidx.lifecycle.MutableLiveData

/** An app-wide event line: a screen posts an EventWrapper, open screens observe and match its key. */
object EventIntentLiveData : MutableLiveData<EventWrapper>() {
    fun post(event: EventWrapper) {
        postValue(event)
    }
}
