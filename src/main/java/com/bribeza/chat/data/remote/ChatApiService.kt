/*
 * Declares the Retrofit endpoints for roles, suggestions, purchases, conversation records,
 * inspirations, the prompt check and picture tasks. Each method is a suspend POST to an ApiPaths
 * constant, takes its JSON body as a loose map and returns the reply wrapped in ApiResponse;
 * ChatRemoteDataSource builds the maps and unwraps the replies.
 */
package com.bribeza.chat.data.remote

import com.bribeza.chat.base.constants.ApiPaths
import com.bribeza.chat.data.response.ChatRoleResponse
import com.bribeza.chat.data.response.ChatRoleResponseDefault
import com.bribeza.chat.data.response.InspirationResponse
import com.bribeza.chat.data.response.PurchaseResourceResponse
import com.bribeza.chat.data.response.PushMessageResponse
import com.bribeza.chat.data.response.SdTask
import com.bribeza.chat.data.response.SensitiveCheckResponse
import com.bribeza.chat.data.response.SuggestMessageResponse
import com.bribeza.networklibrary.common.model.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The chat endpoints of the business host (signed, encrypted requests). */
interface ChatApiService {
    /**
     * Without this annotation Kotlin exposes the parameter as Map<String, ? extends Object>, and
     * Retrofit refuses wildcard parameter types when it parses the method.
     */
    @JvmSuppressWildcards
    @POST(ApiPaths.ROLE_LIST)
    suspend fun roleList(@Body body: Map<String, Any>): ApiResponse<ChatRoleResponse>

    /**
     * ChatRoleResponseDefault has the same shape as the roleList answer, a roles list, but it is a
     * separate class.
     */
    @JvmSuppressWildcards
    @POST(ApiPaths.ROLE_RECOMMEND)
    suspend fun recommendedRoles(@Body body: Map<String, Any>): ApiResponse<ChatRoleResponseDefault>

    @JvmSuppressWildcards
    @POST(ApiPaths.ROLE_PUSH_MESSAGE)
    suspend fun pushMessages(@Body body: Map<String, Any>): ApiResponse<PushMessageResponse>

    @JvmSuppressWildcards
    @POST(ApiPaths.CHAT_SUGGEST)
    suspend fun suggestMessages(@Body body: Map<String, Any>): ApiResponse<SuggestMessageResponse>

    @JvmSuppressWildcards
    @POST(ApiPaths.PAY_RESOURCE)
    suspend fun purchaseResource(@Body body: Map<String, Any>): ApiResponse<PurchaseResourceResponse>

    /**
     * Typed Any because the caller reads only the reply code.
     */
    @JvmSuppressWildcards
    @POST(ApiPaths.CONVERSATION_RECORD)
    suspend fun recordConversation(@Body body: Map<String, Any>): ApiResponse<Any>

    @JvmSuppressWildcards
    @POST(ApiPaths.INSPIRATION_RECOMMEND)
    suspend fun inspirations(@Body body: Map<String, Any>): ApiResponse<InspirationResponse>

    @JvmSuppressWildcards
    @POST(ApiPaths.SENSITIVE_CHECK)
    suspend fun sensitiveCheck(@Body body: Map<String, Any>): ApiResponse<SensitiveCheckResponse>

    @JvmSuppressWildcards
    @POST(ApiPaths.SD_TASK_NEW)
    suspend fun newSdTask(@Body body: Map<String, Any>): ApiResponse<SdTask>

    @JvmSuppressWildcards
    @POST(ApiPaths.SD_TASK_CHECK)
    suspend fun checkSdTask(@Body body: Map<String, Any>): ApiResponse<SdTask>
}
