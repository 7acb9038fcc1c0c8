/*
 * Maps ChatConversation and ChatMessageInfo to and from rows of chat_conversation and
 * chat_message, and stores each message's ChatItem list as Gson JSON text. Each public method
 * suspends and runs its SQL inside io on Dispatchers.IO; queryConversations and messagesOf block
 * and are called only from inside those blocks. Reads sort by the autoincrement id, so results
 * come back in insert order, and a combo costs one message query per conversation.
 */
package com.bribeza.chat.data.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bribeza.chat.data.entity.ChatConversation
import com.bribeza.chat.data.entity.ChatConversationsCombo
import com.bribeza.chat.data.entity.ChatMessageInfo
import com.bribeza.chat.data.response.ChatItem
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads and writes the chat tables of ChatDataBase, off the main thread. */
class ChatConversationDao(private val helper: SQLiteOpenHelper) {

    private val gson = Gson()
    /**
     * The TypeToken keeps the element type ChatItem, which erasure would drop, so fromJson builds
     * ChatItem objects rather than maps.
     */
    private val itemsType = object : TypeToken<ArrayList<ChatItem>>() {}.type

    /**
     * Returns the new row id. The entity's id is ignored because SQLite assigns it, and
     * insertOrThrow throws SQLException instead of returning -1.
     */
    suspend fun insertConversation(conversation: ChatConversation): Long = io {
        val values = ContentValues().apply {
            put("conversation_id", conversation.conversationId)
            put("name", conversation.name)
            put("user_id", conversation.userId)
            put("avatar", conversation.avatar)
            // create_time is the moment of the insert, not a value taken from the entity.
            put("create_time", System.currentTimeMillis())
        }
        helper.writableDatabase.insertOrThrow("chat_conversation", null, values)
    }

    suspend fun insertMessage(message: ChatMessageInfo): Long = io {
        val values = ContentValues().apply {
            put("conversation_id", message.conversationId)
            // Serialized with nulls skipped, so an item whose url is null is stored without a url
            // key and reads back as null.
            put("message_items", gson.toJson(message.messageItems))
            put("state", message.state)
            put("from_type", message.from)
            put("question_text", message.questionText)
            put("extra", message.extra)
            put("photo_create_time", message.photoCreateTime)
            // Stored as epoch milliseconds; messagesOf wraps the number back into a Date.
            put("record_create_time", message.recordCreateTime.time)
        }
        helper.writableDatabase.insertOrThrow("chat_message", null, values)
    }

    /** The role's conversations, oldest first, each with its messages in the order they were stored. */
    suspend fun getConversationCombos(userId: String): List<ChatConversationsCombo> = io {
        queryConversations("user_id = ?", arrayOf(userId)).map { ChatConversationsCombo(it, messagesOf(it.conversationId)) }
    }

    /** Conversations whose name or one of whose messages holds key. */
    suspend fun searchConversationCombos(key: String): List<ChatConversationsCombo> = io {
        // The key is bound as an argument, but % and _ inside it still act as LIKE wildcards: key
        // a_c also matches abc. On the message side the test runs against the raw JSON text.
        val like = "%$key%"
        queryConversations(
            "name LIKE ? OR conversation_id IN (SELECT conversation_id FROM chat_message WHERE message_items LIKE ?)",
            arrayOf(like, like)
        ).map { ChatConversationsCombo(it, messagesOf(it.conversationId)) }
    }

    suspend fun renameConversation(conversationId: String, name: String): Int = io {
        val values = ContentValues().apply { put("name", name) }
        helper.writableDatabase.update("chat_conversation", values, "conversation_id = ?", arrayOf(conversationId))
    }

    /** Deletes the conversation of that row id with its messages. */
    suspend fun deleteConversation(id: Long): Int = io {
        // Messages are deleted first because their subquery finds the conversation_id through the
        // conversation row, which would be gone if that row were deleted first. The returned count
        // covers only conversation rows, so it is 0 or 1.
        val db = helper.writableDatabase
        db.delete(
            "chat_message",
            "conversation_id IN (SELECT conversation_id FROM chat_conversation WHERE id = ?)",
            arrayOf(id.toString())
        )
        db.delete("chat_conversation", "id = ?", arrayOf(id.toString()))
    }

