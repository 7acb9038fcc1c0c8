/*
 * Requests an upload URL from the API for given photo parameters, and uploads a local file's bytes
 * to a supplied URL through the file service; both calls suspend.
 */
package com.veltania.code.qrscanner.setting.contact.repository

import params.UploadPhotoParams
import com.veltania.code.qrscanner.base.server.response.UploadUrlResponse
import com.veltania.code.qrscanner.http.ApiClient
import com.veltania.code.qrscanner.utils.unwrap
import com.bribeza.networklibrary.common.model.RequestParams
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.awaitResponse
import java.io.File

class UploadPhotoRepository {

    internal suspend fun getUploadPhotoUrl(param: UploadPhotoParams): UploadUrlResponse {
        @Suppress("UNCHECKED_CAST")
        val response = ApiClient.apiService().qrcodeUploadUrl(RequestParams.of(param) as Map<String, Any>)
        return response.unwrap()
    }

    suspend fun uploadPhotoSuspend(
        fileUrl: String,
        filePath: String,
    ): Boolean {
        val file = File(filePath)
        val requestFile = file.asRequestBody()
        // Only the status matters: a non-2xx reply yields false, while a network failure is thrown
        // by awaitResponse rather than returned.
        return ApiClient.getFileServices().upload(fileUrl, requestFile)
            .awaitResponse()
            .isSuccessful
    }
}
