/*
 * Sends real requests through the client that FirstCipherClientFactory builds to a local
 * MockWebServer. The first test checks both directions. The request body must go out as Base64 of
 * encrypted JSON, with an IV header, an HMAC-MD5 authorization header and the business config's
 * token. An encrypted answer with its own IV header must come back as plain JSON. The second test
 * checks that a network interceptor registered with HttpInterceptors joins a newly built client.
 */
package com.bribeza.networklibrary.http.core

import android.util.Base64
import com.blankj.utilcode.util.Utils
import com.bribeza.networklibrary.common.util.MediaTypes
import com.bribeza.networklibrary.common.util.cipher.CipherHelper
import com.bribeza.networklibrary.http.constants.HttpConstants
import com.bribeza.networklibrary.http.intercept.HttpInterceptorProvider
import com.bribeza.networklibrary.http.intercept.HttpInterceptors
import com.bribeza.networklibrary.initializer.config.HttpConfigManager
import com.veltania.code.qrscanner.AppTestRunner
import hmac.HmacMD5
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class CipherClientFactoryTest {
    private val server = MockWebServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // As QrScannerApplication.onCreate does at start.
        Utils.init(app)
        server.start()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun serviceClientSealsJsonBodiesAndOpensSealedAnswers() {
        // A fresh key serves as the answer's IV; the client reads it from the YOLO_AUTH header to
        // decrypt the body.
        val answerIv = CipherHelper.generateKey()
        // The answer body is encrypted and then Base64 encoded, the same form the request body
        // takes.
        server.enqueue(MockResponse().setHeader(HttpConstants.YOLO_AUTH, answerIv)
            .setBody(Base64.encodeToString(CipherHelper.encryptBytes(app, answerIv, """{"code":0}"""), Base64.DEFAULT)))

        val client = FirstCipherClientFactory().clientBuilder().build()
        val response = client.newCall(Request.Builder().url(server.url("/api/find_item"))
            .post("""{"barcode":"123"}""".toRequestBody(MediaTypes.expectedContentType())).build()).execute()

        // Reading plain JSON here shows that the client decrypted the answer before returning it.
        assertEquals("""{"code":0}""", response.body!!.string())
        val request = server.takeRequest()
        val body = request.body.readUtf8()
        // The request's IV travels in the same header, set by the client.
        val iv = request.getHeader(HttpConstants.YOLO_AUTH)!!
        val business = HttpConfigManager.businessConfig()
        // The HMAC is computed over the Base64 text as sent, not over the plain JSON.
        assertEquals(HmacMD5.encode(body, business.hmacMd5Key()), request.getHeader(HttpConstants.AUTHORIZATION))
        assertEquals(business.headerXToken(), request.getHeader(HttpConstants.X_TOKEN))
        assertEquals("""{"barcode":"123"}""", CipherHelper.decryptText(app, iv, Base64.decode(body, Base64.DEFAULT)))
    }

    @Test
    fun aRegisteredNetworkInterceptorJoinsTheClient() {
        HttpInterceptors.addNetworkInterceptor(object : HttpInterceptorProvider {
            // Returning null for the application interceptor means only the network slot is
            // exercised.
            override fun interceptor(): Interceptor? = null
            override fun networkInterceptor() = Interceptor {
                it.proceed(it.request().newBuilder().header("X-Probe", "network").build())
            }
        })
        try {
            server.enqueue(MockResponse().setBody("ok"))
            FirstCipherClientFactory().clientBuilder().build()
                .newCall(Request.Builder().url(server.url("/ping")).build()).execute().close()
            assertEquals("network", server.takeRequest().getHeader("X-Probe"))
        } finally {
            // Cleared in finally so the probe never stays registered for clients built by later
            // tests, even when an assert fails.
            HttpInterceptors.clearAll()
        }
    }
}
