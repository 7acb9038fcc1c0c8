/*
 * Sends an encrypted, signed POST to the business host and streams the text response back to a
 * StreamListener as it arrives. sendMessage builds a JSON body and passes it to the lazily built
 * shared client, whose AuthInterceptor encrypts and Base64-encodes the body, signs it, and adds
 * the IV and token headers. The response is read in pieces that end only on whole UTF-8 characters
 * (completeUtf8Length). The listener gets the growing text at most once per 100 ms, then the full
 * text flagged as final.
 */
package com.bribeza.networklibrary.stream.core

import android.text.TextUtils
import android.util.Base64
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.bribeza.networklibrary.common.model.RequestParams
import com.bribeza.networklibrary.common.util.MediaTypes
import com.bribeza.networklibrary.common.util.RandomUtil
import com.bribeza.networklibrary.common.util.cipher.CipherHelper
import com.bribeza.networklibrary.http.librequest.constants.SignKeys
import com.bribeza.networklibrary.initializer.config.HttpConfigManager
import hmac.HmacMD5
import listener.StreamListener
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

object StreamHttpClient {
    private val TAG = "StreamHttpClient"
    private const val CONNECT_TIMEOUT_MS = 15 * 1000L
    private const val READ_TIMEOUT_MS = 120 * 1000L
    private const val WRITE_TIMEOUT_MS = 120 * 1000L

    /**
     * Built on first use and then shared by every sendMessage call.
     */
    private val client by lazy { createClient() }

    /**
     * Returns how many leading bytes form complete UTF-8 characters. It scans back at most four
     * bytes for a lead byte and checks whether the bytes from it to the end cover its length.
     * Example: a buffer ending E4 BD stops at E4 with back=1 and need=3, so it returns E4's index
     * and those two bytes wait. An empty buffer returns 0.
     */
    private fun completeUtf8Length(buffer: Buffer): Long {
        val size = buffer.size
        var i = size - 1
        var back = 0
        while (i >= 0 && back < 4) {
            val b = buffer[i].toInt() and 0xFF
            // Continuation bytes match 10xxxxxx; any other byte starts a character.
            if (b and 0xC0 != 0x80) {
                val need = when {
                    b >= 0xF0 -> 4
                    b >= 0xE0 -> 3
                    b >= 0xC0 -> 2
                    else -> 1
                }
                return if (back + 1 >= need) size else i
            }
            i--
            back++
        }
        return size
    }

    /**
     * HTTP/1.1 only, and the 120 s read timeout allows long pauses between streamed chunks.
     */
    private fun createClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .protocols(
                Collections.singletonList(Protocol.HTTP_1_1)
            ).retryOnConnectionFailure(true)

