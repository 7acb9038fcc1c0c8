package backend

import android.os.Looper
import com.bribeza.networklibrary.common.model.HttpUserInfo
import com.bribeza.networklibrary.common.util.MediaTypes
import com.bribeza.networklibrary.http.core.FirstCipherClientFactory
import com.bribeza.networklibrary.http.librequest.BaseRequest
import com.bribeza.networklibrary.http.librequest.RequestDispatcher
import com.bribeza.networklibrary.http.librequest.task.RequestTask
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.veltania.code.qrscanner.AppTestRunner
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

/**
 * The stand-in server in-process, reached through the app's own network code: the business
 * client factory (signed, encrypted Retrofit calls) and the request dispatcher (start-up calls).
 */
@RunWith(AppTestRunner::class)
class BackendServerTest {
    private lateinit var backend: BackendServer
    private val client by lazy { FirstCipherClientFactory().clientBuilder().build() }
    private val plain = OkHttpClient()

    @Before
    fun start() {
        // Tests run from the project root, which holds stubs/backend and the app's assets.
        backend = BackendServer.start(0, Paths.get(""))
    }

    @After
    fun stop() = backend.stop()

    private fun call(request: Request): JsonObject =
        client.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun post(path: String, json: String): JsonObject = call(
        Request.Builder().url(backend.baseUrl() + path)
            .post(json.toRequestBody(MediaTypes.expectedContentType())).build()
    )

    private fun get(path: String): JsonObject = call(Request.Builder().url(backend.baseUrl() + path).build())

    private fun <T> await(send: ((RequestTask<T>) -> Unit) -> Unit): RequestTask<T> {
        var result: RequestTask<T>? = null
        send { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun startUpCallsCreateAVisitorAndAreRecorded() {
        val login = await<HttpUserInfo> {
            RequestDispatcher.getInstance().postEncrypted(backend.baseUrl() + "/login/visitor",
                BaseRequest(), HttpUserInfo::class.java, it)
        }
        assertTrue(login.hasResult())
        assertEquals(backend.records("visitor")[0]["user"].asJsonObject["uid"].asString, login.result.uid)
        // The server read the encrypted body: the device fields the dispatcher filled in.
        assertEquals(RuntimeEnvironment.getApplication().packageName, backend.records("visitor")[0]["pkg"].asString)

        val firstOpen = await<Any> {
            RequestDispatcher.getInstance().postEncryptedWithHeaders(backend.baseUrl() + "/prod/api/first_open/",
                BaseRequest(), Any::class.java, it)
        }
        assertEquals(0, firstOpen.code)
        assertEquals(1, backend.records("first_open").size)
    }

    @Test
    fun contactMessagesAreKeptAndListedWithUnreadCounts() {
        post("/chat/user/qa", """{"conversation_id":"c1","type":1,"parts":[{"text":"first"}]}""")
        post("/chat/user/qa", """{"conversation_id":"c1","type":1,"parts":[{"url":"http://127.0.0.1/files/a.png"}]}""")
        post("/chat/user/qa", """{"conversation_id":"c2","type":1,"parts":[{"text":"elsewhere"}]}""")

        assertEquals(2, post("/chat/user/qa/unread", """{"conversation_id":"c1"}""")["data"].asJsonObject["count"].asInt)
        val messages = post("/chat/user/qa/list", """{"conversation_id":"c1"}""")["data"].asJsonObject["messages"].asJsonArray
        assertEquals(listOf("first", ""), messages.map { it.asJsonObject["text"].asString })
        assertEquals("http://127.0.0.1/files/a.png", messages[1].asJsonObject["image"].asString)
        assertEquals(0, post("/chat/user/qa/unread", """{"conversation_id":"c1"}""")["data"].asJsonObject["count"].asInt)
    }

    @Test
    fun uploadUrlAcceptsThePutAndKeepsTheFile() {
        val urls = post("/gcs/qrcode/upload/url", """{"suffix_name":".jpg","business_type":"feedback"}""")["data"].asJsonObject
        val put = Request.Builder().url(urls["upload_url"].asString)
            .put("jpeg bytes".toByteArray().toRequestBody()).build()
        assertTrue(plain.newCall(put).execute().use { it.isSuccessful })
        val viewed = plain.newCall(Request.Builder().url(urls["view_url"].asString).build()).execute()
        assertEquals("jpeg bytes", viewed.use { it.body!!.string() })

        // Only the URLs handed out take a file.
        val stray = Request.Builder().url(backend.baseUrl() + "/upload/other.jpg").put("x".toByteArray().toRequestBody()).build()
        assertEquals(404, plain.newCall(stray).execute().use { it.code })
    }

    @Test
    fun productAndFoodCodesAreLookedUpInTheDataFile() {
        val found = post("/find_item", """{"product_code":"5449000000996"}""")
        assertEquals(0, found["code"].asInt)
        assertEquals("Cola", found["data"].asJsonObject["openfood"].asJsonObject["productName"].asString)
        assertEquals(404, post("/find_item", """{"product_code":"0000000000000"}""")["code"].asInt)

        val food = get("/food/info?name=apple")["data"].asJsonObject
        assertEquals(42, food["food_id"].asInt)
        assertFalse(food.has("detail"))
        assertEquals("95", get("/food/detail?food_id=42")["data"].asJsonObject["calories"].asString)
        assertEquals(404, get("/food/detail?food_id=7")["code"].asInt)
    }

    @Test
    fun purchasesAreRefusedAndUnsignedBodiesRejected() {
        assertEquals(403, post("/pay/gp", """{"purchase_token":"t","product_id":"qr_vip_year"}""")["code"].asInt)
        assertEquals(403, post("/pay/gp/v2", """{"purchase_token":"t"}""")["code"].asInt)
        assertFalse(post("/vip/status", """{"uid":"u1"}""")["data"].asJsonObject["is_vip"].asBoolean)

        // A body sealed without the app's signature is turned away.
        val forged = Request.Builder().url(backend.baseUrl() + "/feedback")
            .header("X-Yolo-Auth", "0123456789abcdef").header("Authorization", "0".repeat(32))
            .post("bm90IHNpZ25lZA==".toRequestBody(MediaTypes.expectedContentType())).build()
        assertEquals(401, plain.newCall(forged).execute().use { it.code })
        assertTrue(backend.records("feedback").isEmpty())
    }
}
