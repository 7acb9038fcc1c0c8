package com.bribeza.chat.data

import com.bribeza.cache.storage.CacheManager
import com.bribeza.chat.base.constants.StorageKeys
import com.bribeza.chat.data.response.RoleItem
import com.bribeza.chat.model.ChatUserInfo
import com.google.gson.Gson
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The last message of each role the user chatted with, kept across starts. */
object UserRoleListManager {

    data class LastMessage(val content: String = "", val time: Long = 0L, val unread: Int = 0)

    private val gson = Gson()

    private val userRoles = MutableLiveData<List<ChatUserInfo>>()

    /** The roles the user chats with, latest first, kept across starts. */
    fun userRoles(): LiveData<List<ChatUserInfo>> {
        if (userRoles.value == null) userRoles.value = loadUserRoles()
        return userRoles
    }

    /** Puts the role first in the user's list, adding it if it is new. */
    @Synchronized
    fun addRole(role: RoleItem) {
        val list = loadUserRoles().filter { it.roleId != role.roleId }.toMutableList()
        list.add(0, ChatUserInfo(role.roleId, role))
        CacheManager.put(StorageKeys.MAIN_USER_ROLE_LIST, gson.toJson(list))
        userRoles.postValue(list)
    }

    fun getRole(roleId: String): RoleItem? = loadUserRoles().firstOrNull { it.roleId == roleId }?.roleInfo

    /** Opening a role's chat clears its unread count. */
    fun markRead(roleId: String) {
        val last = lastMessages()[roleId] ?: return
        if (last.unread != 0) recordLastMessage(roleId, last.content, last.time, 0)
    }

    private fun loadUserRoles(): List<ChatUserInfo> {
        val json = CacheManager.getString(StorageKeys.MAIN_USER_ROLE_LIST, "")
        if (json.isEmpty()) return emptyList()
        val type = object : com.google.gson.reflect.TypeToken<List<ChatUserInfo>>() {}.type
        return gson.fromJson(json, type)
    }

    @Synchronized
    fun recordLastMessage(roleId: String, content: String, time: Long, unread: Int) {
        val map = lastMessages().toMutableMap()
        map[roleId] = LastMessage(content, time, unread)
        CacheManager.put(StorageKeys.MAIN_CHAT_USER_LIST, gson.toJson(map))
    }

    fun lastMessages(): Map<String, LastMessage> {
        val json = CacheManager.getString(StorageKeys.MAIN_CHAT_USER_LIST, "")
        if (json.isEmpty()) return emptyMap()
        val type = object : com.google.gson.reflect.TypeToken<Map<String, LastMessage>>() {}.type
        return gson.fromJson(json, type)
    }
}
