package com.veltania.code.qrscanner.setting.contact.repository

import com.veltania.code.qrscanner.setting.contact.bean.ContactMessage
import com.bribeza.cache.storage.CacheStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactUsLocalDataSource {
    /**
     * Returns an empty list when nothing is stored yet. Reads and writes share this key, so
     * renaming one without the other loses the history.
     */
    suspend fun getContactHistoryList(): List<ContactMessage> = withContext(Dispatchers.IO) {
        CacheStorage.get(
            "file_key_contact_history", emptyList<ContactMessage>(),
            ContactMessage::class.java
        )
    }

    suspend fun saveContactHistoryList(history: List<ContactMessage>) {
        withContext(Dispatchers.IO) {
            CacheStorage.put("file_key_contact_history", history)
        }
    }
}
