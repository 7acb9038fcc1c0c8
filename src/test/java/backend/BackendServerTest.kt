/*
 * Exercises the test backend's endpoints through two HTTP clients. client comes from the app's
 * FirstCipherClientFactory, while plain is a bare OkHttpClient used for the upload and view URLs
 * and for a hand-built request. post and get send to TestBackend.URL plus a path and parse each
 * reply body as a JSON object. The tests cover contact messages with unread counts, upload URLs,
 * product and food lookups, region counting in an uploaded image, and refused purchases.
 */
package backend

import com.bribeza.networklibrary.common.util.MediaTypes
import com.bribeza.networklibrary.http.core.FirstCipherClientFactory
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.veltania.code.qrscanner.AppTestRunner
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * The server's own rules, on the test JVM's one stand-in (TestBackend), reached through the app's
 * business client factory (signed, encrypted calls). The app's start-up calls: StartUpServicesTest.
 */
@RunWith(AppTestRunner::class)
class BackendServerTest {
    /**
     * Built on first use rather than when the test instance is created, so the factory is asked
     * for its builder inside the test body.
     */
    private val client by lazy { FirstCipherClientFactory().clientBuilder().build() }
    private val plain = OkHttpClient()

    /**
     * Runs synchronously and closes the response through use. A missing body throws at !!, and a
     * reply that is not a JSON object fails in asJsonObject.
     */
    private fun call(request: Request): JsonObject =
        client.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun post(path: String, json: String): JsonObject = call(
        Request.Builder().url(TestBackend.URL + path)
            .post(json.toRequestBody(MediaTypes.expectedContentType())).build()
    )

    private fun get(path: String): JsonObject = call(Request.Builder().url(TestBackend.URL + path).build())

    @Test
    fun contactMessagesAreKeptAndListedWithUnreadCounts() {
        // Two messages go to c1 and one to c2, so c1's unread count below is 2, not 3: counts are
        // kept per conversation.
        post("/chat/user/qa", """{"conversation_id":"c1","type":1,"parts":[{"text":"first"}]}""")
        post("/chat/user/qa", """{"conversation_id":"c1","type":1,"parts":[{"url":"http://127.0.0.1/files/a.png"}]}""")
        post("/chat/user/qa", """{"conversation_id":"c2","type":1,"parts":[{"text":"elsewhere"}]}""")

        assertEquals(2, post("/chat/user/qa/unread", """{"conversation_id":"c1"}""")["data"].asJsonObject["count"].asInt)
        // The list keeps posting order; the image-only message has no text of its own and carries
        // its URL in image instead.
        val messages = post("/chat/user/qa/list", """{"conversation_id":"c1"}""")["data"].asJsonObject["messages"].asJsonArray
        assertEquals(listOf("first", ""), messages.map { it.asJsonObject["text"].asString })
        assertEquals("http://127.0.0.1/files/a.png", messages[1].asJsonObject["image"].asString)
        // Listing marked c1's messages read, so the same unread query now returns 0.
        assertEquals(0, post("/chat/user/qa/unread", """{"conversation_id":"c1"}""")["data"].asJsonObject["count"].asInt)
    }

    @Test
    fun uploadUrlAcceptsThePutAndKeepsTheFile() {
        // One call returns an upload_url that accepts a PUT and a view_url that serves the stored
        // bytes back.
        val urls = post("/gcs/qrcode/upload/url", """{"suffix_name":".jpg","business_type":"feedback"}""")["data"].asJsonObject
        val put = Request.Builder().url(urls["upload_url"].asString)
            .put("jpeg bytes".toByteArray().toRequestBody()).build()
        // Both transfers go through plain rather than the app's client, since the handed-out URLs
        // are used directly.
        assertTrue(plain.newCall(put).execute().use { it.isSuccessful })
        val viewed = plain.newCall(Request.Builder().url(urls["view_url"].asString).build()).execute()
        assertEquals("jpeg bytes", viewed.use { it.body!!.string() })

        // Only the URLs handed out take a file.
        val stray = Request.Builder().url(TestBackend.URL + "/upload/other.jpg").put("x".toByteArray().toRequestBody()).build()
        assertEquals(404, plain.newCall(stray).execute().use { it.code })
    }

