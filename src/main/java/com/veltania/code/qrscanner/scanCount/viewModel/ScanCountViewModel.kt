/*
 * Turns a bitmap into a scan-count result: scanCount saves it as a PNG in the cache directory, and
 * obtainUploadUrl requests upload and view URLs, compresses the file and uploads it. The view URL
 * and the target type then go into ScanCountParams for the repository call. Any failure along that
 * chain ends as a null result rather than an exception. toBase64 separately encodes a bitmap as
 * WEBP bytes in Base64 text.
 */
package com.veltania.code.qrscanner.scanCount.viewModel

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.ViewModel
import params.UploadPhotoParams
import com.veltania.code.qrscanner.scanCount.data.ScanCountParams
import com.veltania.code.qrscanner.scanCount.data.ScanCountResponse
import com.veltania.code.qrscanner.scanCount.repository.ScanCountRepository
import com.veltania.code.qrscanner.setting.contact.repository.UploadPhotoRepository
import com.veltania.code.qrscanner.base.server.response.UploadUrlResponse
import com.veltania.code.qrscanner.utils.BitmapUtils
import com.bribeza.base.app.AppBootstrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File

class ScanCountViewModel : ViewModel() {
    private val scanCountRepository = ScanCountRepository()
    private val uploadPhotoRepository = UploadPhotoRepository()

    /**
     * Throws a plain Exception when the URL request fails or yields null, or when the upload
     * fails, so a view URL is returned only after a successful upload; maxSize is passed as both
     * dimensions to compressImage.
     */
    private suspend fun obtainUploadUrl(filePath: String, maxSize: Int): String {
        val uploadRequest = UploadPhotoParams().apply {
            businessType = "feedback"
            suffixName = ".png"
        }

        val uploadInfoResponse: UploadUrlResponse = runCatching {
            uploadPhotoRepository.getUploadPhotoUrl(
                uploadRequest
            )
        }.getOrNull()
            ?: throw  Exception()
        val uploadFile = withContext(Dispatchers.IO) {
            BitmapUtils.compressImage(filePath, maxSize, maxSize)
        }
        runCatching { uploadPhotoRepository.uploadPhotoSuspend(uploadInfoResponse.upload_url, uploadFile) }.fold(
            onSuccess = { },
            onFailure = { throw Exception() })
        return uploadInfoResponse.view_url
    }

    fun toBase64(bitmap: Bitmap): String {
        val outputStream = ByteArrayOutputStream()
        // Quality 70 applies to the WEBP encoding; Base64.DEFAULT inserts line breaks into the
        // output.
        bitmap.compress(Bitmap.CompressFormat.WEBP, 70, outputStream)
        val byteArray = outputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    suspend fun scanCount(bitmap: Bitmap, type: String): ScanCountResponse? {
        return kotlin.runCatching {
            val params = ScanCountParams()
            // The timestamped name gives each call its own cache file.
            val file = File(AppBootstrap.appContext.cacheDir, "${System.currentTimeMillis()}.png")
            withContext(Dispatchers.IO) {
                BitmapUtils.saveBitmap(bitmap, 100, file)
            }
            val filePath = file.absolutePath
            // 压缩图片并获取 URL
            val imageUrl = obtainUploadUrl(filePath, 2000)
            params.image = imageUrl
            params.target = type
            scanCountRepository.scanCount(params)
        }.getOrNull()

    }
}
