/*
 * Loads the suggestion map once into a LiveData kept for the life of the process. The first call
 * with no value launches a fetch and returns the LiveData at once; observers get the map when
 * postValue lands on the main thread.
 */
package com.bribeza.chat.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bribeza.chat.data.remote.ChatRemoteDataSource
import com.bribeza.chat.data.response.SuggestMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The recommended opening messages ("man" / "girl"), fetched once from /chat and kept. */
object ChatConfigManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val suggestions = MutableLiveData<Map<String, SuggestMessage>>()

    fun suggestMessages(): LiveData<Map<String, SuggestMessage>> {
        if (suggestions.value == null) {
            scope.launch {
                ChatRemoteDataSource.create().suggestMessages()
                    .catch { }
                    .collect { suggestions.postValue(it.suggestions) }
            }
        }
        return suggestions
    }
}
