package com.bribeza.live.event

import android.content.Intent

/** One event on EventIntentLiveData: a key receivers match on and its extras. */
data class EventWrapper(val key: String, val intent: Intent)
