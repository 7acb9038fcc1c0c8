/*
 * Drives the home page's scan tab end to end under Robolectric, using pictures drawn in the test.
 * ZXing encodes the codes into bitmaps. frame() wraps a bitmap as a YUV ImageProxy and hands it
 * straight to the fragment's analyzer, while pickFromAlbum() answers the photo picker with a PNG
 * file that is read back through the MediaStore shadow. Each test starts from home(), then polls
 * with waitFor() or nextStarted() for the screen, dialog or saved row its flow produces. VIP and
 * batch mode persist across tests, so setUp and tearDown switch both off, and tearDown closes the
 * database and clears its singleton.
 */
package com.veltania.code.qrscanner.scan

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.media.Image
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Vibrator
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import backend.TestBackend
import com.bribeza.cache.storage.CacheManager
import com.bribeza.iap.IapManagerTest
import com.canhub.cropper.CropImageView
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.veltania.code.qrscanner.AppTestRunner
import com.veltania.code.qrscanner.constants.ExportConstants
import com.veltania.code.qrscanner.data.ScanTipsPreferences
import com.veltania.code.qrscanner.database.YLDataBase
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.drawer.BrowserToolbarActivity
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.code.qrscanner.purchase.PurchaseActivity
import com.veltania.code.qrscanner.purchase.VipGateTest
import com.veltania.code.qrscanner.scanCount.CountResultActivity
import com.veltania.code.qrscanner.scanCount.ScanCountPhotoClipActivity
import com.veltania.code.qrscanner.scanCount.data.ScanCountResponse
import com.veltania.code.qrscanner.scanDoc.DocumentResultActivity
import com.veltania.code.qrscanner.scan.fragment.ScanFragment
import com.veltania.code.qrscanner.scan.view.InputBarcodeBottomSheet
import com.veltania.code.qrscanner.scanResult.BatchScanResultActivity
import com.veltania.code.qrscanner.scanResult.ResultInfoActivity
import com.veltania.code.qrscanner.scanResult.ResultInfoView
import com.veltania.code.qrscanner.widget.MultiBarcodeChooseDialog
import com.veltania.qr.code.scanner.reader.R
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration

