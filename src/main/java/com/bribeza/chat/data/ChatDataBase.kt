/*
 * Creates and opens the SQLite file chat_database.db and hands out one shared DAO over it.
 * getInstance builds a single helper from the application context. The two tables are linked only
 * by the conversation_id text column, with no foreign key, so the DAO deletes a conversation's
 * messages itself.
 */
package com.bribeza.chat.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.blankj.utilcode.util.Utils
import com.bribeza.chat.data.dao.ChatConversationDao

/**
 * The chat history on the device: conversations and their messages. A plain SQLite helper: the
 * build runs no annotation processor that could generate a Room database.
 */
class ChatDataBase private constructor(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    /**
     * Lazy, so every caller of chatConversationDao gets the same DAO bound to this helper.
     */
    private val dao by lazy { ChatConversationDao(this) }

    fun chatConversationDao(): ChatConversationDao = dao

    override fun onCreate(db: SQLiteDatabase) {
        // read_time falls back to '' because insertConversation never sets it.
        db.execSQL(
            "CREATE TABLE chat_conversation (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "conversation_id TEXT NOT NULL, name TEXT NOT NULL, user_id TEXT NOT NULL, " +
                "avatar TEXT NOT NULL, read_time TEXT NOT NULL DEFAULT '', create_time INTEGER NOT NULL)"
        )
        db.execSQL(
            "CREATE TABLE chat_message (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "conversation_id TEXT NOT NULL, message_items TEXT NOT NULL, state TEXT NOT NULL, " +
                "from_type TEXT NOT NULL, question_text TEXT NOT NULL, extra TEXT NOT NULL, " +
                "photo_create_time INTEGER NOT NULL, record_create_time INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        private const val DB_NAME = "chat_database.db"
        private const val DB_VERSION = 1

        @Volatile
        private var INSTANCE: ChatDataBase? = null

        fun getInstance(): ChatDataBase {
            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock, so two threads that both saw null build only one
                // helper.
                INSTANCE ?: ChatDataBase(Utils.getApp()).also { INSTANCE = it }
            }
        }
    }
}
