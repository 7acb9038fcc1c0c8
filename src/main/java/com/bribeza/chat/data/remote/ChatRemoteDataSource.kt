/*
 * Turns each ChatApiService call into a cold Flow: nothing is sent until the flow is collected,
 * then one request goes out and the unwrapped data is emitted once. api resolves the Retrofit
 * service anew for each request. body converts a params object or a small map through
 * RequestParams. result turns a non-zero code or absent data into IllegalStateException, which
 * ends the flow with an error the collector must catch.
 */
package com.bribeza.chat.data.remote

import com.bribeza.chat.data.request.ConversationRecordParams
import com.bribeza.chat.data.request.PurchaseResourceParams
import com.bribeza.chat.data.request.SdTaskParams
import com.bribeza.chat.data.response.ChatRoleResponse
import com.bribeza.chat.data.response.ChatRoleResponseDefault
import com.bribeza.chat.data.response.InspirationResponse
import com.bribeza.chat.data.response.PurchaseResourceResponse
import com.bribeza.chat.data.response.PushMessageResponse
import com.bribeza.chat.data.response.SdTask
import com.bribeza.chat.data.response.SensitiveCheckResponse
import com.bribeza.chat.data.response.SuggestMessageResponse
import com.bribeza.networklibrary.common.model.ApiResponse
import com.bribeza.networklibrary.common.model.RequestParams
import com.bribeza.networklibrary.http.base.ApiCache
import com.bribeza.networklibrary.http.core.FirstCipherClientFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The chat calls of the business host, each a flow of one answer; a refused call throws. */
class ChatRemoteDataSource {

    /**
     * Called inside each flow body, so the client is looked up at collection time, not when the
     * data source is created.
     */
    private fun api(): ChatApiService =
        ApiCache.get(FirstCipherClientFactory::class.java).create(ChatApiService::class.java)

    /**
     * Calls without parameters pass a bare Any(). The unchecked cast relies on RequestParams.of
     * returning a map with string keys.
     */
    @Suppress("UNCHECKED_CAST")
    private fun body(params: Any = Any()): Map<String, Any> = RequestParams.of(params) as Map<String, Any>

    /**
     * Success needs code 0 and data present; code 0 with null data throws the empty-data error.
     */
    private fun <T> ApiResponse<T>.result(): T {
        if (code != 0) throw IllegalStateException("chat request refused: $code $message")
        return data ?: throw IllegalStateException("chat request: empty data")
    }

    fun chatRoles(): Flow<ChatRoleResponse> = flow { emit(api().roleList(body()).result()) }

    fun defaultRoles(): Flow<ChatRoleResponseDefault> = flow { emit(api().recommendedRoles(body()).result()) }

    fun pushMessages(): Flow<PushMessageResponse> = flow { emit(api().pushMessages(body()).result()) }

    fun suggestMessages(): Flow<SuggestMessageResponse> = flow { emit(api().suggestMessages(body()).result()) }

    fun purchaseResource(params: PurchaseResourceParams): Flow<PurchaseResourceResponse> =
        flow { emit(api().purchaseResource(body(params)).result()) }

    /**
     * Skips result because this reply's data is not needed and may be absent; only the code is
     * checked before Unit is emitted.
     */
    fun recordConversation(params: ConversationRecordParams): Flow<Unit> =
        flow {
            val response = api().recordConversation(body(params))
            if (response.code != 0) throw IllegalStateException("chat request refused: ${response.code} ${response.message}")
            emit(Unit)
        }

    fun inspirations(tagId: String): Flow<InspirationResponse> =
        flow { emit(api().inspirations(body(mapOf("tag_id" to tagId))).result()) }

    fun sensitiveCheck(prompt: String): Flow<SensitiveCheckResponse> =
        flow { emit(api().sensitiveCheck(body(mapOf("prompt" to prompt))).result()) }

    fun newSdTask(params: SdTaskParams): Flow<SdTask> = flow { emit(api().newSdTask(body(params)).result()) }

    fun checkSdTask(taskId: String): Flow<SdTask> =
        flow { emit(api().checkSdTask(body(mapOf("task_id" to taskId))).result()) }

    companion object {
        /**
         * Each call makes a new instance; the class keeps no fields.
         */
        fun create(): ChatRemoteDataSource = ChatRemoteDataSource()
    }
}
