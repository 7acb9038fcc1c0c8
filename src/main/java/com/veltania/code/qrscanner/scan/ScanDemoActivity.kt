/*
 * Runs a demo scan screen: a sample image with a looping scan line, an ad, then ML Kit decoding of
 * a bundled drawable. onCreate lays out the views, starts the animation and asks AdShowManager for
 * an ad. Scanning begins when the ad fails or is closed, or after five seconds if no ad was shown,
 * whichever comes first. The scanStarted flag lets only the first of these calls decode. After a
 * barcode is found, the activity waits two seconds, stores the scan data, opens ResultInfoActivity
 * and finishes itself.
 */
package com.veltania.code.qrscanner.scan

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.veltania.code.qrscanner.base.report.ScanReport
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.baseui.CommonActivity
import com.veltania.code.qrscanner.scan.mlkit.MLKitDetector
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.scanResult.ResultInfoActivity
import com.veltania.code.qrscanner.scanResult.ResultInfoView
import com.veltania.code.qrscanner.scanResult.bean.ScanSourceHolder
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.BarUtils
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.bribeza.base.app.AppBootstrap
import com.telsavio.telsavio.ad.listener.AdShowListener
import databinding.ActivityScanDemoBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanDemoActivity : CommonActivity() {

    companion object {
        const val SCAN_TYPE = "scan_type"

        fun start(context: Context, type: String) {
            val intent = Intent(context, ScanDemoActivity::class.java)
            intent.putExtra(SCAN_TYPE, type)
            context.startActivity(intent)
        }
    }

    /**
     * Read lazily from the launching Intent, so it may be null; only the value "ScanCode" swaps
     * the demo image.
     */
    private val scanType by lazy { intent.getStringExtra(SCAN_TYPE) }
    private lateinit var binding: ActivityScanDemoBinding
    private var animator: ObjectAnimator? = null
    private var job: Job? = null
    /**
     * Set true by onAdShowed, so the five-second timeout leaves scanning to the ad's close
     * callback.
     */
    private var adLoaded = false
    /**
     * Guards scanCode against the ad callbacks and the timeout, which can each call it.
     */
    private var scanStarted = false

    private fun initViews() {
        binding = ActivityScanDemoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        if (scanType == "ScanCode") {
            binding.demoImage.setBackgroundResource(R.mipmap.qr_img_demo_scan_code)
        }
    }

    private fun goToResult(barcode: Barcode) {
        val codeModel = ScanSourceHolder()
        codeModel.barcode = barcode
        codeModel.mode = 60
        codeModel.source = 1
        val row = ScanResult()
        row.rawString = barcode.rawValue.orEmpty()
        row.barcodeType = barcode.format
        row.isScan = true
        codeModel.result = row
        // The code is kept in the shared scan data; the result page gets the new row (id 0) in
        // the Intent and saves it.
        ScanDataHolder.getInstance().setSourceHolder(codeModel)
        // 跳转到结果页
        startActivity(
            Intent(
                this,
                ResultInfoActivity::class.java
            ).putExtra(ResultInfoView.EXTRA_SCAN_RESULT, row)
                .putExtra(ResultInfoView.EXTRA_SOURCE, 1)
        )
        finish()
    }

    private fun scanCode() {
        // Stays true after the first call even if decoding finds nothing or fails, so the scan
        // never reruns on this screen.
        if (scanStarted) return
        scanStarted = true
        // Stops the pending five-second timeout when an ad callback starts the scan first.
        job?.cancel()
        // Builds an android.resource URI of the form package/type/entry, which
        // InputImage.fromFilePath can open through the content resolver.
        val path = Uri.parse("android.resource://" +
                resources.getResourcePackageName(R.drawable.qr_code_demo) + '/' +
                resources.getResourceTypeName(R.drawable.qr_code_demo) + '/' +
                resources.getResourceEntryName(R.drawable.qr_code_demo))
        val scanner = MLKitDetector.getInstance()
        val inputImage = InputImage.fromFilePath(AppBootstrap.appContext, path)
        val task = scanner.barcodeScanner
            .process(inputImage)
        // An empty result shows the unknown-error toast and leaves the user on this screen.
        task.addOnSuccessListener { barcodes ->
            if (barcodes.isNotEmpty()) {
                ScanReport.logActionWithCategory("on_identify_success", "en_photo_identify")
                // Launched in lifecycleScope, so the two-second wait is cancelled if the activity
                // is destroyed first.
                lifecycleScope.launch {
                    delay(2000)
                    // Only the first detected barcode is passed on; any others are ignored.
                    goToResult(barcodes.first())
                }
            } else {
                ToastHelper.showToast(false, getString(R.string.unknown_error))
            }
        }.addOnFailureListener {
            it.printStackTrace()
        }
    }

    private fun startScanLineAnimation() {
        // Waits for a layout pass so demoImage.bottom holds its measured value before it is used
        // as the animation end.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Moves the line from 0 down to the image's bottom edge in 3000 ms at constant
                    // speed; repeatCount -1 repeats it without end, restarting from the top each
                    // time.
                    animator = ObjectAnimator.ofFloat(binding.scanLine, "translationY",
                        0f, binding.demoImage.bottom.toFloat()).apply {
                        duration = 3 * 1000L
                        interpolator = LinearInterpolator()
                        repeatCount = -1
                        repeatMode = ObjectAnimator.RESTART
                    }
                    animator?.start()
                    // Removing the listener after the first pass keeps later layouts from creating
                    // and starting more animators.
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        startScanLineAnimation()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, 0)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.backButton)

        AdShowManager.showAd(this, "ad_scenes_scan_demo_page", object : AdShowListener {
            override fun onAdShowed(adPlatform: String?, adType: String?, msg: String?) {
                adLoaded = true
            }

            // Clears the flag so the timeout would also try to scan; the scanStarted guard stops a
            // second decode.
            override fun onAdShowFailed(adPlatform: String?, adType: String?, errMsg: String?) {
                adLoaded = false
                scanCode()
            }

            // A shown ad starts the scan only once it is closed, since the timeout skips scanning
            // when adLoaded is true.
            override fun onAdClosed(adPlatform: String?, adType: String?, msg: String?) {
                scanCode()
            }
        })

        // Fall back to scanning if no ad has loaded within five seconds
        job = lifecycleScope.launch {
            delay(5000)
            if (!adLoaded) {
                scanCode()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animator repeats forever, so it is cancelled here to stop it running after the
        // activity is gone.
        animator?.cancel()
    }

}
