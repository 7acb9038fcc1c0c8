/*
 * Holds the scan screen's state as LiveData and runs a flow that turns a local photo into a Google
 * Lens search link. Views observe the getter functions, and the update functions change the same
 * backing fields. identifyPicture marks the result as loading, then shrinks and overwrites the
 * photo off the main thread. It asks the server for an upload URL and a view URL, PUTs the file to
 * the upload URL, and finally posts either a Lens link built from the view URL or an error into
 * resultUrlData. The two URLs pass from the server callback to the upload step through local
 * variables, so the upload must wait for that callback.
 */
package com.veltania.code.qrscanner.scan.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.EncodeUtils
import com.bribeza.networklibrary.http.librequest.RequestDispatcher
import com.veltania.code.qrscanner.base.constants.ServerHosts
import com.veltania.code.qrscanner.base.report.ScanReport
import com.veltania.code.qrscanner.base.server.request.ObtainUrlRequest
import com.veltania.code.qrscanner.data.ScanTipsPreferences
import com.veltania.code.qrscanner.home.model.HomeScanState
import com.veltania.code.qrscanner.home.model.HomeUiState
import com.veltania.code.qrscanner.home.model.ScanCountType
import com.veltania.code.qrscanner.http.api.ApiPaths
import com.veltania.code.qrscanner.scan.model.IdentifyInfoResponse
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.utils.Resource
import com.veltania.qr.code.scanner.reader.R

import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.bribeza.base.app.AppBootstrap

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

class ScanPageViewModel : ViewModel() {

    /**
     * Read once on first access and cached for the life of the view model, so a later change to
     * the stored preference is not seen here.
     */
    val scanTextTipsVisible by lazy {
        ScanTipsPreferences.isScanTextTipShown()
    }
    val scanCountTipsVisible by lazy {
        ScanTipsPreferences.isScanTextCountTipShown()
    }

    // data
    private val scanStateData: MutableLiveData<HomeScanState> =
        MutableLiveData(HomeScanState.ScanCode)
    private val scanCountTypeData: MutableLiveData<ScanCountType> =
        MutableLiveData(ScanCountType.Wood)
    /**
     * Starts true, so the tips stay visible until updateScanTipsVisible hides them.
     */
    private val tipsVisibleData = MutableLiveData(true)
    /**
     * Has no initial value, so observers get nothing until identifyPicture posts loading, followed
     * by a success or an error.
     */
    private val resultUrlData = MutableLiveData<Resource<String>>()

    private val uiStateData: MutableLiveData<HomeUiState> =
        MutableLiveData(HomeUiState.SCAN)

    // getter
    fun getScanTipsVisible(): LiveData<Boolean> = tipsVisibleData

    fun getScanCountType(): LiveData<ScanCountType> = scanCountTypeData

    fun getScanState(): LiveData<HomeScanState> = scanStateData

    fun getUiState(): LiveData<HomeUiState> = uiStateData

    fun getResultUrl(): LiveData<Resource<String>> =
        resultUrlData

    // method
    fun updateUiState(uiState: HomeUiState) = uiStateData.postValue(uiState)

    /**
     * setValue notifies observers at once but must be called on the main thread, and the same
     * holds for updateScanTipsVisible.
     */
    fun updateScanCountType(scanCountType: ScanCountType) =
        scanCountTypeData.setValue(scanCountType)

    fun updateScanState(scanState: HomeScanState) = scanStateData.postValue(scanState)

    fun updateScanTipsVisible(visible: Boolean) = tipsVisibleData.setValue(visible)

