package com.veltania.code.qrscanner.setting.contact.repository

import response.PhotoUrl
import request.UploadPhotoParam
import com.veltania.code.qrscanner.http.ApiClient
import com.veltania.code.qrscanner.http.UploadClient
import com.veltania.code.qrscanner.utils.ResponseParser
import com.bribeza.networklibrary.common.model.RequestParams
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.awaitResponse
import java.io.File

class UploadPhotoRepository {

    suspend fun getUploadPhotoUrl(param: UploadPhotoParam): PhotoUrl {
        val response = ApiClient.apiService().postUploadPhoto(RequestParams.toParamMap(param))
        return ResponseParser.parsePhotoUrl(response)
    }

    suspend fun uploadPhotoSuspend(
        fileUrl: String,
        filePath: String,
    ): Boolean {
        val file = File(filePath)
        // No media type is passed, so the upload carries no Content-Type header.
        val requestFile = file.asRequestBody()
        // Returns false only for a non-2xx status; network failures and an unreadable file throw
        // instead.
        return UploadClient.uploadService().uploadFile(fileUrl, requestFile)
            .awaitResponse()
            .isSuccessful
    }
}