/**
 * The scan tab as the home page hosts it, on images made here: a camera frame handed to the
 * analyzer, an album picture with two codes, a typed EAN-13, batch behind the VIP
 * gate, identify and count through the backend stand-in, a document scan and
 * the scan demo.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ScanFragmentTest.ImagesMediaReadingThePicture::class])
class ScanFragmentTest {
    /** Robolectric's MediaStore answers a blank 100x100 bitmap; ML Kit's fromFilePath reads the album picture through it. */
    @Implements(MediaStore.Images.Media::class)
    class ImagesMediaReadingThePicture {
        companion object {
            @JvmStatic
            @Implementation
            fun getBitmap(cr: ContentResolver, url: Uri): Bitmap = cr.openInputStream(url)!!.use { BitmapFactory.decodeStream(it) }
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // VIP may still be on from an earlier test; without this the batch test's first tap would
        // pass the gate instead of opening the purchase page.
        VipGateTest.setVip(false)
        // With batch mode off, a single decoded frame opens the result page instead of being
        // collected.
        ScanHelper.setBatchMode(false)
    }

    @After
    fun tearDown() {
        VipGateTest.setVip(false)
        ScanHelper.setBatchMode(false)
        // Closes the Room database and clears the private static instance by reflection, so
        // getDatabase() does not hand this closed instance to the next test.
        YLDataBase.getDatabase().close()
        YLDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs only the tasks already due on the main looper and leaves the clock alone; delayed posts
     * need waitFor or idleFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        // Allows up to 20 s. On timeout it returns without failing, and the assertion that follows
        // reports the problem.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Each round moves the looper clock forward 100 ms, so delayed posts fire. The sleep
            // gives background threads, such as decoding and HTTP, real time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** The next screen started, letting delayed posts (result delay, demo waits) run. */
    private fun nextStarted(): Intent {
        // nextStartedActivity removes the intent it returns, so each started screen is seen once;
        // the lambda keeps the last one it took.
        var next: Intent? = null
        waitFor { next = shadowOf(app).nextStartedActivity; next != null }
        return next ?: throw AssertionError("no screen started")
    }

    private fun home(): Pair<HomeActivity, ScanFragment> {
        // The camera is granted before setup(), so the scan tab has the permission from its first
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        // Screens the home page starts by itself (notification permission ...) are not this test's.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // Returned as a pair so that tests can destructure the activity and its scan fragment.
        return activity to activity.scanFragment
    }

    /** Codes side by side on white, with a quiet zone around each. */
    private fun codes(vararg codes: Pair<BarcodeFormat, String>): Bitmap {
        // QR codes are encoded 300x300 and other formats 300x150; a linear code needs no more
        // height than that.
        val matrices = codes.map { (format, text) -> MultiFormatWriter().encode(text, format, 300, if (format == BarcodeFormat.QR_CODE) 300 else 150) }
        // Each code adds 40 px of width (20 on each side), and the height is the tallest code plus
        // 40. For example, two QR codes give a 680x340 bitmap.
        val bitmap = Bitmap.createBitmap(matrices.sumOf { it.width + 40 }, matrices.maxOf { it.height } + 40, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        // Codes start 20 px in and each next one starts width + 40 further on; with two QR codes
        // the second starts at x = 360, leaving a 40 px gap.
        var left = 20
        for (m in matrices) {
            // Only set bits are painted; every other pixel stays white from eraseColor.
            for (y in 0 until m.height) for (x in 0 until m.width) if (m[x, y]) bitmap.setPixel(left + x, 20 + y, Color.BLACK)
            left += m.width + 40
        }
        return bitmap
    }

    /** A camera frame as CameraX hands it over: YUV, the luminance plane made from [bitmap]. */
    private fun frame(bitmap: Bitmap): ImageProxy {
        val w = bitmap.width
        val h = bitmap.height
        // The pixel at index i is (i % w, i / w), read row by row. Its luma is the integer BT.601
        // weighting: white gives 255 * 1000 / 1000 = 255 and black gives 0. toByte stores 255 as
        // -1, which readers take as unsigned.
        val luma = ByteArray(w * h) { i -> bitmap.getPixel(i % w, i / w).let { (Color.red(it) * 299 + Color.green(it) * 587 + Color.blue(it) * 114) / 1000 }.toByte() }
        // Under 4:2:0 sampling each chroma plane is a quarter of the picture (it rounds down for
        // odd sizes). The value 128 is neutral chroma, so the frame is grey-scale; the U and V
        // planes share this one array.
        val chroma = ByteArray(w * h / 4) { 128.toByte() }
        // Pixel stride 1 means samples are packed; the row stride is w for luma and w / 2 for
        // chroma. getBuffer wraps the array anew on each call, so every reader starts at position
        // 0.
        fun plane(bytes: ByteArray, stride: Int) = object : Image.Plane() {
            override fun getRowStride() = stride
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        }
        val planes = arrayOf(plane(luma, w), plane(chroma, w / 2), plane(chroma, w / 2))
        // Only what a reader of an android.media.Image needs is implemented. close() has nothing
        // to free.
        val image = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = w
            override fun getHeight() = h
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = planes
            override fun close() {}
        }
        // close() does nothing here. The test that checks release overrides it to record the call.
        return object : ImageProxy {
            override fun close() {}
            override fun getCropRect() = Rect(0, 0, w, h)
            override fun setCropRect(rect: Rect?) {}
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getHeight() = h
            override fun getWidth() = w
            /**
             * Each PlaneProxy forwards to the matching Image.Plane, so the proxy and getImage()
             * expose the same bytes.
             */
            override fun getPlanes(): Array<ImageProxy.PlaneProxy> = planes.map { p ->
                object : ImageProxy.PlaneProxy {
                    override fun getRowStride() = p.rowStride
                    override fun getPixelStride() = p.pixelStride
                    override fun getBuffer(): ByteBuffer = p.buffer
                }
            }.toTypedArray()
            /**
             * Rotation 0 keeps the frame upright and the transform matrix is the identity, so box
             * positions match bitmap coordinates.
             */
            override fun getImageInfo() = object : ImageInfo {
                override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
                override fun getTimestamp() = 0L
                override fun getRotationDegrees() = 0
                override fun getSensorToBufferTransformMatrix() = Matrix()
                override fun populateExifData(exifBuilder: ExifData.Builder) {}
            }
            /**
             * Code that reads the media Image behind the proxy gets the same planes as
             * getPlanes().
             */
            override fun getImage() = image
            // CameraX converts YUV natively; the frame's picture is the bitmap it was made from.
            override fun toBitmap(): Bitmap = bitmap
        }
    }

    /** Taps a tab of the home page's bottom bar by its label. */
    private fun tapTab(activity: HomeActivity, label: String) {
        // Depth-first search for the first TextView whose text equals the label exactly.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == label) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var tab = find(activity.findViewById<View>(R.id.home_bottom_navigation_bar)!!)
        // The label itself may not be clickable, so the search climbs to the first clickable
        // ancestor. If there is none, tab becomes null and the !! fails.
        while (tab != null && !tab.isClickable) tab = tab.parent as? View
        tab!!.performClick()
        idle()
    }

    /** The scan tab's "Type" sheet, opened from home. */
    private fun typeSheet(): View {
        val (activity, fragment) = home()
        // Opens the type sheet. idle() lets the fragment transaction commit before the lookup by
        // TAG.
        fragment.binding.ivBarCode.performClick()
        idle()
        return activity.supportFragmentManager.findFragmentByTag(InputBarcodeBottomSheet.TAG)!!.requireView()
    }

    /**
     * The DAO call is suspending, hence runBlocking. Only rows flagged as scans are returned.
     */
    private fun savedRows(): List<ScanResult> = runBlocking { YLDataBase.getDatabase().scanResultDao().loadResultByIsScan(true) }

    /**
     * Result screens receive the row as a Serializable extra under ResultInfoView's key.
     */
    private fun scanRow(intent: Intent) = intent.getSerializableExtra(ResultInfoView.EXTRA_SCAN_RESULT) as ScanResult

    private fun pickFromAlbum(activity: HomeActivity, bitmap: Bitmap) {
        val file = File(app.cacheDir, "album.png")
        // PNG is lossless, so the decoded picture keeps the drawn modules exactly. The file keeps
        // its name and is overwritten on each call.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.scanFragment.binding.llScanPhoto.performClick()
        // The system photo picker answers with the picture.
        shadowOf(activity).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    @Test
    fun cameraFrameOpensTheResultWithBeepAndVibrationAndTheRowIsSaved() {
        // Turns the vibrate setting on. The create listener counts each MediaPlayer made, which is
        // how the beep is checked.
        CacheManager.put("sp_key_scan_vibrate", true)
        var players = 0
        ShadowMediaPlayer.setCreateListener { _, _ -> players++ }
        val (activity, fragment) = home()
        // The user looks at Settings and comes back: scanning goes on.
        tapTab(activity, "Settings")
        tapTab(activity, "Scan")
        // The frame goes straight to the analyzer, bypassing the camera.
        fragment.analyzer.analyze(frame(codes(BarcodeFormat.QR_CODE to "https://example.org/scan")))
        val intent = nextStarted()
        assertEquals(ResultInfoActivity::class.java.name, intent.component!!.className)
        // Exactly one player was created, so there was one beep; the vibrator's last run lasted
        // 200 ms.
        assertEquals(1, players)
        assertEquals(200L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
        // The result page saves the row it was handed.
        Robolectric.buildActivity(ResultInfoActivity::class.java, intent).setup()
        waitFor { savedRows().any { it.rawString == "https://example.org/scan" } }
        // barcodeType holds the ML Kit format constant of the decoded code.
        assertEquals(Barcode.FORMAT_QR_CODE, savedRows().single { it.rawString == "https://example.org/scan" }.barcodeType)
    }

    @Test
    fun albumPictureWithTwoCodesLetsTheUserChoose() {
        val (activity, _) = home()
        pickFromAlbum(activity, codes(BarcodeFormat.QR_CODE to "left code", BarcodeFormat.QR_CODE to "right code"))
        var dialog: MultiBarcodeChooseDialog? = null
        // The dialog is looked up afresh on each poll; the wait ends once its view exists, after
        // the two codes are decoded.
        waitFor { dialog = activity.supportFragmentManager.fragments.filterIsInstance<MultiBarcodeChooseDialog>().firstOrNull(); dialog?.view != null }
        val boxes = dialog!!.binding.root
        // One box per decoded code.
        assertEquals(2, boxes.childCount)
        // The boxes stand where the codes stand in the picture: the right one further right.
        (0 until 2).map { boxes.getChildAt(it) }.maxByOrNull { (it.layoutParams as android.view.ViewGroup.MarginLayoutParams).marginStart }!!.performClick()
        assertEquals("right code", scanRow(nextStarted()).rawString)
    }

    @Test
    fun cameraFrameWithTwoCodesIsReleasedWhenTheChooserIsClosedWithoutAPick() {
        val (activity, fragment) = home()
        var closed = false
        val twoCodes = frame(codes(BarcodeFormat.QR_CODE to "left code", BarcodeFormat.QR_CODE to "right code"))
        // Delegates every member to the drawn frame except close, which only records the call;
        // toBitmap is forwarded explicitly so the analyzer gets the drawn bitmap.
        fragment.analyzer.analyze(object : ImageProxy by twoCodes {
            override fun toBitmap() = twoCodes.toBitmap()
            override fun close() { closed = true }
        })
        var dialog: MultiBarcodeChooseDialog? = null
        waitFor { dialog = activity.supportFragmentManager.fragments.filterIsInstance<MultiBarcodeChooseDialog>().firstOrNull(); dialog?.view != null }
        // Closes the chooser without picking a code.
        dialog!!.dismiss()
        idle()
        // CameraX hands over no further frame until this one is closed.
        assertTrue(closed)
    }

    @Test
    fun typedEan13IsDrawnReadAgainAndOpened() {
        val sheet = typeSheet()
        // The 13 digits typed as a plain string; the flow draws them as a barcode and decodes the
        // picture again.
        sheet.findViewById<EditText>(R.id.et_bar_code)!!.setText("4006381333931")
        sheet.findViewById<View>(R.id.tv_enter_bar_code_ok)!!.performClick()
        val row = scanRow(nextStarted())
        assertEquals("4006381333931", row.rawString)
        // Read back from the drawn picture: an EAN-13, not a QR code.
        assertEquals(Barcode.FORMAT_EAN_13, row.barcodeType)
    }

    @Test
    fun confirmingAnEmptyTypedCodeOpensTheFieldsSample() {
        val sheet = typeSheet()
        // Nothing typed: the sheet confirms the sample code that its hint shows.
        sheet.findViewById<View>(R.id.tv_enter_bar_code_ok)!!.performClick()
        // With the field empty, the confirmed raw string equals the hint resource.
        assertEquals(app.getString(R.string.scanui_input_barcode_hint), scanRow(nextStarted()).rawString)
    }

    @Test
    fun batchScanIsForVipOnlyAndCollectsEveryCode() {
        val (_, fragment) = home()
        fragment.binding.ivBatchScan.performClick()
        // Without VIP the batch button opens the purchase page and leaves batch mode off.
        assertEquals(PurchaseActivity::class.java.name, nextStarted().component!!.className)

        VipGateTest.setVip(true)
        // With VIP the same tap turns batch mode on before the frames arrive.
        fragment.binding.ivBatchScan.performClick()
        fragment.analyzer.analyze(frame(codes(BarcodeFormat.QR_CODE to "batch 1")))
        // Waiting for the counter to read 1 makes sure the first frame is handled before the
        // second is fed.
        waitFor { fragment.binding.tvBatchScan.text.toString() == "1" }
        fragment.analyzer.analyze(frame(codes(BarcodeFormat.EAN_13 to "4006381333931")))
        // Both codes are saved, and no result page opens per code.
        waitFor { savedRows().size == 2 }
        assertEquals(setOf("batch 1", "4006381333931"), savedRows().map { it.rawString }.toSet())
        // Nothing opens per code; the list opens from the batch bar.
        assertNull(shadowOf(app).nextStartedActivity)
        fragment.binding.batchScanResult.root.performClick()
        assertEquals(BatchScanResultActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun objectPhotoIsUploadedAndOpenedInTheLensSearch() {
        // Another test class may have left the business host elsewhere.
        IapManagerTest.pointBusinessHostAt(TestBackend.URL)
        val (activity, fragment) = home()
        // Picks object mode before the album photo is chosen.
        fragment.binding.scanObj.performClick()
        idle()
        // A plain red picture; only its upload and the search URL are checked.
        pickFromAlbum(activity, Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        val intent = nextStarted()
        assertEquals(BrowserToolbarActivity::class.java.name, intent.component!!.className)
        // Exactly one upload-URL request was recorded, and it asked for a .jpg name.
        assertEquals(".jpg", TestBackend.records("upload_url").single()["suffix_name"].asString)
        // The lens page is asked about the picture the app put at the upload URL.
        val url = intent.extras!!.keySet().map { intent.extras!!.get(it) }.filterIsInstance<String>()
            .single { it.startsWith("https://lens.google.com/uploadbyurl?url=") }
        // The lens URL carries the upload location percent-encoded, so the check encodes the
        // prefix of the files path the same way.
        assertTrue(url, url.contains(Uri.encode(TestBackend.URL + "/files/")))
    }

    @Test
    fun scanDemoDecodesItsSampleAndOpensTheResult() {
        val (_, fragment) = home()
        // The demo link sits in the scan-fail panel.
        fragment.binding.clScanFail.tvScanDemo.performClick()
        val demoIntent = nextStarted()
        assertEquals(ScanDemoActivity::class.java.name, demoIntent.component!!.className)
        // Building the demo screen runs its decoding of the bundled sample, which starts the
        // result page.
        Robolectric.buildActivity(ScanDemoActivity::class.java, demoIntent).setup()
        val intent = nextStarted()
        assertEquals(ResultInfoActivity::class.java.name, intent.component!!.className)
        assertEquals("https://www.example.com/qr-demo", scanRow(intent).rawString)
    }

    @Test
    fun countPhotoIsCroppedUploadedCountedAndShown() {
        // The count flow also uploads, so it needs the same host as the object test.
        IapManagerTest.pointBusinessHostAt(TestBackend.URL)
        val (activity, fragment) = home()
        // Count mode first, then the coin target, before the photo is picked.
        fragment.binding.scanCount.performClick()
        fragment.binding.coinsCount.performClick()
        idle()
        // Three coins on a table, inside the cropper's first window
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }
        val coin = Paint().apply { color = Color.DKGRAY }
        // Three dark circles of radius 25 at x = 120, 200 and 280, on y = 150. Their 50 px
        // diameters leave 30 px gaps, so each coin stays separate.
        for (x in listOf(120f, 200f, 280f)) Canvas(photo).drawCircle(x, 150f, 25f, coin)
        pickFromAlbum(activity, photo)
        val clip = Robolectric.buildActivity(ScanCountPhotoClipActivity::class.java, nextStarted()).setup().get()
        // As the cropper's loader would (it asks the GPU for its texture size, which Robolectric has not).
        clip.findViewById<CropImageView>(R.id.uCrop)!!.setImageBitmap(photo)
        // Advances the clock 100 ms so the cropper lays out the bitmap before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Next crops the photo, uploads it and asks the server to count it.
        clip.findViewById<View>(R.id.next)!!.performClick()

        val toResult = nextStarted()
        assertEquals(CountResultActivity::class.java.name, toResult.component!!.className)
        // The count result travels as a Serializable extra named "response".
        val response = toResult.getSerializableExtra("response") as ScanCountResponse
        // The server counted the photo it was sent: the one the app put at the upload URL.
        val asked = TestBackend.records("scan_count").single()
        // The target is "coin", from the coinsCount choice.
        assertEquals("coin", asked["target"].asString)
        assertEquals(asked["image"].asString, response.image)
        // Fetching the image URL must give a non-empty body, which shows the photo really was
        // uploaded there.
        val uploaded = OkHttpClient().newCall(Request.Builder().url(response.image).build()).execute()
        assertTrue(uploaded.use { it.isSuccessful && it.body!!.bytes().isNotEmpty() })

        val result = Robolectric.buildActivity(CountResultActivity::class.java, toResult).setup().get()
        // The count shown is 3, matching the three circles drawn, and the error layout stays
        // hidden.
        assertEquals("3", result.findViewById<TextView>(R.id.count)!!.text.toString())
        assertEquals(View.GONE, result.findViewById<View>(R.id.errorLayout)!!.visibility)
    }

    @Test
    fun scannedDocumentIsKeptAndExportedAsPdfOrImage() {
        ScanTipsPreferences.saveScanDocTip(true)
        val (activity, fragment) = home()
        // The popup shown before the tap is kept so the wait can tell when the guide's new popup
        // appears.
        val earlierPopup = shadowOf(app).latestPopupWindow
        fragment.binding.pdfScan.performClick()
        // The first time, a guide explains the scan (once it shows); its button starts the scanner.
        waitFor { shadowOf(app).latestPopupWindow.let { it != null && it !== earlierPopup } }
        // The guide's right-hand button starts the document scanner.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_right)!!.performClick()
        idle()
        // The contents are a short PDF header and text; the test only compares bytes, so no real
        // page is needed.
        val pdf = File(app.cacheDir, "scan.pdf").apply { writeBytes("%PDF-1.4 scanned page".toByteArray()) }
        val image = File(app.cacheDir, "scan.jpg")
        image.outputStream().use {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The scanner screen answers with its page image and PDF.
        val answer = Intent().putParcelableArrayListExtra("pages", arrayListOf(Uri.fromFile(image))).putExtra("pdf", Uri.fromFile(pdf))
        // The scanner is started through an IntentSender, so its answer is delivered straight to
        // the registry under that request's code.
        activity.activityResultRegistry.dispatchResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, answer)
        // Past the scanner's own screen (an action alone: the absent Play services module), the result page.
        var toResult = nextStarted()
        // Intents without a component (action only) are skipped until the result page's intent
        // comes.
        while (toResult.component == null) toResult = nextStarted()
        val result = Robolectric.buildActivity(DocumentResultActivity::class.java, toResult).setup().get()

        // Copies of both land in the app's document folder.
        val kept = File(ExportConstants.DOC_EXPORT_DIR).walkTopDown().filter { it.isFile }.toList()
        // single() also requires exactly one PDF and one JPEG in the folder.
        assertArrayEquals(pdf.readBytes(), kept.single { it.name.endsWith(".pdf") }.readBytes())
        assertArrayEquals(image.readBytes(), kept.single { it.name.endsWith(".jpg") }.readBytes())

        // PDF is the default; the image option exports the page image.
        val documents = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "QRScanner")
        // The default format is PDF, and the save writes scan.pdf under Documents/QRScanner.
        result.findViewById<View>(R.id.save).performClick()
        assertArrayEquals(pdf.readBytes(), File(documents, "scan.pdf").readBytes())
        // bgFormat2 switches the format to image before saving again.
        result.findViewById<View>(R.id.bgFormat2).performClick()
        result.findViewById<View>(R.id.save).performClick()
        // The image save is awaited with a fixed pause and a looper run, unlike the PDF save,
        // which is checked at once.
        Thread.sleep(300)
        idle()
        assertArrayEquals(image.readBytes(), File(documents, "scan.jpg").readBytes())
    }
}
