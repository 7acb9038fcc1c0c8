package com.veltania.code.qrscanner.scan

import adlistener.AdLoadListener
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.base.util.ActivityStarter
import com.veltania.code.qrscanner.baseui.CommonActivity
import com.veltania.code.qrscanner.scan.mlkit.MLKitDetector
import com.veltania.code.qrscanner.scan.viewmodel.ScanViewModel
import com.veltania.code.qrscanner.scanResult.ResultInfoActivity
import com.veltania.code.qrscanner.scanResult.bean.CodeModel
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.ShearSignerFootnote_2
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.telsavio.handler.handler.AdHandler
import com.telsavio.telsavio.util.HandlerUtil
import com.bribeza.base.app.ProxyBaseApplication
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

    private val scanType by lazy { intent.getStringExtra(SCAN_TYPE) }
    private lateinit var binding: ActivityScanDemoBinding
    private var animator: ObjectAnimator? = null
    private var job: Job? = null
    private var adLoaded = false

    private fun initViews() {
        binding = ActivityScanDemoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        // Only "ScanCode" replaces the demo image; any other value, or a missing extra, keeps the
        // layout's default.
        if (scanType == "ScanCode") {
            binding.demoImage.setBackgroundResource(R.mipmap.qr_img_demo_scan_code)
        }
    }

    private fun goToResult(barcode: Barcode) {
        val codeModel = CodeModel()
        codeModel.setBarcode(barcode)
        codeModel.setCodeType(60)
        codeModel.setSourceType(1)
        codeModel.setContent(barcode.BuddyRatingsForwards())
        // The result reaches the next page through the shared ScanViewModel instance, not through
        // the Intent.
        ScanViewModel.getInstance().setScanResult(codeModel)
        // 跳转到结果页
        ActivityStarter.start(
            this, Intent(
                this,
                ResultInfoActivity::class.java
            )
        )
        // Finishing here means Back from the result page skips this demo page.
        finish()
    }

    private fun scanCode() {
        // Cancels the five-second fallback so a scan already started by a failed ad load is not
        // run a second time.
        job?.cancel()
        val path = Uri.parse("android.resource://" +
                resources.getResourcePackageName(R.drawable.qr_code_demo) + '/' +
                resources.getResourceTypeName(R.drawable.qr_code_demo) + '/' +
                resources.getResourceEntryName(R.drawable.qr_code_demo))
        val scanner = MLKitDetector.getInstance()
        val inputImage = InputImage.fromFilePath(ProxyBaseApplication.appContext, path)
        val task = scanner.getBarcodeScanner()
            .process(inputImage)
        task.addOnSuccessListener { barcodes ->
            if (barcodes.isNotEmpty()) {
                EventReporter
                    .report("on_identify_success", "en_photo_identify")
                // Holds the result for two seconds before leaving the page.
                HandlerUtil.getMainHandler().postDelayed({
                    goToResult(barcodes.first())
                }, 2000)
            } else {
                // An empty result shows an error toast, while a failed task (below) only prints
                // the stack trace.
                ToastHelper.showToast(false, getString(R.string.unknown_error))
            }
        }.addOnFailureListener {
            it.printStackTrace()
        }
    }

    private fun startScanLineAnimation() {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Built only once layout has run, because demoImage.bottom is still 0 before
                    // then; the listener then removes itself so a single animator is created.
                    animator = ObjectAnimator.ofFloat(binding.scanLine, "translationY",
                        0f, binding.demoImage.bottom.toFloat()).apply {
                        duration = 3 * 1000L
                        interpolator = LinearInterpolator()
                        // -1 is ValueAnimator.INFINITE, so the line sweeps until onDestroy cancels
                        // it.
                        repeatCount = -1
                        repeatMode = ObjectAnimator.RESTART
                    }
                    animator?.start()
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        startScanLineAnimation()
        ShearSignerFootnote_2.FlipsSoloistSubmitted(this, false)
        ShearSignerFootnote_2.JsRecordCombined(this, 0)
        ShearSignerFootnote_2.FarsiMetricsPresentation(binding.backButton)

        AdHandler.loadAd(this, "ad_scenes_scan_demo_page", object :
            AdLoadListener {
            override fun onAdLoaded(
                caller: String?,
                scenesName: String?,
                tag: String?
            ) {
                adLoaded = true
            }

            override fun onAdFailed(
                caller: String?,
                scenesName: String?,
                error: String?
            ) {
                adLoaded = false
                scanCode()
            }

            override fun onAdShown(
                caller: String?,
                scenesName: String?,
                tag: String?
            ) {

            }
        })

        // Fall back to scanning if no ad has loaded within five seconds
        job = lifecycleScope.launch {
            // The scan only starts here if no ad has loaded by now.
            delay(5000)
            if (!adLoaded) {
                scanCode()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the endlessly repeating scan-line animation when the page is destroyed.
        animator?.cancel()
    }

}
