/*
 * Drives RequestDispatcher.postEncrypted against an OkHttp MockWebServer and checks both
 * directions of the encrypted exchange. Each test queues a canned answer and posts through the
 * postEncrypted helper. The helper spins the main looper until the callback hands back a
 * RequestTask. The test then inspects what the server received and what the task holds.
 * encryptedAnswer seals answers with a fresh IV in the auth header and a Base64 body from
 * encryptBytesAlt.
 */
package com.bribeza.networklibrary.http.librequest

import android.os.Looper
import android.util.Base64
import com.blankj.utilcode.util.Utils
import com.bribeza.cache.storage.CacheManager
import com.bribeza.cache.storage.StorageKeys
import com.bribeza.networklibrary.common.model.HttpUserInfo
import com.bribeza.networklibrary.common.util.cipher.CipherHelper
import com.bribeza.networklibrary.http.librequest.constants.NetworkConstants
import com.bribeza.networklibrary.http.librequest.constants.SignKeys
import com.bribeza.networklibrary.http.librequest.task.RequestTask
import com.bribeza.networklibrary.initializer.config.HttpConfigManager
import com.google.gson.JsonParser
import com.veltania.code.qrscanner.AppTestRunner
import hmac.HmacMD5
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class RequestDispatcherTest {
    private val server = MockWebServer()
    /**
     * A getter rather than a stored value, so it always reads the Application Robolectric built
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // As QrScannerApplication.onCreate does at start.
        Utils.init(app)
        server.start()
    }

    @After
    fun stop() = server.shutdown()

    /** Sends through the dispatcher and waits, running the main looper, for the callback's task. */
    private fun postEncrypted(path: String): RequestTask<HttpUserInfo> {
        // Set by the callback, which is delivered on the main looper; null means no answer has
        // arrived yet.
        var result: RequestTask<HttpUserInfo>? = null
        RequestDispatcher.getInstance().postEncrypted(
            server.url(path).toString(), BaseRequest(), HttpUserInfo::class.java
        ) { task -> result = task }
        // Ten-second cap: if the callback never runs, the loop ends and result!! below throws, so
        // the test fails instead of hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            // Idling the main looper delivers callbacks posted there, and the short sleep lets the
            // network thread progress between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    /** An answer as the server sends it: the envelope encrypted with the common host's key. */
    private fun encryptedAnswer(json: String): MockResponse {
        // A fresh IV for each answer; the same value goes into the header so the client can
        // decrypt the body with it.
        val iv = CipherHelper.generateKey()
        val body = Base64.encodeToString(CipherHelper.encryptBytesAlt(app, iv, json), Base64.DEFAULT)
        return MockResponse().setHeader(NetworkConstants.yoloAuthHeader, iv).setBody(body)
    }

    @Test
    fun encryptedPostIsSignedAndItsAnswerIsReadBack() {
        // The config asset was loaded at start by YoloRepositoryHttpInitializer.
        val user = HttpUserInfo().apply { uid = "u-7"; token = "tk-7" }
        // Stored as the signed-in user so the dispatcher has a uid and token to put into the
        // sealed request body checked below.
        CacheManager.put(StorageKeys.AUTH_USER, user)
        server.enqueue(encryptedAnswer("""{"code":0,"msg":"ok","data":{"uid":"u-8","token":"tk-8"}}"""))

        val task = postEncrypted("/login/visitor")

        // The request has already been recorded, because postEncrypted only returns once the
        // answer came back.
        val request = server.takeRequest()
        val body = request.body.readUtf8()
        val iv = request.getHeader(NetworkConstants.yoloAuthHeader)!!
        // The signature is the HmacMD5 of the exact Base64 body text, so signing must happen after
        // encryption and encoding.
        assertEquals(HmacMD5.encode(body, SignKeys.getServiceSignKey()), request.getHeader(NetworkConstants.authorizationHeader))
        assertEquals(HttpConfigManager.commonConfig().headerXToken(), request.getHeader(NetworkConstants.tokenHeader))
        // Decrypted with the IV the client sent in its own header, so each request carries its own
        // IV as each answer does.
        val sent = JsonParser.parseString(CipherHelper.decryptTextAlt(app, iv, Base64.decode(body, Base64.DEFAULT))).asJsonObject
        assertEquals("u-7", sent["uid"].asString)
        assertEquals("tk-7", sent["token"].asString)
        assertEquals(app.packageName, sent["pkg"].asString)
        assertTrue(sent["did"].asString.isNotEmpty())
        // The business key cannot read what was sealed for the common host.
        assertNull(CipherHelper.decryptText(app, iv, Base64.decode(body, Base64.DEFAULT)))

        // The task reflects the queued answer: code 0 and the uid u-8 from its data, not the u-7
        // that was sent.
        assertTrue(task.hasResult())
        assertEquals(0, task.code)
        assertEquals("u-8", task.result.uid)
    }

    @Test
    fun unreadableRefusedAndFailedAnswersGiveNoResult() {
        // A body that does not decrypt with the IV it came with.
        server.enqueue(MockResponse().setHeader(NetworkConstants.yoloAuthHeader, CipherHelper.generateKey()).setBody("bm90IHNlYWxlZA=="))
        // The body cannot be read with the IV it arrived with, and the test expects code -11 with
        // no result.
        val undecryptable = postEncrypted("/hi")
        assertFalse(undecryptable.hasResult())
        assertEquals(-11, undecryptable.code)

        // A server code other than 0, as for a signature it does not accept.
        server.enqueue(encryptedAnswer("""{"code":3,"msg":"bad sign"}"""))
        // This answer decrypts, but its non-zero code gives no result; the code and msg pass
        // through to the task unchanged.
        val refused = postEncrypted("/hi")
        assertFalse(refused.hasResult())
        assertEquals(3, refused.code)
        assertEquals("bad sign", refused.message)

        // A refused token asks the app to log in again.
        var loginAsked = 0
        ResponseHandler.setLoginListener { what -> loginAsked = what }
        // A bare 401 with no body or IV header; the HTTP status itself becomes the task code and
        // the listener's value.
        server.enqueue(MockResponse().setResponseCode(401))
        val unauthorized = postEncrypted("/hi")
        assertFalse(unauthorized.hasResult())
        assertEquals(401, unauthorized.code)
        assertEquals(401, loginAsked)
        // Cleared so a listener holding this test's local does not stay set on ResponseHandler for
        // later tests.
        ResponseHandler.setLoginListener(null)
    }
}