    suspend fun updateMessageState(id: Long, state: String): Int = io {
        val values = ContentValues().apply { put("state", state) }
        helper.writableDatabase.update("chat_message", values, "id = ?", arrayOf(id.toString()))
    }

    /** Deletes every conversation of the role with its messages. */
    suspend fun deleteConversations(userId: String): Int = io {
        // Same order as in deleteConversation, for the same reason; only conversation rows are
        // counted.
        val db = helper.writableDatabase
        db.delete(
            "chat_message",
            "conversation_id IN (SELECT conversation_id FROM chat_conversation WHERE user_id = ?)",
            arrayOf(userId)
        )
        db.delete("chat_conversation", "user_id = ?", arrayOf(userId))
    }

    suspend fun markConversationRead(conversationId: String, time: String): Int = io {
        val values = ContentValues().apply { put("read_time", time) }
        helper.writableDatabase.update("chat_conversation", values, "conversation_id = ?", arrayOf(conversationId))
    }

    /**
     * Replaces the whole stored item list of the message row with that id; returns 0 when no row
     * has that id.
     */
    suspend fun updateMessageItems(id: Long, items: ArrayList<ChatItem>): Int = io {
        val values = ContentValues().apply { put("message_items", gson.toJson(items)) }
        helper.writableDatabase.update("chat_message", values, "id = ?", arrayOf(id.toString()))
    }

    suspend fun getConversations(userId: String): List<ChatConversation> = io {
        queryConversations("user_id = ?", arrayOf(userId))
    }

    /**
     * A null selection returns every conversation.
     */
    suspend fun getAllConversations(): List<ChatConversation> = io { queryConversations(null, null) }

    /**
     * withContext suspends the caller until the blocking SQLite work finishes on an IO thread,
     * then passes its result or exception back.
     */
    private suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }

    private fun queryConversations(where: String?, args: Array<String>?): List<ChatConversation> {
        val list = ArrayList<ChatConversation>()
        // use closes the cursor even if a column lookup throws; rows come sorted by id, ascending.
        helper.readableDatabase.query("chat_conversation", null, where, args, null, null, "id").use { c ->
            while (c.moveToNext()) {
                list.add(
                    ChatConversation(
                        id = c.getLong(c.getColumnIndexOrThrow("id")),
                        conversationId = c.text("conversation_id"),
                        name = c.text("name"),
                        userId = c.text("user_id"),
                        avatar = c.text("avatar"),
                    )
                )
            }
        }
        return list
    }

    private fun messagesOf(conversationId: String): List<ChatMessageInfo> {
        val list = ArrayList<ChatMessageInfo>()
        helper.readableDatabase.query(
            "chat_message", null, "conversation_id = ?", arrayOf(conversationId), null, null, "id"
        ).use { c ->
            while (c.moveToNext()) {
                list.add(
                    ChatMessageInfo(
                        id = c.getLong(c.getColumnIndexOrThrow("id")),
                        conversationId = c.text("conversation_id"),
                        messageItems = gson.fromJson(c.text("message_items"), itemsType),
                        state = c.text("state"),
                        from = c.text("from_type"),
                        questionText = c.text("question_text"),
                        extra = c.text("extra"),
                        photoCreateTime = c.getLong(c.getColumnIndexOrThrow("photo_create_time")),
                        recordCreateTime = Date(c.getLong(c.getColumnIndexOrThrow("record_create_time"))),
                    )
                )
            }
        }
        return list
    }

    /**
     * An unknown column throws IllegalArgumentException; a SQL NULL comes back as empty text.
     */
    private fun Cursor.text(column: String): String = getString(getColumnIndexOrThrow(column)) ?: ""
}
