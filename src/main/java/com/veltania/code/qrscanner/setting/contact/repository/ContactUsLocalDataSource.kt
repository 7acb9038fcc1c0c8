/*
 * Stores the contact message history locally as one JSON string under a fixed cache key, and both
 * reading and writing run on the IO dispatcher. Saving writes the whole given list under the same
 * key that reading uses.
 */
package com.veltania.code.qrscanner.setting.contact.repository

import com.veltania.code.qrscanner.setting.contact.bean.ContactMessage
import com.blankj.utilcode.util.GsonUtils
import com.bribeza.cache.storage.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactUsLocalDataSource {
    suspend fun getContactHistoryList(): List<ContactMessage> = withContext(Dispatchers.IO) {
        // kept as JSON text, read back as a list of messages
        val json = CacheManager.getString("file_key_contact_history", "")
        // If no entry is stored yet, the empty default comes back, so the method returns an empty
        // list without calling Gson.
        if (json.isEmpty()) emptyList()
        else GsonUtils.fromJson<List<ContactMessage>>(json, GsonUtils.getListType(ContactMessage::class.java))
    }

    suspend fun saveContactHistoryList(history: List<ContactMessage>) {
        withContext(Dispatchers.IO) {
            CacheManager.put("file_key_contact_history", GsonUtils.toJson(history))
        }
    }
}
