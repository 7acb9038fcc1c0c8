package com.veltania.code.qrscanner.setting.contact.repository

import com.veltania.code.qrscanner.http.HttpClient
import com.veltania.code.qrscanner.setting.contact.bean.ContactHistoryListResponse
import com.veltania.code.qrscanner.setting.contact.bean.ContactMessage
import com.veltania.code.qrscanner.setting.contact.bean.ContactUnreadResponse
import com.veltania.code.qrscanner.utils.ResponseUtils
import com.bribeza.networklibrary.common.model.RequestMapper
import request.HistoryRequest
import request.PostMessageRequest
import request.UnreadRequest

class ContactUsRemoteDataSource {
    suspend fun postContactMessage(request: PostMessageRequest): Any? {
        return ResponseUtils.unwrap(HttpClient.api.postContactMessage(RequestMapper.toMap(request)))
    }

    /**
     * The result is nullable, so callers must handle a missing unread count.
     */
    suspend fun fetchContactUnreadCount(params: UnreadRequest): ContactUnreadResponse? {
        return ResponseUtils.unwrap(HttpClient.api.getUnreadCount(RequestMapper.toMap(params)))
    }

    /**
     * Unlike the other calls, this never returns null: a null or differently typed unwrapped
     * result makes the cast throw instead.
     */
    suspend fun fetchContactHistoryList(params: HistoryRequest): List<ContactMessage> {
        return (ResponseUtils.unwrap(
            HttpClient.api.getContactHistory(RequestMapper.toMap(params))
        ) as ContactHistoryListResponse).messages
    }
}
