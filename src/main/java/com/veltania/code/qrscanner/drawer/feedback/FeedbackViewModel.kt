/*
 * Sends user feedback to the server, optionally with images. When imageUris is empty, goFeedback
 * posts the feedback at once. Otherwise it first asks the server for one upload URL per image in
 * parallel, collecting them in uploadUrlMap keyed by file path. It then recompresses each file and
 * PUTs it to its upload URL in parallel, recording the view URL of each success in viewUrlList.
 * Only after both waves finish does sendFeedbackRequest post the text, extra info, barcode and
 * view URLs, clear both collections and report the outcome through feedbackResult and a toast.
 */
package com.veltania.code.qrscanner.drawer.feedback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veltania.code.qrscanner.base.constants.AppUrls
import com.veltania.code.qrscanner.base.server.request.ObtainUrlRequest
import com.veltania.code.qrscanner.base.server.request.FeedbackRequest
import com.veltania.code.qrscanner.base.server.response.BaseResponse
import com.veltania.code.qrscanner.base.server.response.UploadUrlResponse
import com.veltania.code.qrscanner.base.util.UriPathResolver
import com.veltania.code.qrscanner.ui.LoadingPopup
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribeza.base.app.AppBootstrap
import com.bribeza.base.util.LogUtil
import com.bribeza.networklibrary.http.librequest.RequestDispatcher

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

class FeedbackViewModel : ViewModel() {

    /**
     * Set by the caller before goFeedback; nothing here clears it, so the caller decides when the
     * selection resets.
     */
    var imageUris = ArrayList<Uri>()
    /**
     * Maps a resolved local file path to the server's upload response; two URIs that resolve to
     * the same path keep only the later response, so that image is uploaded once.
     */
    private var uploadUrlMap = HashMap<String, UploadUrlResponse>()
    /**
     * View URLs of images whose PUT succeeded, appended from IO threads under this list's own
     * lock.
     */
    private var viewUrlList = ArrayList<String>()

    /**
     * Set with postValue from the dispatcher callback, which allows it to be set off the main
     * thread.
     */
    val feedbackResult = MutableLiveData<Boolean>()

    private fun sendFeedbackRequest(
        context: Context,
        content: String,
        ext: String?,
        bar: String?
    ) {
        // The popup stays up for the whole request and is dismissed in the response callback,
        // whatever the result.
        val loadingPopup = LoadingPopup(context)
        loadingPopup.showPopupWindow()
        val feedbackInfo = FeedbackRequest().apply {
            this.content = content
            // The email from goFeedback arrives as ext; null or empty leaves ext_info unset.
            if (!ext.isNullOrEmpty()) {
                this.ext_info = ext
            }
            if (viewUrlList.isNotEmpty()) {
                this.contents = "{\"imgs\":${GsonUtils.toJson(viewUrlList)}}"
            }
        }
        // The contents value is a flat string map, so the image list is nested as a JSON string:
        // view URLs ["a","b"] with barcode "9" serialise to
        // {"imgs":"[\"a\",\"b\"]","barcode":"9"}, and with neither the result is {}.
        val map = mutableMapOf<String, String>()
        if (viewUrlList.isNotEmpty()) {
            map["imgs"] = GsonUtils.toJson(viewUrlList)
        }
        if (bar != null) {
            map["barcode"] = bar
        }
        feedbackInfo.contents = GsonUtils.toJson(map)
        RequestDispatcher.getInstance().postEncryptedWithHeaders(
            AppUrls.FEEDBACK_URL,
            feedbackInfo,
            BaseResponse::class.java
        ) {
            // Clearing both collections before checking the result lets the next goFeedback start
            // from empty state, whether or not this attempt succeeded.
            viewUrlList.clear()
            uploadUrlMap.clear()
            loadingPopup.dismiss()
            if (it.hasResult()) {
                feedbackResult.postValue(true)
                ToastHelper.showToast(
                    true,
                    context.getString(R.string.toast_thanks_feedback)
                )
            } else {
                feedbackResult.postValue(false)
                ToastHelper.showToast(
                    false,
                    context.getString(R.string.unknown_error)
                )
            }
        }
    }

