/*
 * Wraps three contact-support endpoints: each call turns its params object into a string-keyed map
 * with RequestParams.of, calls the matching ApiClient service method and unwraps the result.
 */
package com.veltania.code.qrscanner.setting.contact.repository

import params.ContactHistoryParams
import com.veltania.code.qrscanner.http.ApiClient
import com.veltania.code.qrscanner.setting.contact.bean.ContactHistoryListResponse
import com.veltania.code.qrscanner.setting.contact.bean.ContactMessage
import com.veltania.code.qrscanner.setting.contact.bean.ContactUnreadResponse
import com.veltania.code.qrscanner.utils.unwrap
import com.bribeza.networklibrary.common.model.RequestParams
import request.SendMessageRequest

/**
 * This suppression covers the unchecked casts of RequestParams.of results to Map<String, Any> in
 * every method below.
 */
@Suppress("UNCHECKED_CAST")
class ContactUsRemoteDataSource {
    suspend fun postContactMessage(request: SendMessageRequest): Any? {
        return ApiClient.apiService().chatQa(RequestParams.of(request) as Map<String, Any>).unwrap()
    }

    suspend fun fetchContactUnreadCount(params: ContactHistoryParams): ContactUnreadResponse? {
        return ApiClient.apiService().qaUnread(RequestParams.of(params) as Map<String, Any>).unwrap()
    }

    /**
     * The unwrapped payload is cast to ContactHistoryListResponse and only its messages list is
     * returned, so a null or differently typed payload throws at that cast.
     */
    suspend fun fetchContactHistoryList(params: ContactHistoryParams): List<ContactMessage> {
        return (ApiClient.apiService().qaList(
            RequestParams.of(params) as Map<String, Any>
        ).unwrap() as ContactHistoryListResponse).messages
    }
}