    /**
     * Must be called on the main thread, because the loading state is set with setValue before the
     * work moves to IO. isGallery is only passed on to the scan report after a successful upload.
     */
    fun identifyPicture(file: File, isGallery: Boolean) {
        resultUrlData.setValue(Resource.loading())
        viewModelScope.launch(
            Dispatchers.IO
        ) {
            // compress and overwrite the picture file
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            // The bitmap is compressed toward a 2M byte budget, decoded back, and saved as JPEG at
            // quality 30 over the same path, so the file uploaded below is this smaller copy.
            ImageUtils.save(
                ImageUtils.bytes2Bitmap(
                    ImageUtils.compressByQuality(
                        bitmap,
                        2_097_152L
                    )//2M
                ), file.absolutePath, Bitmap.CompressFormat.JPEG, 30, false
            )
            // Both values are filled in by the server callback. An empty uploadUrl after the wait
            // leads to the toast branch below.
            var uploadUrl = ""
            var viewUrl = ""
            val identifyDeferred =
                async {
                    withContext(
                        Dispatchers.IO
                    ) {
                        val requestParam = ObtainUrlRequest().apply {
                            businessType = "identify"
                            suffixName = ".jpg"
                        }
                        // The answer comes back on a callback; the deferred waits for it.
                        val answered = CompletableDeferred<Unit>()
                        // The server's answer supplies both URLs: uploadUrl receives the raw file
                        // bytes, and viewUrl is later handed to Lens as the image location.
                        RequestDispatcher.getInstance()
                            .postEncryptedWithHeaders(
                                ServerHosts.PRIMARY.baseUrl() + ApiPaths.QRCODE_UPLOAD_URL,
                                requestParam,
                                IdentifyInfoResponse::class.java
                            ) { response ->
                                if (response.hasResult() && response.result != null) {
                                    viewUrl =
                                        response.result.viewUrl
                                    uploadUrl =
                                        response.result.uploadUrl
                                } else {
                                    // On a failed or empty answer, the error text is
                                    // "code:message" and both URLs stay empty.
                                    resultUrlData.postValue(
                                        Resource.error(
                                            "${response.code}:${response.message}",
                                            null
                                        )
                                    )
                                }
                                // Completed on both branches, so the await below ends once the
                                // callback has run.
                                answered.complete(Unit)
                            }
                        // Without this wait, the async block would finish before the callback
                        // runs, and the URLs would still be empty when read.
                        answered.await()
                    }
                }
            withContext(
                Dispatchers.Main
            ) {
                // The upload waits here until the server answer has set, or failed to set, the
                // URLs.
                identifyDeferred.await()
                if (uploadUrl.isNotEmpty()) {
                    val client =
                        OkHttpClient.Builder()
                            .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                            .readTimeout(30000L, TimeUnit.MILLISECONDS)
                            .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                            .build()
                    // The body streams the compressed file from disk. The range header asks the
                    // storage host to accept only 1 to 2097152 bytes, matching the compression
                    // budget above.
                    val body = file.asRequestBody()
                    val request = Request.Builder()
                        .url(uploadUrl)
                        .addHeader(
                            "Content-Type",
                            "application/octet-stream"
                        )
                        .addHeader(
                            "X-Goog-Content-Length-Range",
                            "1,2097152"
                        )
                        .put(body)
                        .build()
                    // execute blocks, so the call runs on IO even though the surrounding block is
                    // on Main.
                    withContext(Dispatchers.IO) {
                        try {
                            val response =
                                client.newCall(request).execute()
                            // The response body is never read. isSuccessful only checks the status
                            // code, which is still available after close.
                            response.close()
                            if (response.isSuccessful) {
                                // viewUrl is URL-encoded before it is
                                // appended as the url query parameter.
                                val resultUrl =
                                    "https://lens.google.com/uploadbyurl?url=${
                                        EncodeUtils.urlEncode(
                                            viewUrl
                                        )
                                    }"
                                resultUrlData.postValue(
                                    Resource.success(
                                        resultUrl
                                    )
                                )
                                // Reported only after a successful upload, using the gallery flag
                                // from the caller.
                                ScanReport.logScanObject(isGallery)
                            } else {
                                withContext(
                                    Dispatchers.Main
                                ) {
                                    // The toast is shown on the main thread.
                                    ToastHelper.showToast(
                                        false,
                                        AppBootstrap.appContext
                                            .getString(R.string.unknown_error)
                                    )
                                    resultUrlData.postValue(
                                        Resource.error(
                                            "",
                                            null
                                        )
                                    )
                                }
                            }
                        } catch (e: Throwable) {
                            // A network error, a timeout or any other throwable is recorded, and
                            // the result becomes an error with an empty message, so the loading
                            // state is replaced once the upload has started.
                            FirebaseCrashlytics.getInstance().recordException(e)
                            e.printStackTrace()
                            resultUrlData.postValue(
                                Resource.error(
                                    "",
                                    null
                                )
                            )
                        }
                    }
                } else {
                    // Reached when no upload URL came back. For a failed server answer the
                    // callback has already posted the error, so this branch only adds the toast.
                    ToastHelper.showToast(
                        false,
                        AppBootstrap.appContext
                            .getString(R.string.unknown_error)
                    )
                }
            }
        }
    }
}