    /**
     * Requests one upload slot for a .jpg under the feedback business type and suspends until the
     * dispatcher's callback fires. It adds a map entry only when the code is 0 and the URI
     * resolves to a file path.
     */
    private suspend fun obtainUploadUrl(context: Context, uri: Uri) {
        val request = ObtainUrlRequest()
        request.businessType = "feedback"
        request.suffixName = ".jpg"

        withContext(Dispatchers.IO) {
            if (!isActive) return@withContext
            // The dispatcher answers through its callback: wait for it, so that awaitAll sees
            // every upload URL in uploadUrlMap.
            suspendCancellableCoroutine { continuation ->
                RequestDispatcher.getInstance().postEncryptedWithHeaders(
                    AppUrls.UPLOAD_URL_ENDPOINT,
                    request, UploadUrlResponse::class.java
                ) {
                    // Nothing is stored after cancellation, so a late callback cannot add to the
                    // map.
                    if (continuation.isActive && it.getCode() == 0) {
                        UriPathResolver.getPathFromUri(context, uri)?.let { filePath -> uploadUrlMap[filePath] = it.getResult() }
                    }
                    // The coroutine resumes on failure too, so one rejected image cannot stall
                    // awaitAll; that image simply has no map entry and is skipped later.
                    if (continuation.isActive) continuation.resume(Unit)
                }
            }
        }
    }

    /**
     * PUTs one file with a fresh client whose timeouts are 10 seconds each. It records viewUrl
     * only on a 2xx response. Any error, timeouts included, is sent to Crashlytics and swallowed,
     * so sibling uploads and the final feedback still go ahead.
     */
    private suspend fun putFileToGoogle(file: File, url: String, viewUrl: String) {
        try {
            withContext(Dispatchers.IO) {
                val client = OkHttpClient.Builder()
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .build()
                val fileBody = file.asRequestBody()
                // The range header's upper bound, 2097152, equals the 2L * 1024 * 1024 byte target
                // used when compressing in goFeedback.
                val request = Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/octet-stream")
                    .addHeader("X-Goog-Content-Length-Range", "1,2097152")
                    .put(fileBody).build()
                // Skips the blocking call once the ViewModel scope is cancelled, since execute()
                // does not itself observe coroutine cancellation.
                if (!viewModelScope.isActive) return@withContext
                client.newCall(request).execute().use { execute ->
                    if (execute.isSuccessful) {
                        synchronized(viewUrlList) { viewUrlList.add(viewUrl) }
                        LogUtil.d(
                            FeedbackViewModel::class.java.simpleName,
                            "上传图片成功,图片:$viewUrl"
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    fun goFeedback(context: Context, content: String, email: String?, barcode: String?) {
        // With no images, feedback is sent directly, without coroutines or uploads.
        if (imageUris.isEmpty()) {
            sendFeedbackRequest(context, content, email, barcode)
        } else {
            try {
                val taskList =
                    ArrayList<Deferred<Unit>>()
                val putFileTaskList =
                    ArrayList<Deferred<Unit>>()
                viewModelScope.launch(Dispatchers.Main) {
                    LogUtil.d(
                        FeedbackViewModel::class.java.simpleName, "获取上传地址"
                    )
                    // Each async inherits Dispatchers.Main from the launch, but obtainUploadUrl
                    // moves its work to IO. With three URIs, three requests run at once and
                    // awaitAll waits for all three callbacks.
                    imageUris.forEach { uri ->
                        taskList.add(
                            async {
                                obtainUploadUrl(context, uri)
                            })
                    }
                    taskList.awaitAll()
                    LogUtil.d(
                        FeedbackViewModel::class.java.simpleName,
                        "上传图片到google:" + uploadUrlMap
                    )
                    // Compression writes back to the same path before the upload task is queued,
                    // because putFileToGoogle reads the file from disk.
                    uploadUrlMap.forEach { entry ->
                        val bitmap: Bitmap? =
                            BitmapFactory.decodeFile(entry.key)
                        // Compress to at most 2 MB and overwrite the original file
                        val bytes = ImageUtils.compressByQuality(bitmap, 2L * 1024 * 1024)
                        // A failed save shows an error toast and leaves only that image out; the
                        // others still upload.
                        if (!ImageUtils.save(
                                ImageUtils.bytes2Bitmap(bytes),
                                entry.key, Bitmap.CompressFormat.JPEG, 30, false
                            )
                        ) {
                            ToastUtils.showLong(
                                AppBootstrap.appContext
                                    .getString(R.string.unknown_error)
                            )
                        } else
                            putFileTaskList.add(
                                async {
                                    putFileToGoogle(
                                        File(entry.key),
                                        entry.value.upload_url,
                                        entry.value.view_url
                                    )
                                }
                            )
                    }
                    // Waiting here ensures viewUrlList holds every successful upload before the
                    // request is built. For example, with three URIs where one URL request failed
                    // and one PUT failed, the feedback carries one image.
                    putFileTaskList.awaitAll()
                    LogUtil.d(
                        FeedbackViewModel::class.java.simpleName,
                        "进行反馈,图片${viewUrlList.size}张"
                    )
                    // sendFeedbackRequest creates and shows a popup window, so the call is kept on
                    // the main dispatcher.
                    withContext(Dispatchers.Main) {
                        sendFeedbackRequest(context, content, email, barcode)
                    }
                }
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
    }
}
