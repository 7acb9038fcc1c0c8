package com.veltania.code.qrscanner.setting.contact.repository

import params.ContactHistoryParams
import com.veltania.code.qrscanner.setting.contact.bean.ContactMessage
import com.veltania.code.qrscanner.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import request.SendMessageRequest

/**
 * The contact-us chat: messages go to the server; the history comes first from the local copy,
 * then from the server, which replaces the copy.
 */
class ContactUsRepository {
    private val remoteDataSource = ContactUsRemoteDataSource()
    private val localDataSource = ContactUsLocalDataSource()

    fun sendMessage(request: SendMessageRequest): Flow<Resource<Any>> = flow {
        val result = runCatching { remoteDataSource.postContactMessage(request) }
        emit(result.fold({ Resource.success(it) }, { Resource.error(it.message, null) }))
    }

    fun fetchMessages(params: ContactHistoryParams): Flow<List<ContactMessage>> = flow {
        emit(localDataSource.getContactHistoryList())
        runCatching { remoteDataSource.fetchContactHistoryList(params) }.getOrNull()?.let {
            localDataSource.saveContactHistoryList(it)
            emit(it)
        }
    }
}