    @Test
    fun productAndFoodCodesAreLookedUpInTheDataFile() {
        // This code is in the server's data file. The second code is absent, and its 404 comes as
        // the code field of the JSON body.
        val found = post("/find_item", """{"product_code":"5449000000996"}""")
        assertEquals(0, found["code"].asInt)
        assertEquals("Cola", found["data"].asJsonObject["openfood"].asJsonObject["productName"].asString)
        assertEquals(404, post("/find_item", """{"product_code":"0000000000000"}""")["code"].asInt)

        val food = get("/food/info?name=apple")["data"].asJsonObject
        assertEquals(42, food["food_id"].asInt)
        // The info lookup gives the id but no detail. Calories come only from /food/detail with
        // that id, and an unknown id gives 404.
        assertFalse(food.has("detail"))
        assertEquals("95", get("/food/detail?food_id=42")["data"].asJsonObject["calories"].asString)
        assertEquals(404, get("/food/detail?food_id=7")["code"].asInt)
    }

    @Test
    fun scanCountCountsTheRegionsThatStandOutOfTheUploadedPhoto() {
        // Five shapes of different colours on white, one cut by the edge, and a speck of noise
        val photo = BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB)
        photo.createGraphics().apply {
            color = java.awt.Color.WHITE; fillRect(0, 0, 300, 200)
            color = java.awt.Color.RED; fillOval(20, 20, 40, 40); fillRect(-10, 120, 40, 40)
            color = java.awt.Color.BLUE; fillOval(100, 30, 50, 30); fillRect(200, 100, 30, 60)
            color = java.awt.Color.BLACK; fillOval(120, 120, 40, 40); fillRect(250, 20, 2, 2)
        }
        // Encoded as PNG in memory and uploaded by PUT like any file; the count endpoint is then
        // given the view_url to fetch.
        val png = ByteArrayOutputStream().also { ImageIO.write(photo, "png", it) }.toByteArray()
        val urls = post("/gcs/qrcode/upload/url", """{"suffix_name":".png","business_type":"feedback"}""")["data"].asJsonObject
        plain.newCall(Request.Builder().url(urls["upload_url"].asString).put(png.toRequestBody()).build()).execute().close()

        val counted = post("/scan_count", """{"image":"${urls["view_url"].asString}","target":"general"}""")
        // Six filled shapes are drawn; the clipped red square still counts and the 2 by 2 speck
        // does not, giving 5.
        assertEquals(5, counted["data"].asJsonObject["count"].asInt)
        // An image URL with no stored file behind it is refused with code 400.
        assertEquals(400, post("/scan_count", """{"image":"${TestBackend.URL}/files/none.png","target":"general"}""")["code"].asInt)
    }

    @Test
    fun purchasesAreRefusedAndUnsignedBodiesRejected() {
        // Both purchase endpoints answer 403 in the body, and the status query then reports the
        // user as not VIP.
        assertEquals(403, post("/pay/gp", """{"purchase_token":"t","product_id":"qr_vip_year"}""")["code"].asInt)
        assertEquals(403, post("/pay/gp/v2", """{"purchase_token":"t"}""")["code"].asInt)
        assertFalse(post("/vip/status", """{"uid":"u1"}""")["data"].asJsonObject["is_vip"].asBoolean)

        // A body sealed without the app's signature is turned away.
        val forged = Request.Builder().url(TestBackend.URL + "/feedback")
            .header("X-Yolo-Auth", "0123456789abcdef").header("Authorization", "0".repeat(32))
            .post("bm90IHNpZ25lZA==".toRequestBody(MediaTypes.expectedContentType())).build()
        // This request skips the app's client, and the server answers with HTTP status 401 itself
        // rather than a code inside a JSON body.
        assertEquals(401, plain.newCall(forged).execute().use { it.code })
        // No feedback record exists, so the rejected body never reached the feedback handling.
        assertTrue(TestBackend.records("feedback").isEmpty())
    }
}