        // 为请求添加请求头信息
        return builder
            .addInterceptor(AuthInterceptor())
            .build()
    }

    /**
     * @Description  设置签名、请求头参数
     */
    class AuthInterceptor : Interceptor {
        /**
         * Only POST bodies whose content type equals MediaTypes.expectedContentType() are
         * replaced. The IV and token headers are added to every request.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val requestBody = originalRequest.body
            val requestBuilder = originalRequest.newBuilder()
            // A fresh 16-character IV is made for each request. It is used for encryption and sent
            // in X-Yolo-Auth.
            val requestIv = RandomUtil.randomString(16)
            // 获取请求的方式
            val method = originalRequest.method
            //只对POST请求进行处理
            if (method == "POST") {
                //只加密Content-Type匹配的请求
                if (requestBody != null && requestBody.contentType()?.equals(MediaTypes.expectedContentType()) == true) {
                    val buffer = Buffer()
                    requestBody.writeTo(buffer)
                    val rawBody = buffer.readByteString().utf8()
                    val bodyStr = Base64.encodeToString(
                        CipherHelper.encryptBytes(
                            Utils.getApp(), requestIv, rawBody
                        ), Base64.DEFAULT
                    )
                    // The HMAC is computed over the Base64 ciphertext, not the plain JSON. A null
                    // result becomes "", and then no Authorization header is added.
                    var signature = HmacMD5.encode(
                        bodyStr, SignKeys.getApiSignKey()
                    ) ?: ""

                    //如果签名为空，不添加请求头信息。
                    if (!TextUtils.isEmpty(signature)) {
                        requestBuilder.addHeader("Authorization", signature)
                    }
                    requestBuilder.post(
                        bodyStr.toRequestBody(
                            MediaTypes.expectedContentType()
                        )
                    )
                }
            }
            requestBuilder.addHeader("X-Yolo-Auth", requestIv)
            requestBuilder.addHeader("x-token", HttpConfigManager.businessConfig().headerXToken())
            return chain.proceed(requestBuilder.build())
        }
    }

    /**
     * 发送加密消息
     * @param funName 发送接口
     */
    suspend fun sendMessage(funName: String, extraParams: Any, listener: StreamListener? = null) {
        withContext(
            Dispatchers.IO
        ) {
            // Without a sign key, nothing is sent and onStart is never called. The listener only
            // gets -17.
            if (TextUtils.isEmpty(SignKeys.getApiSignKey())) {
                withContext(
                    Dispatchers.Main
                ) {
                    listener?.onError(-17, null, null)
                }
                return@withContext
            }
            val paramJson = GsonUtils.toJson(
                RequestParams.of(
                    extraParams
                )
            )
            val host = HttpConfigManager.businessHostUrl()
            val path = funName
            val request: Request
            val builder = Request.Builder()
                .url(host + path)
            // The body's own media type comes from expectedContentType(), which makes it match the
            // interceptor's check, so it gets encrypted.
            builder.addHeader("Content-Type", "application/octet-stream")
            builder.post(
                paramJson.toRequestBody(
                    MediaTypes.expectedContentType()
                )
            )
            request = builder.build()

            // Starting at 0 means the first chunk read is reported at once.
            var timing = 0L
            val stringBuilder = StringBuilder()
            withContext(
                Dispatchers.Main
            ) {
                listener?.onStart()
            }
            // 对于网络请求，使用 runCatching 函数包装可能抛出异常的代码
            runCatching {
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        response.body?.source()
                            ?.use { source ->
                                while (!source.exhausted()) {
                                    stringBuilder.apply {
                                        // Reads only the complete characters already buffered;
                                        // exhausted() blocks until more data arrives or the stream ends.
                                        val complete = completeUtf8Length(source.buffer)
                                        // When no complete character is buffered, request() tries
                                        // to pull at least one more byte. If the stream has ended
                                        // instead, the leftover bytes are decoded as they are. If
                                        // more data did arrive, zero bytes are read and the loop
                                        // checks again.
                                        if (complete == 0L && !source.request(source.buffer.size + 1)) {
                                            append(source.readUtf8())
                                        } else {
                                            append(source.readUtf8(complete))
                                        }
                                        if (System.currentTimeMillis() - timing >= 100L) {
                                            // 返回中间结果数据
                                            listener?.onMessage(this.toString(), false)
                                            timing = System.currentTimeMillis()
                                        }
                                    }
                                }
                            }
                        // The final full text is sent with true on the IO dispatcher. onStart and
                        // onError are switched to Main.
                        listener?.onMessage(stringBuilder.toString(), true)
                    } else {
                        withContext(
                            Dispatchers.Main
                        ) {
                            // A non-2xx status passes its code and the response, with no
                            // throwable.
                            listener?.onError(response.code, null, response)
                        }
                    }
                }
            }.onFailure {
                it.printStackTrace()
                withContext(
                    Dispatchers.Main
                ) {
                    // Any exception from the call or the stream read is reported as -11 with the
                    // throwable.
                    listener?.onError(-11, it, null)
                }
            }
        }
    }
}
