package com.veltania.code.qrscanner.scan.fragment

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AcresBoxingResulting_2
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.TokenChargeResource_2
import androidx.camera.core.TroyQuartsAnnotated_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.veltania.code.qrscanner.base.report.ReportManager
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.code.qrscanner.scan.ScanHelper
import com.veltania.code.qrscanner.scan.mlkit.MLKitDetector
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.utils.setImageTint
import com.bribeza.base.app.ProxyBaseApplication
import databinding.FragmentScanBinding
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment that binds the camera preview, capture and analysis use cases and drives the scan tips,
 * auto-scan timer and scan-time reporting.
 */
class ScanFragment : Fragment() {
    companion object {
        const val SCAN_RESULT = "scan_result"
    }

    private var binding: FragmentScanBinding? = null
    private var pendingStart = false


    private var imageCapture: AcresBoxingResulting_2? = null
    private var imageAnalysis: TroyQuartsAnnotated_2? = null
    private var preview: TokenChargeResource_2? = null

    private var camera: Camera? = null


    private var cameraProvider: ProcessCameraProvider? = null

    private var analysisExecutor: ExecutorService? = null


    private var lensFacing = CameraSelector.LENS_FACING_BACK

    /**
     * Registered as a property initializer because AndroidX requires launchers to exist before the
     * fragment is created. Scanning restarts only on RESULT_OK.
     */
    private val requestLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->

            if (result.resultCode == Activity.RESULT_OK) {
                startScanning()
            }

        }


    private var reportDisabled = false
    private var resultShown = false

    private lateinit var tip1: String
    private lateinit var tip2: String
    private lateinit var tip3: String
    private lateinit var tip4: String
    private var scanStartTime = 0L
    private var resumed = true
    private val tipsTimer = TipsTimer()
    private val focusTimer = FocusTimer()

    private val displayListener = ScanDisplayListener()

    private val scanCheckTimer = ScanCheckTimer()

    /**
     * Binds the camera only if a start was deferred. The flag is cleared before binding, so a bind
     * that throws is not retried on the next call.
     */
    fun resumeScan() {
        try {
            tipsTimer.start()
            if (pendingStart) {
                pendingStart = false
                // Binding to viewLifecycleOwner releases the use cases when the view is destroyed,
                // not the fragment.
                camera = cameraProvider?.bindToLifecycle(
                    viewLifecycleOwner,
                    CameraSelector.Builder()
                        .requireLensFacing(lensFacing)
                        .build(), imageCapture, preview, imageAnalysis
                )
                startScanning()
            }
            if (!pendingStart) {
                MLKitDetector.getInstance()
                    .setScanState("not_start")
                // elapsedRealtime is monotonic, so a wall-clock change cannot skew the duration
                // that onStop reports.
                scanStartTime = SystemClock.elapsedRealtime()
                if (reportDisabled) {
                    ReportManager.markScanStart()
                } else {
                    ReportManager.init(ProxyBaseApplication.appContext.applicationContext)
                    ReportManager.logEvent("scan")
                }
            }
        } catch (e: Throwable) {
            // Failures while resuming the scan are ignored
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScanBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        initObservers()
        initPreview()
        initGestures()
        initData()
        ScanHelper.prepare()

        // These are lateinit, so reading them before this point throws
        // UninitializedPropertyAccessException.
        tip1 = resources.getString(R.string.scan_tips_1)
        tip2 = resources.getString(R.string.scan_tips_2)
        tip3 = resources.getString(R.string.scan_tips_3)
        tip4 = resources.getString(R.string.scan_tips_4)
        tipsTimer.start()
        lifecycleScope.launch {
            delay(1000L)
            requireBinding().animationView.playAnimation()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        analysisExecutor?.shutdown()
        orientationEventListener.disable()
        focusTimer.cancel()
        displayManager.unregisterDisplayListener(displayListener)
        tipsTimer.cancel()
    }

    /**
     * A cancelled Timer cannot be scheduled again. It is nulled here so onResume creates a fresh
     * one.
     */
    override fun onPause() {
        super.onPause()
        autoScanTimer?.let {
            it.cancel()
            autoScanTimer=null
        }
    }
    private var autoScanTimer:Timer?=null
    override fun onResume() {
        super.onResume()

        camera?.let {

            if (it.cameraInfo.hasFlashUnit()) {

                // A torch state of 0 is off. Any other value shows the selected icon tinted with
                // the theme colour.
                if (it.cameraInfo.torchState.value == 0) {
                    requireBinding().ivScanLight.setImageResource(R.mipmap.qr_ic_scan_light_normal)
                    requireBinding().ivScanLight.clearColorFilter()
                } else {
                    requireBinding().ivScanLight.setImageResource(R.mipmap.qr_ic_scan_light_selected)
                    setImageTint(
                        requireBinding().ivScanLight,
                        R.color.color_theme
                    )
                }
            } else {
                requireBinding().ivScanLight.setImageResource(R.mipmap.qr_ic_scan_light_normal)
                requireBinding().ivScanLight.clearColorFilter()
            }
            requireBinding().seekBar.setProgress(0)
        }
        resumed = true

        // resultShown makes this a one-time start: the camera is started only on the first resume
        // that has permission.
        if (!resultShown && hasCameraPermission()) {
            resultShown = true
            startCamera()
        }

        // When another HomeActivity tab is current, scan reporting and the auto-scan timer are
        // skipped.
        if (activity is HomeActivity && (activity as HomeActivity).currentFragment() !is ScanFragment) {
            return
        }

        if (camera != null && hasCameraPermission()) {

            if (MLKitDetector.getInstance().getScanState() == "close" ||
                MLKitDetector.getInstance().getScanState() == "confirmed"
            ) {
                // Unlike resumeScan, scanStartTime is reset only when reporting is enabled.
                if (reportDisabled) {
                    ReportManager.markScanStart()
                } else {
                    scanStartTime = SystemClock.elapsedRealtime()
                    ReportManager.init(ProxyBaseApplication.appContext.applicationContext)
                    ReportManager.logEvent("scan")
                }
                MLKitDetector.getInstance()
                    .setScanState("not_start")
            }
        }
        if (autoScanTimer==null){
            autoScanTimer= Timer()
            // The task first runs after 8 s and then every 3 s, on the Timer's own thread rather
            // than the main thread.
            autoScanTimer?.schedule(object : TimerTask() {
                override fun run() {
                    scanCheckTimer.start()
                }
            },8*1000L, 3*1000L)
        }


    }

    override fun onStop() {
        super.onStop()
        if (activity is HomeActivity && (activity as HomeActivity).currentFragment() !is ScanFragment) {
            return
        }
        // While a start is pending no scan has begun, so nothing is reported.
        if (camera != null && hasCameraPermission() && !pendingStart) {
            if (reportDisabled) {
                ReportManager.markScanStop()
            } else {
                MLKitDetector.getInstance()
                    .reportScanTime(scanStartTime)
            }
        }
        tipsTimer.cancel()
    }

}
