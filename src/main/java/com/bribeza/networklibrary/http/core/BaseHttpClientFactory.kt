/*
 * Builds and caches one OkHttpClient.Builder whose first interceptor encrypts and signs POST
 * bodies and decrypts responses, while subclasses supply the token, cipher and base URL.
 * clientBuilder sets the timeouts, the cipher interceptor and a body-level logger. It passes the
 * result through HttpInterceptors.applyTo and then customize, and stores it so later calls reuse
 * the same builder. For each request the interceptor creates a random IV and sends it in the
 * X-Yolo-Auth header. It then reads the response's own X-Yolo-Auth header as the IV for
 * decryption.
 */
package com.bribeza.networklibrary.http.core

import android.text.TextUtils
import android.util.Base64
import androidx.annotation.CallSuper
import com.bribeza.networklibrary.http.intercept.DecryptHttpLogger
import com.bribeza.networklibrary.http.intercept.HttpInterceptors
import hmac.HmacMD5
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer

abstract class BaseHttpClientFactory : com.bribeza.networklibrary.http.base.ApiService {
    /**
     * Timeouts are in milliseconds: 15 s to connect and 30 s to read and write. Nothing in this
     * class changes them.
     */
    private var connectTimeout: Long = 15000L
    private var readTimeout: Long = 30000L
    private var writeTimeout: Long = 30000L

    /**
     * Null until the first clientBuilder call; after that every call returns this same mutable
     * instance, so changes made to it by callers persist.
     */
    private var cachedBuilder: OkHttpClient.Builder? = null

    final override fun clientBuilder(): OkHttpClient.Builder {
        // On a cache miss the order is: build the base builder, let HttpInterceptors.applyTo add
        // to it, then run customize on that result.
        val builder = cachedBuilder ?: customize(run {
            val backend = OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .addInterceptor(
                    object : Interceptor {
                        override fun intercept(chain: Interceptor.Chain): Response {
                            val original = chain.request()
                            val body = original.body
                            val requestBuilder = original.newBuilder()
                            val iv = com.bribeza.networklibrary.common.util.RandomUtil.randomString(16) // 16位随机字符串作为每一次http请求的IV
                            // Only POST bodies whose content type equals
                            // MediaTypes.expectedContentType() are encrypted; other requests keep
                            // their body but still get the IV and token headers.
                            if (original.method == "POST" && body != null && body.contentType()?.equals(com.bribeza.networklibrary.common.util.MediaTypes.expectedContentType()) == true) {
                                val buffer = Buffer()
                                body.writeTo(buffer)
                                val bodyString = buffer.readByteString().utf8()
                                // The body is read as UTF-8, encrypted with the IV, then
                                // Base64-encoded. That text becomes the new body and the HMAC
                                // input; Base64.DEFAULT wraps lines, so those line breaks are part
                                // of both.
                                val bodyBytes = Base64.encodeToString(encryptBody(iv, bodyString), Base64.DEFAULT)
                                // 重新生成RequestBody
                                val newBody = bodyBytes.toRequestBody(com.bribeza.networklibrary.common.util.MediaTypes.expectedContentType())
                                // hmac(auth)
                                val signData = HmacMD5.encode(
                                    bodyBytes,
                                    hmacKey()
                                ) ?: ""
                                // Authorization is added only when HmacMD5.encode gives a
                                // non-empty value; a null result counts as empty.
                                if (!TextUtils.isEmpty(signData)) {
                                    requestBuilder.addHeader(com.bribeza.networklibrary.http.constants.HttpConstants.AUTHORIZATION, signData)
                                }
                                // 添加新请求体
                                requestBuilder.post(newBody)
                            }
                            // iv -> header
                            requestBuilder.addHeader(com.bribeza.networklibrary.http.constants.HttpConstants.YOLO_AUTH, iv)
                            // Added on every request; addHeader appends rather than replaces, so a
                            // header already set by the caller is kept alongside this one.
                            requestBuilder.addHeader(com.bribeza.networklibrary.http.constants.HttpConstants.X_TOKEN, tokenValue())

                            val response = chain.proceed(requestBuilder.build())

                            var iv2 = response.header(com.bribeza.networklibrary.http.constants.HttpConstants.YOLO_AUTH) ?: ""
                            if (iv2.isEmpty()) return response // 响应没有 IV 头时不解密，直接返回

                            val combined = response.body ?: return response
                            // The whole response body is read into memory. If decryptResponse
                            // returns null, the new body is an empty string with the original
                            // content type.
                            val decrypted = decryptResponse(iv2, combined.bytes()) ?: ""
                            return response.newBuilder()
                                .body(decrypted.toResponseBody(combined.contentType()))
                                .build()
                        }
                    }
                )
                .addInterceptor(
                    HttpLoggingInterceptor(object: DecryptHttpLogger() {
                        // Added after the cipher interceptor, so the logger sees the encrypted
                        // request and the still-encrypted response. Its decrypt hook reuses
                        // decryptResponse and maps null to an empty string.
                        override fun decrypt(
                            authToken: String,
                            data: ByteArray
                        ): String {
                            val dehexValue = decryptResponse(authToken, data)
                            return dehexValue ?: ""
                        }

                    }).setLevel(HttpLoggingInterceptor.Level.BODY)
                )
            // The builder returned here, once customized, is the one stored in cachedBuilder.
            HttpInterceptors.applyTo(backend)
        })
        // Storing the result means later calls skip the build and customize steps.
        cachedBuilder = builder
        return builder
    }

    /**
     * Overrides must call super and return the builder that will be cached; the default returns it
     * unchanged.
     */
    @CallSuper
    open fun customize(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder

    /**
     * Read from HttpConfigManager on each signed request.
     */
    private fun hmacKey(): String =
        com.bribeza.networklibrary.initializer.config.HttpConfigManager.businessConfig().hmacMd5Key()

    /**
     * Final and fixed to HttpConstants.HTTP_KEY, so every subclass reports the same key.
     */
    final override fun getKey(): String = com.bribeza.networklibrary.http.constants.HttpConstants.HTTP_KEY

    /**
     * 返回请求头 x-token 的值。
     */
    abstract fun tokenValue(): String

    /**
     * Receives the IV taken from the response header and the raw body bytes; both subclasses shown
     * Base64-decode these bytes before decrypting.
     */
    abstract fun decryptResponse(initVector: String, encrypted: ByteArray): String?

    abstract fun encryptBody(initVector: String, body: String): ByteArray?
}
