/*
 * Runs the camera scan page. Once the camera permission is granted, it binds CameraX preview,
 * capture and analysis use cases and sends each analysis frame through a brightness check and then
 * ML Kit barcode detection. A confirmed barcode opens a result page after a delay that depends on
 * VIP and ad state. The flags isScanEnabled, isResultsLocked, resultState and scanState decide
 * whether frames are used: a confirmed result locks the page, and onResume or returnToScan unlock
 * it through restartScan. The scan state in ScanPageViewModel selects the other modes: object,
 * text and count take a captured or album picture and pass it on, while the document button starts
 * the ML Kit document scanner. Several CountDownTimers and a java.util.Timer cycle the tips,
 * refocus the camera, count down on the fail page and run deferred restarts.
 */
package com.veltania.code.qrscanner.scan.fragment

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.hardware.display.DisplayManager
import android.media.Image
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.MeteringPoint
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.VibrateUtils
import com.bribeza.base.app.AppBootstrap
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import com.bribeza.cache.storage.CacheManager
import com.google.android.gms.ads.AdView
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.google.zxing.BarcodeFormat
import com.veltania.code.qrscanner.base.report.ScanReport
import com.veltania.code.qrscanner.QrScannerApplication
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.base.report.ClickReporter
import com.veltania.code.qrscanner.data.ScanTipsPreferences
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.database.viewmodel.DBViewModel
import com.veltania.code.qrscanner.drawer.BrowserToolbarActivity
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.code.qrscanner.home.HomeViewModel
import com.veltania.code.qrscanner.home.model.HomeScanState
import com.veltania.code.qrscanner.home.model.HomeUiState
import com.veltania.code.qrscanner.home.model.ScanCountType
import com.veltania.code.qrscanner.home.widget.PermissionBottomSheet
import com.veltania.code.qrscanner.purchase.PurchaseActivity
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scan.ScanDemoActivity
import com.veltania.code.qrscanner.scan.ScanHelpActivity
import com.veltania.code.qrscanner.scan.ScanHelper
import com.veltania.code.qrscanner.scan.mlkit.MLKitDetector
import com.veltania.code.qrscanner.scan.view.InputBarcodeBottomSheet
import com.veltania.code.qrscanner.scan.view.PresentationCallback
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.scan.viewmodel.ScanPageViewModel
import com.veltania.code.qrscanner.scanCount.ScanCountPhotoClipActivity
import com.veltania.code.qrscanner.scanResult.BatchScanResultActivity
import com.veltania.code.qrscanner.scanResult.ResultInfoActivity
import com.veltania.code.qrscanner.scanResult.ResultInfoView
import com.veltania.code.qrscanner.scanResult.bean.ScanSourceHolder
import com.veltania.code.qrscanner.scanText.ToTextCropActivity
import com.veltania.code.qrscanner.ui.LoadingMaskView
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.ui.YoloTextView
import com.veltania.code.qrscanner.utils.BarcodeFormatMapper
import com.veltania.code.qrscanner.utils.BitmapUtils
import com.veltania.code.qrscanner.utils.BarcodeGenerator
import com.veltania.code.qrscanner.utils.Status
import com.veltania.code.qrscanner.utils.isFastClick
import com.veltania.code.qrscanner.utils.openAppSettings
import com.veltania.code.qrscanner.widget.GuidePopup
import com.veltania.code.qrscanner.widget.MultiBarcodeChooseDialog
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.SkinManager
import com.telsavio.telsavio.ad.manager.InterstitialAdManager
import databinding.FragmentScanBinding
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment that binds the camera preview, capture and analysis use cases and drives the scan tips,
 * auto-scan timer and scan-time reporting. It also runs frame analysis, pinch zoom, centre
 * focusing, the album, typed-code, batch, text, object, count and document-scan entry points.
 */
class ScanFragment : Fragment() {
    companion object {
        const val SCAN_RESULT = "scan_result"

        /**
         * Reference ratios for aspectRatio, which picks whichever of the two is nearer to the
         * screen's long-to-short side ratio.
         */
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
        /**
         * Length of scanDelayTimer, which only restartScan starts. When it ends, a restart that
         * was deferred through restartPending runs.
         */
        private const val SCAN_TIMEOUT_MS = 3000L
        /**
         * Cached copy of cameraPermissionState. It stays 0 until the system dialog has answered
         * once, becomes 1 after the first denial and 3 after a grant.
         */
        private const val KEY_CAMERA_PERMISSION_STATE = "sp_key_scan_camera_permission_state"
        /**
         * Vibration after a scan is off unless this key has been stored as true, because
         * vibrateIfEnabled reads it with a default of false.
         */
        private const val KEY_SCAN_VIBRATE = "sp_key_scan_vibrate"
        /**
         * The success tone plays unless this key has been stored as false, because playScanSound
         * reads it with a default of true.
         */
        private const val KEY_SCAN_WARNING_TONE = "sp_key_scan_warning_tone"
        private const val KEY_INPUT_BARCODE_CLICKED = "sp_key_input_barcode_clicked"

        private const val RESULT_STATE_CLOSE = "close"
        private const val RESULT_STATE_CONFIRMED = "confirmed"

        /**
         * How long showViewBriefly keeps the mode-switch tip visible: one second, 1000 ms.
         */
        private val VIEW_HIDE_DELAY = TimeUnit.SECONDS.toMillis(1)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Callbacks that can fire after the view is
     * gone test this field instead of touching binding.
     */
    private var _binding: FragmentScanBinding? = null

    /**
     * Throws if called while the view binding is null, so it is only usable between
     * onCreateView and onDestroyView.
     */
    internal val binding: FragmentScanBinding
        get() = _binding!!

    /**
     * Set only by resetPreview just before resumeScan, so resumeScan rebinds the use cases. onStop
     * skips stopDetect while it is set.
     */
    private var pendingStart = false

    //-------camera start------
    private var imageCapture: ImageCapture? = null
    /**
     * Its targetRotation follows the physical device angle through orientationEventListener, while
     * imageCapture follows the display rotation through displayListener.
     */
    private var imageAnalysis: ImageAnalysis? = null
    private var preview: Preview? = null
    /**
     * Non-null once bindCameraUseCases or resumeScan has bound the use cases. Zoom, torch and
     * focus calls reach it through safe calls, so they do nothing before binding.
     */
    private var camera: Camera? = null
    /**
     * Fetched once. After that, onCameraProviderReady skips both the fetch and the binding, so a
     * second startCamera does not rebind.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * The single analysis thread. It is created in setupCameraListeners, must exist before
     * bindCameraUseCases, which reads it with !!, and is shut down in onDestroy.
     */
    private var cameraExecutor: ExecutorService? = null
    /**
     * Gates zoom from the seek bar. It becomes true after each bind and false in releaseCamera.
     */
    private var isCameraBound = false
    /**
     * Both bind calls select the camera by this value, and it is not reassigned in this class.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK

    /**
     * Scoped to the activity, so the scan state, UI state and tips flag are shared with anything
     * else using the same activity's ViewModelStore.
     */
    internal val scanViewModel: ScanPageViewModel by lazy {
        ViewModelProvider(requireActivity())[ScanPageViewModel::class.java]
    }
    /**
     * Its scanState LiveData is copied into scanViewModel by the observer in initObservers.
     * returnToScan posts to it to go back to code mode.
     */
    private val homeViewModel: HomeViewModel by createViewModelLazy(
        HomeViewModel::class,
        ActivityViewModelStoreProducer(this),
        factoryProducer = ActivityViewModelFactoryProducer(this)
    )
    /**
     * Receives one insertResult call per barcode in batch mode. Single results are not inserted
     * here.
     */
    private val dbViewModel: DBViewModel by createViewModelLazy(
        DBViewModel::class,
        OwnerViewModelStoreProducer(FragmentOwnerProducer(this))
    )

    /**
     * Created on first use and attached to binding.root by showLoadingMask. hideLoadingAndResume
     * removes it again, so the same instance is reused for each result.
     */
    private val loadingMask: LoadingMaskView by lazy {
        LoadingMaskView(requireContext())
    }

    /**
     * When true, resumeScan and onResume skip the scan-start report and, in onResume, the
     * start-time reset. bindCameraUseCases reports regardless of this flag.
     */
    private var reportDisabled = false
    /**
     * Delay before the result page when an interstitial is already cached. The ad is then shown
     * straight after the page starts.
     */
    private val adDelayMillis = 1000L
    /**
     * Set on the first onResume that finds the permission granted, so onResume starts the camera
     * only once. The permission callback starts the camera on its own.
     */
    private var resultShown = false

    /**
     * TipsTimer reads these four tips only after checking that tip4 is initialised, because
     * resumeScan can start that timer independently of onViewCreated.
     */
    private lateinit var tip1: String
    private lateinit var tip2: String
    private lateinit var tip3: String
    private lateinit var tip4: String
    /**
     * elapsedRealtime at the start of the current scan session. It is passed to
     * MLKitDetector.process and stopDetect, and renewed on each restart.
     */
    private var scanStartTime = 0L
    private var resumed = true
    /**
     * These timers are created with the fragment and outlive each view. Their callbacks either
     * check _binding or do not touch the view.
     */
    private val tipsTimer = TipsTimer()
    private val focusTimer = FocusTimer()
    private val scanCheckTimer = ScanCheckTimer()
    /**
     * Created in onResume and cancelled and cleared in onPause. It first fires 8 s after resume,
     * then every 3 s, on its own thread.
     */
    private var autoScanTimer: Timer? = null

    /**
     * Read from CacheManager once, when the fragment object is built. saveCameraPermissionState
     * keeps this field and the cache equal.
     */
    private var cameraPermissionState: Int = CacheManager.getInt(KEY_CAMERA_PERMISSION_STATE, 0)
    private var permissionGranted = false
    /**
     * Built in initGestures. onPreviewTouch passes every preview touch to it.
     */
    private var scaleDetector: ScaleGestureDetector? = null

    /**
     * The running scan; the demo actions and the text crop cancel it before leaving.
     */
    internal var scanJob: Job? = null
    /**
     * The delayed guide popup. showScanDemo cancels the previous job before scheduling a new one,
     * so at most one guide is pending.
     */
    private var scanDemoJob: Job? = null

    /**
     * The main frame gate, checked first in analyzeImage. Pinching, a taken result, the picker,
     * pauseScan and non-reading modes clear it; restartScan, onScaleEnd and a dismissed picker set
     * it again.
     */
    private var isScanEnabled = true
    /**
     * True from a confirmed result until restartScan runs. handleBarcodes drops confirmations
     * while it is set, and onResume calls restartScan when it finds it set.
     */
    private var isResultsLocked = false
    /**
     * Becomes RESULT_STATE_CONFIRMED once a barcode is taken. onChooseDialogDestroyed uses it to
     * tell a pick from a dismissal, and requestRestartScan uses it to decide whether to defer.
     */
    private var resultState = RESULT_STATE_CLOSE
    /**
     * Set by requestRestartScan while a confirmed result holds the lock, and consumed by
     * onScanDelayFinished.
     */
    private var restartPending = false
    /**
     * Read from ScanHelper in initViews and toggled only by onBatchModeClick. releaseCamera uses
     * it to choose which report to send.
     */
    private var isBatchMode = false

    /**
     * True only after releaseCamera has unbound a held camera. resetPreview rebinds only while it
     * is set.
     */
    private var isReleased = false
    private var previewStarted = false
    private var photoClicked = false

    /**
     * Drives updateScanTipText. MLKitDetector's DETECTING makes the tip alternate and DETECTED
     * pins the third tip; the close and confirmed values leave the text alone.
     */
    private var scanState: String = RESULT_STATE_CLOSE
    private var displayId: Int = -1

    /**
     * scannedBarcodes grows across batch detections, so the count shown is the running total.
     */
    private var scannedBarcodes = ArrayList<Barcode>()

    /**
     * Filled from scan_tips_1, scan_tips_2 and scan_tips_3 in initViews. updateScanTipText and
     * handleBarcodes switch tvScanTips between them.
     */
    private var scanTipText = ""
    private var scanTipTextAlt = ""
    private var detectedTipText = ""

    /**
     * On the fail page a 10 s countdown leads back to scanning.
     */
    private val hintTimer = object : CountDownTimer(10000L, 1000L) {

        // Integer division truncates, so the +1 shows the seconds rounded up: 9400 ms remaining
        // gives 9 + 1 = 10, and 400 ms gives 1.
        override fun onTick(millisUntilFinished: Long) {
            _binding?.clScanFail?.tvTapToReturn?.text = String.format(
                getString(R.string.home_return_scan),
                (millisUntilFinished / 1000).toInt() + 1
            )
        }

        override fun onFinish() {
            ScanReport.logAction("scan_fail_countdown_end")
            // 倒计时结束，恢复到扫描功能状态
            if (_binding != null) returnToScan()
        }
    }

    /**
     * Used for display listener registration in setupCameraListeners and unregistration in
     * onDestroy.
     */
    private val displayManager by lazy {
        requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    /**
     * Created on first use by setupCameraListeners and disabled in onDestroy. Worked example: an
     * angle of 100 falls in 45..134 and gives ROTATION_270, and 350 falls to the else branch and
     * gives ROTATION_0. The angle direction is reversed because the sensor angle and display
     * rotation turn opposite ways.
     */
    private val orientationEventListener by lazy {
        object : OrientationEventListener(requireContext()) {
            override fun onOrientationChanged(orientation: Int) {
                // The device reports ORIENTATION_UNKNOWN when lying flat. The last rotation set on
                // the analysis use case is kept.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return
                }
                // Map the device orientation to the closest display rotation
                val rotation = when (orientation) {
                    in 45 until 135 -> Surface.ROTATION_270
                    in 135 until 225 -> Surface.ROTATION_180
                    in 225 until 315 -> Surface.ROTATION_90
                    else -> Surface.ROTATION_0
                }
                // Only the analysis use case follows the device angle. Capture rotation is updated
                // from display changes instead.
                imageAnalysis?.targetRotation = rotation
            }
        }
    }

    /**
     * Registered with a null handler in setupCameraListeners, so its callbacks run on the thread
     * that registered it, and unregistered in onDestroy.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayChanged(displayId: Int) {
            // Both checks are needed because the listener lives longer than the view and the
            // preview may not be attached to a display.
            if (_binding != null && binding.previewView.display != null) {
                if (binding.previewView.display.displayId == displayId) {
                    val rotation = binding.previewView.display.rotation
                    imageCapture?.targetRotation = rotation
                }
            }
        }

        override fun onDisplayRemoved(displayId: Int) {}
    }

    /**
     * Registered as a field initialiser, so registration happens before the fragment is started,
     * as registerForActivityResult requires.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onCameraPermissionResult(isGranted)
        }

    /**
     * A null Uri means the picker was closed without a choice. onAlbumResult handles both
     * outcomes.
     */
    private val galleryLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            onAlbumResult(uri)
        }

    /**
     * The callback runs for every result, including a cancel: resume ads come back on, focus is
     * re-aimed at the centre, and a finished scan is read.
     */
    private val documentScannerLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            QrScannerApplication.allowHotSplash = true
            focusCenter()
            onDocumentScanResult(result)
        }

    /**
     * Built once on first use: gallery import allowed, full mode, JPEG pages.
     */
    internal val documentScanner: GmsDocumentScanner by lazy {
        val options = GmsDocumentScannerOptions.Builder()
            .setGalleryImportAllowed(true)
            .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
            .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_JPEG)
            .build()
        GmsDocumentScanning.getClient(options)
    }

    /**
     * The tick interval equals the length, so onTick has nothing to do and only onFinish matters.
     */
    private val scanDelayTimer = object : CountDownTimer(SCAN_TIMEOUT_MS, SCAN_TIMEOUT_MS) {
        override fun onTick(millisUntilFinished: Long) {
            // 不需要处理
        }

        override fun onFinish() {
            onScanDelayFinished()
        }
    }

    // Each run switches the tip text and restarts the timer.
    private val textBlinkTimer = object : CountDownTimer(1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            updateScanTipText()
        }
    }

    /**
     * Started by showLoading and cancelled by hideLoading and onDestroyView. The light layer shows
     * on the first tick and hides when the second ends. Both callbacks use binding directly.
     */
    private val loadingAnimationTimer = object : CountDownTimer(1000L, 1000L) {
        override fun onTick(p0: Long) {
            binding.ivLightLayer.visibility = View.VISIBLE
            binding.ivLightLayer.playAnimation()
        }

        override fun onFinish() {
            binding.ivLightLayer.pauseAnimation()
            binding.ivLightLayer.visibility = View.GONE
        }
    }

    /**
     * resetPreview sets pendingStart first so the use cases are rebound here. In either case
     * pendingStart is false by the second check, so scanning restarts, the detector returns to
     * NOT_START and the start time is renewed. Any Throwable, including one from bindToLifecycle,
     * is swallowed, and the steps already done are kept.
     */
    fun resumeScan() {
        try {
            tipsTimer.start()
            if (pendingStart) {
                pendingStart = false
                // Rebinds the use cases built in bindCameraUseCases without calling unbindAll
                // first. isReleased is true only after releaseCamera has already unbound
                // everything.
                camera = cameraProvider?.bindToLifecycle(
                    viewLifecycleOwner,
                    CameraSelector.Builder()
                        .requireLensFacing(lensFacing)
                        .build(), imageCapture, preview, imageAnalysis
                )
                isCameraBound = true
                isReleased = false
            }
            if (!pendingStart) {
                // Coming back to the tab undoes pauseScan, whether or not the camera was bound now.
                startScanning()
                MLKitDetector.getInstance().scanState = MLKitDetector.NOT_START
                scanStartTime = SystemClock.elapsedRealtime()
                if (!reportDisabled) {
                    ScanReport.logScanAction10(AppBootstrap.appContext.applicationContext)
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
        _binding = FragmentScanBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initPreview must run before any camera start, because bindCameraUseCases reads
     * cameraExecutor with !!. initData may show the permission sheet, whose grant starts the
     * camera.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        initObservers()
        initViewModelObservers()
        initPreview()
        initGestures()
        initData()
        ScanHelper.restoreCounters()

        tip1 = resources.getString(R.string.scan_tips_1)
        tip2 = resources.getString(R.string.scan_tips_2)
        tip3 = resources.getString(R.string.scan_tips_3)
        tip4 = resources.getString(R.string.scan_tips_4)
        tipsTimer.start()
        // lifecycleScope follows the fragment, not its view, so the delayed start of the scan bar
        // animation checks _binding in case the view went away within the second.
        lifecycleScope.launch {
            delay(1000L)
            _binding?.ivScanBar?.playAnimation()
        }

    }

    /**
     * loadingAnimationTimer uses binding without a null check, so it and hintTimer are cancelled
     * here before _binding is cleared. The skin observer is removed for the same reason.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SkinManager.instance.deleteObserver(skinObserver)
        hintTimer.cancel()
        loadingAnimationTimer.cancel()
        _binding = null
    }

    /**
     * Releases resources that live for the whole fragment and span several views: the analysis
     * executor, the orientation and display listeners, and the focus and tips timers.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor?.shutdown()
        orientationEventListener.disable()
        focusTimer.cancel()
        displayManager.unregisterDisplayListener(displayListener)
        tipsTimer.cancel()
    }

    /**
     * The Timer is nulled so onResume builds a new one, because a cancelled java.util.Timer cannot
     * schedule again.
     */
    override fun onPause() {
        super.onPause()
        autoScanTimer?.let {
            it.cancel()
            autoScanTimer = null
        }
    }

    override fun onResume() {
        super.onResume()

        // The torch may have changed while away, so its icon is read again. Resetting the seek bar
        // to 0 fires onProgressChanged, which sets linear zoom 0 when a camera is bound.
        camera?.let {
            updateLightIcon()
            binding.seekBar.progress = 0
        }
        resumed = true
        // Back from a result page: the result lock is lifted and scanning goes on.
        if (isResultsLocked) {
            restartScan()
        }

        // From onResume the camera starts only once. A missing permission brings back the denied
        // layout on every resume.
        if (!resultShown && hasCameraPermission()) {
            resultShown = true
            startCamera()
        } else if (!hasCameraPermission()) {
            showPermissionDeniedUi()
        }

        // Under HomeActivity, the remaining steps run only while this fragment is the current tab.
        if (activity is HomeActivity && (activity as HomeActivity).currentFragment !is ScanFragment) {
            return
        }

        if (camera != null && hasCameraPermission()) {

            // A detector left in CLOSE or CONFIRMED returns to NOT_START so a new session begins.
            // The start time and report are renewed only when reporting is enabled.
            if (MLKitDetector.getInstance().scanState == MLKitDetector.CLOSE ||
                MLKitDetector.getInstance().scanState == MLKitDetector.CONFIRMED
            ) {
                if (!reportDisabled) {
                    scanStartTime = SystemClock.elapsedRealtime()
                    ScanReport.logScanAction10(AppBootstrap.appContext.applicationContext)
                }
                MLKitDetector.getInstance().scanState = MLKitDetector.NOT_START
            }
        }
        // Worked timing: the first run comes 8 s after resume, then every 3 s. Each run posts
        // updateScanTipText to the main thread through ScanCheckTimer.
        if (autoScanTimer == null) {
            autoScanTimer = Timer()
            autoScanTimer?.schedule(object : TimerTask() {
                override fun run() {
                    scanCheckTimer.start()
                }
            }, 8 * 1000L, 3 * 1000L)
        }
    }

    /**
     * Stops detection timing only for the scan tab, and not while a rebind is pending.
     */
    override fun onStop() {
        super.onStop()
        if (activity is HomeActivity && (activity as HomeActivity).currentFragment !is ScanFragment) {
            return
        }
        if (camera != null && hasCameraPermission() && !pendingStart) {
            MLKitDetector.getInstance().stopDetect(scanStartTime)
        }
        tipsTimer.cancel()
    }

    // ---------------------------------------------------------------- set-up

    private fun initViews() {
        // Top padding equal to the status bar height keeps the title row below the status bar.
        binding.clTitle.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        scanTipText = getString(R.string.scan_tips_1)
        scanTipTextAlt = getString(R.string.scan_tips_2)
        detectedTipText = getString(R.string.scan_tips_3)
        // Both branches empty scannedBarcodes. Only batch mode also clears the results saved in
        // ScanDataHolder, and only single mode hides the batch result bar.
        isBatchMode = ScanHelper.isBatchScan()
        if (isBatchMode) {
            scannedBarcodes.clear()
            ScanDataHolder.getInstance().clearScanResults()
        } else {
            binding.batchScanResult.root.visibility = View.INVISIBLE
            scannedBarcodes.clear()
        }
        binding.ivBatchScan.setImageResource(
            if (isBatchMode) R.mipmap.qr_ic_scan_pro else R.mipmap.qr_ic_scan_default
        )
        initProStatus()
        initBannerAds()
    }

    /**
     * permissionGranted and the scan layout follow the current grant. With state 1 or 3 only the
     * denied layout shows, and its button then chooses between the system dialog and app settings.
     */
    private fun initData() {
        updateHelpIcon()
        if (hasCameraPermission()) {
            permissionGranted = true
            showScanUi()
        } else {
            showPermissionDeniedUi()
            // Never asked yet: the sheet explains the camera before the system asks.
            if (cameraPermissionState == 0) {
                showPermissionSheet()
            }
        }
    }

    private fun showPermissionSheet() {
        // The sheet needs an activity for its fragment manager, so nothing shows when the fragment
        // is detached.
        activity?.let { safeActivity ->
            val bottomSheet = PermissionBottomSheet.newInstance()
            bottomSheet.setListener(object : PresentationCallback {
                override fun positiveCallback(data: String) {
                    // The sheet dismisses itself before the system permission dialog is launched.
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                }

                override fun onCancel() {
                    bottomSheet.dismiss()
                }
            })
            bottomSheet.show(safeActivity.supportFragmentManager, PermissionBottomSheet.TAG)
        }
    }

    private fun initPreview() {
        setupCameraListeners()
    }

    /**
     * Creates the analysis executor at most once. It is called from initPreview each time a view
     * is created.
     */
    private fun setupCameraListeners() {
        if (cameraExecutor == null) cameraExecutor = Executors.newSingleThreadExecutor()
        displayManager.registerDisplayListener(displayListener, null)
        orientationEventListener.enable()
    }

    private fun initGestures() {
        scaleDetector = ScaleGestureDetector(
            requireContext(),
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                var maxZoom = 0f
                var minZoom = 0f

                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    // Without a bound camera and its zoom state, returning false rejects the
                    // gesture, so onScale is not called for it.
                    maxZoom = camera?.cameraInfo?.zoomState?.value?.maxZoomRatio ?: return false
                    minZoom = camera?.cameraInfo?.zoomState?.value?.minZoomRatio ?: return false
                    // Frames are ignored while pinching. onScaleEnd turns scanning back on.
                    isScanEnabled = false
                    return super.onScaleBegin(detector)
                }

                // Pinch changes the zoom ratio, capped at the maximum, and mirrors it on the zoom seek bar
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    val zoomState = camera?.cameraInfo?.zoomState?.value
                    if (zoomState != null) {
                        // Each event adds (scaleFactor − 1) × minZoom × 2 to the current ratio.
                        // With minZoom 1 and a factor of 1.1 the ratio grows by 0.2. Only the top
                        // is clamped here.
                        var zoom = zoomState.zoomRatio + (detector.scaleFactor - 1) * minZoom * 2
                        if (zoom > maxZoom) {
                            zoom = maxZoom
                        }
                        camera?.cameraControl?.setZoomRatio(zoom)
                        // The ratio is mapped back to 0..100: ratio 3 in a 1..5 range gives (3 −
                        // 1) / (5 − 1) × 100 = 50. Setting progress fires onProgressChanged, which
                        // also calls setLinearZoom with progress / 100 while bound.
                        binding.seekBar.progress =
                            ((zoom - minZoom) / (maxZoom - minZoom) * 100).toInt()
                        return true
                    }
                    return false
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    super.onScaleEnd(detector)
                    isScanEnabled = true
                }
            })
    }

    /**
     * One shared listener dispatches by view identity for the eight views in the array. The
     * remaining views get their own handlers further down.
     */
    private fun initListeners() {
        binding.ivScanHelp.setOnClickListener { onScanHelpClick(it) }
        binding.guidelineImage.setOnClickListener { onGuidelineClick(it) }
        arrayOf(
            binding.ivScanLight,
            binding.ivScanEnlarge,
            binding.ivScanShrink,
            binding.clPermissionDeny.goSettingButton,
            binding.ivBarCode,
            binding.llBarCode,
            binding.btnPurchase,
            binding.clScanFail.tvTapToReturn
        ).forEach { view ->
            view.setOnClickListener {
                when (it) {
                    binding.ivScanLight -> {
                        toggleFlash(binding.ivScanLight)
                    }

                    binding.clScanFail.tvTapToReturn -> {
                        ScanReport.logAction("click_scan_fail_return")
                        returnToScan()
                    }

                    binding.clPermissionDeny.goSettingButton -> {
                        // Once the rationale is no longer shown after an earlier request, the
                        // permission can only be granted from the app settings.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) || cameraPermissionState == 0
                        ) {
                            // Used on the first request, or while the system still shows a
                            // rationale. In both cases the system dialog can still appear.
                            permissionLauncher.launch(Manifest.permission.CAMERA)
                            ScanReport.logAction("show_camera_permission_dialog")
                        } else {
                            openAppSettings()
                        }
                    }

                    binding.ivScanShrink -> {
                        changeZoom(false)
                    }

                    binding.ivScanEnlarge -> {
                        changeZoom(true)
                    }

                    binding.ivBarCode, binding.llBarCode -> {
                        ScanReport.logInputCode()
                        CacheManager.put(KEY_INPUT_BARCODE_CLICKED, true)
                        showInputBarcodeSheet()
                    }

                    binding.btnPurchase -> {
                        PurchaseActivity.start(requireActivity(), "main")
                    }
                }
            }
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 0..100 becomes linear zoom 0..1, so 40 gives 0.4. Changes are ignored
                // until a camera is bound.
                if (isCameraBound) {
                    camera?.cameraControl?.setLinearZoom(progress / 100F)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                context?.let { ClickReporter.logClick(it, "drag_scan_zoom") }
            }
        })

        binding.scanCode.setOnClickListener { onTabScanCodeClick(it) }
        binding.scanObj.setOnClickListener { onTabScanObjectClick(it) }
        binding.scanText.setOnClickListener { onTabScanTextClick(it) }
        binding.scanCount.setOnClickListener { onTabScanCountClick(it) }
        binding.llScanPhoto.setOnClickListener { onGalleryClick(it) }
        binding.lightContainer.setOnClickListener { onScanObjectLightClick(it) }
        binding.woodCount.setOnClickListener { onWoodTabClick(it) }
        binding.coinsCount.setOnClickListener { onCoinsClick(it) }
        binding.pictureBtn.setOnClickListener { onCaptureClick(it) }
        binding.pdfScan.setOnClickListener { onScanDocClick(it) }
        binding.ivBatchScan.setOnClickListener { onBatchModeClick(it) }
        binding.batchScanResult.root.setOnClickListener { onBatchClick(it) }
        binding.clScanFail.tvScanDemo.setOnClickListener { onGuideClick(it) }
        // Preview touches go only to the pinch detector, and its result becomes the listener's
        // consumed flag.
        binding.previewView.setOnTouchListener { v, event -> onPreviewTouch(v, event) }
    }

    private fun initObservers() {
        homeViewModel.scanState.observe(viewLifecycleOwner) { state ->
            // 监听扫描模式切换
            scanViewModel.updateScanState(state)
            // 非文字扫描模式时取消任务
            if (state != HomeScanState.ScanText) {
                scanJob?.cancel()
            }
        }

        // Any state other than a fail or a denied permission shows the scanning layout.
        scanViewModel.getUiState().observe(viewLifecycleOwner) { state ->
            when (state) {
                HomeUiState.SCAN -> onScanning()
                HomeUiState.SCAN_FAIL -> onScanFailed()
                HomeUiState.PERMISSION_DENY -> onPermissionDenied()
                else -> onScanning()
            }
        }

        // Added for each new view, matching the deleteObserver call in onDestroyView.
        SkinManager.instance.addObserver(skinObserver)
    }

    /**
     * Told on every skin change while the view exists; removed in onDestroyView.
     */
    private val skinObserver = java.util.Observer { _, _ ->
        activity?.runOnUiThread {
            // The observer can be told after the view is gone, so the task posted to the UI thread
            // checks _binding again.
            if (_binding == null) return@runOnUiThread
            context?.let {
                // The title is white while the camera permission is held and color_111111
                // otherwise, so a skin change keeps the colour that matches the current
                // permission state.
                binding.tvScan.setTextColor(
                    ContextCompat.getColor(
                        it, if (hasCameraPermission()) R.color.white else R.color.color_111111
                    )
                )
            }
            // The animation is restarted so the new skin's colours show at once.
            binding.ivScanBar.playAnimation()
        }
    }

    private fun initViewModelObservers() {

        scanViewModel.getScanTipsVisible().observe(viewLifecycleOwner, Observer {
            // Guidelines show only while the flag is on and the mode is not code scanning. The off
            // icon is set while they are on.
            binding.guidelineGroup.visibility =
                if (it && scanViewModel.getScanState().value != HomeScanState.ScanCode) View.VISIBLE else View.GONE
            binding.guidelineImage.setImageResource(
                if (it) R.drawable.xs_ic_assist_wire_off else R.drawable.xs_ic_assist_wire_on
            )
        })

        scanViewModel.getScanState().observe(viewLifecycleOwner, Observer {
            // Sets one visibility per mode for the backgrounds and tab underlines. The picture
            // button shows only outside code mode, and the torch button only in code or count mode
            // with permission. This observer only ever hides the zoom bar.
            binding.bgScanCode.visibility = if (it == HomeScanState.ScanCode) View.VISIBLE else View.GONE
            binding.bgScanObj.visibility = if (it == HomeScanState.ScanObject) View.VISIBLE else View.GONE
            binding.bgScanCount.visibility = if (it == HomeScanState.ScanCount) View.VISIBLE else View.GONE
            binding.bgScanText.visibility = if (it == HomeScanState.ScanText) View.VISIBLE else View.GONE

            binding.guidelineImage.visibility = if (it != HomeScanState.ScanCode) View.VISIBLE else View.GONE
            binding.scanArs.visibility = if (it == HomeScanState.ScanCode) View.VISIBLE else View.INVISIBLE
            binding.pictureBtn.visibility = if (it == HomeScanState.ScanCode) View.GONE else View.VISIBLE
            binding.lightContainer.visibility = if (it != HomeScanState.ScanCount) View.VISIBLE else View.GONE
            binding.devCount.visibility = if (it == HomeScanState.ScanCount) View.VISIBLE else View.GONE

            binding.ivScanLight.visibility =
                if ((it == HomeScanState.ScanCode || it == HomeScanState.ScanCount) && hasCameraPermission()
                ) View.VISIBLE else View.GONE
            if (it != HomeScanState.ScanCode) {
                binding.seekBar.visibility = View.GONE
            }

            binding.tabLineScanCode.visibility = if (it == HomeScanState.ScanCode) View.VISIBLE else View.GONE
            binding.tabLineScanObject.visibility = if (it == HomeScanState.ScanObject) View.VISIBLE else View.GONE
            binding.tabLineScanText.visibility = if (it == HomeScanState.ScanText) View.VISIBLE else View.GONE
            binding.tabLineScanCount.visibility = if (it == HomeScanState.ScanCount) View.VISIBLE else View.GONE

            // The tips flag has no value until something sets it. The null check keeps the
            // Boolean cast from failing on the first scan state.
            if (scanViewModel.getScanTipsVisible().value != null) {
                binding.guidelineGroup.visibility =
                    if (scanViewModel.getScanTipsVisible().value as Boolean && it != HomeScanState.ScanCode) View.VISIBLE else View.GONE
            }

            // Frame reading follows the mode. The call is made for every state, so a mode switch
            // also recomputes isScanEnabled from the lock.
            onScanModeChanged(it == HomeScanState.ScanCode || it == HomeScanState.ScanText)
        })

        // Object identification results. Loading shows the mask and the light animation, and an
        // error only hides them. A non-blank URL opens the in-app browser with its ad scenes and
        // then shows the search-by-photo ad.
        scanViewModel.getResultUrl().observe(viewLifecycleOwner, Observer {
            when {
                it.status == Status.LOADING -> {
                    showLoading()
                }

                it.status == Status.ERROR -> {
                    hideLoading()
                }

                it.status == Status.SUCCESS -> {
                    hideLoading()

                    val url = it.data

                    // An empty or whitespace-only URL only clears the loading state and opens
                    // nothing.
                    if (url != null && url.trim().isNotEmpty()) {
                        BrowserToolbarActivity.start(
                            requireActivity(),
                            "Identify",
                            url,
                            false,
                            true,
                            "ad_scenes_identify_result",
                            "ad_scenes_identify_result"
                        )
                        AdShowManager.showAd(requireActivity(), "ad_scenes_result_search_by_photo")
                    }
                }
            }
        })

        // Any other count type leaves both selection markers as they are.
        scanViewModel.getScanCountType().observe(viewLifecycleOwner, Observer {
            if (it == ScanCountType.Wood) {
                binding.woodSelected.visibility = View.VISIBLE
                binding.coinsSelected.visibility = View.GONE
            } else if (it == ScanCountType.Coins) {
                binding.woodSelected.visibility = View.GONE
                binding.coinsSelected.visibility = View.VISIBLE
            }
        })
    }

    /**
     * The label is set from the current VIP status, then again on each change of getVipState. The
     * observer reads obtainVipStatus again rather than using the emitted value.
     */
    private fun initProStatus() {
        binding.apply {
            val vipState = VipInfoManager.getInstance().obtainVipStatus()
            tvScanText.text = if (vipState) "To text" else "To text (Pro)"
            VipInfoManager.getInstance().getVipState().observe(viewLifecycleOwner) {
                val isVip = VipInfoManager.getInstance().obtainVipStatus()
                tvScanText.text = if (isVip) "To text" else "To text (Pro)"
            }
        }
    }

    /**
     * A non-VIP user gets the banner loaded once here. The observer loads it again only when it
     * was hidden, so losing VIP brings the banner back. VIP hides both the banner and the purchase
     * button.
     */
    private fun initBannerAds() {
        binding.adViewContainer.visibility =
            if (VipInfoManager.getInstance().obtainVipStatus()) View.GONE else View.VISIBLE
        if (binding.adViewContainer.visibility == View.VISIBLE) loadBanner()
        VipInfoManager.getInstance().getVipState().observe(viewLifecycleOwner) { isVip ->
            if (isVip) {
                binding.adViewContainer.visibility = View.GONE
                binding.btnPurchase.visibility = View.GONE
                return@observe
            }
            if (binding.adViewContainer.visibility != View.VISIBLE) {
                loadBanner()
                binding.adViewContainer.visibility = View.VISIBLE
            }
            binding.btnPurchase.visibility = View.VISIBLE
        }
    }

    /**
     * Each call builds a new AdView on the application context and pairs the banner placement name
     * with its ad scene.
     */
    private fun loadBanner() {
        ("banner_scan" to "ad_scenes_home_scan").let { pair ->
            BannerAdManager.loadBanner(
                AdView(AppBootstrap.appContext),
                binding.adViewContainer,
                BannerAdManager.getAdSize(activity),
                AdConstants.Banner.getUnitId(),
                pair.first,
                pair.second
            )
        }
    }

    // ---------------------------------------------------------------- camera

    private fun hasCameraPermission(): Boolean {
        // A fragment without a context reports false, because the permission cannot be checked.
        val context = context ?: return false
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun saveCameraPermissionState(state: Int) {
        this.cameraPermissionState = state
        CacheManager.put(KEY_CAMERA_PERMISSION_STATE, state)
    }

    /**
     * A grant stores state 3 and starts the camera at once. A denial moves the state from 0 to 1
     * only once, so later denials keep 1. From state 1 the settings button opens app settings once
     * the system stops offering a rationale.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            ScanReport.logAction("on_camera_permission_success")
            permissionGranted = true
            showScanUi()
            saveCameraPermissionState(3)
            startCamera()
        } else {
            val state = cameraPermissionState
            if (state == 0) {
                saveCameraPermissionState(state + 1)
            }
            Toast.makeText(context, getString(R.string.permission_deny), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The provider listener runs on the main executor, because CameraX requires bindToLifecycle to
     * be called on the main thread.
     */
    private fun startCamera() {
        val app = AppBootstrap.appContext
        val cameraProviderFuture = ProcessCameraProvider.getInstance(app)
        cameraProviderFuture.addListener(
            { onCameraProviderReady(cameraProviderFuture) },
            ContextCompat.getMainExecutor(app)
        )
    }

    // Runs once the camera provider future has completed.
    private fun onCameraProviderReady(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // Only a null provider leads to a fetch and a bind. Once it is set, later startCamera
        // calls return without binding again.
        if (cameraProvider == null) {
            try {
                cameraProvider = cameraProviderFuture.get()
                bindCameraUseCases()
            } catch (e: Exception) {
                ToastHelper.showToast(false, getString(R.string.camera_initialization_failed))
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns CameraX AspectRatio values by number: 0 for RATIO_4_3 and 1 for RATIO_16_9,
     * whichever is nearer. A 1080×2400 screen gives 2.22, nearer 16/9 (1.78) than 4/3, so 1. A
     * 1080×1440 screen gives exactly 4/3, so 0. Ties go to 4:3.
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        return if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            0
        } else {
            1
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("UnsafeOptInUsageError")
    private fun bindCameraUseCases() {
        // Preview and analysis share this aspect ratio, while capture keeps CameraX's default
        // ratio.
        val screenAspectRatio = aspectRatio(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        // A preview not yet attached to a display has no rotation, so ROTATION_0 is used. The
        // orientation and display listeners update the rotation afterwards.
        val rotation = binding.previewView.display?.rotation ?: Surface.ROTATION_0
        preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetRotation(rotation)
            .build()

        imageAnalysis = ImageAnalysis.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        // The analyzer is attached before the provider check; with no provider, these use cases
        // are built but never bound.
        imageAnalysis?.setAnalyzer(cameraExecutor!!, analyzer)
        cameraProvider ?: run {
            ToastHelper.showToast(false, getString(R.string.camera_initialization_failed))
            return
        }
        try {
            // Must unbind the use cases before rebinding them.
            cameraProvider?.unbindAll()
            // The order of use cases in this call does not matter to bindToLifecycle. Binding to
            // viewLifecycleOwner unbinds them when the view is destroyed.
            camera = cameraProvider?.bindToLifecycle(
                viewLifecycleOwner,
                CameraSelector.Builder().requireLensFacing(lensFacing).build(),
                preview,
                imageAnalysis,
                imageCapture
            )
            isCameraBound = true
            isReleased = false
            previewStarted = true
            preview?.setSurfaceProvider(ScanSurfaceProvider(this))
            // Refocusing every 5 s starts only after a successful bind. FocusTimer keeps running
            // until onDestroy.
            focusTimer.start()

            // 尝试直接扫描: the home page was opened straight on the scan tab (launch source 6003).
            if ((activity as? HomeActivity)?.intent?.getIntExtra("home_activity_launch_src", -1) == 6003) {
                startScanning()
            }

            // This path reports the scan start even when reportDisabled is set, unlike resumeScan
            // and onResume.
            MLKitDetector.getInstance().scanState = MLKitDetector.NOT_START
            scanStartTime = SystemClock.elapsedRealtime()
            ScanReport.logScanAction10(AppBootstrap.appContext.applicationContext)
        } catch (exc: Exception) {
            // No camera on this device: the scan page stays, the album and typed code still work.
            exc.printStackTrace()
        }
    }

    /**
     * Frames of the analysis use case; also the way a frame reaches the scan without a camera.
     */
    internal val analyzer = ScanFragmentCameraDelegate(this)

    /**
     * Each surface request of the preview goes to the preview view.
     */
    fun onSurfaceRequested(request: SurfaceRequest) {
        // The request is passed on only while the view exists.
        _binding?.previewView?.surfaceProvider?.onSurfaceRequested(request)
    }

    fun releaseCamera() {
        // Unbinding and reporting happen only when a camera is bound, and isReleased becomes
        // true only in that case. The timer is cancelled either way.
        camera?.let {
            isReleased = true
            isCameraBound = false
            cameraProvider?.unbindAll()
            // binding is used directly here, so a held camera can only be released while the view
            // exists.
            binding.ivScanLight.setImageResource(R.mipmap.qr_ic_scan_light_normal)
            if (isBatchMode) {
                ScanReport.logContinuousScanDone()
            } else {
                MLKitDetector.getInstance().stopDetect(scanStartTime)
            }
        }
        scanDelayTimer.cancel()
    }

    fun isNotReleased() = !isReleased

    /**
     * Reports whether the batch result bar is showing, and false when there is no view.
     */
    fun isResultViewVisible(): Boolean {
        return _binding?.let {
            binding.batchScanResult.root.visibility == View.VISIBLE
        } ?: false
    }

    /**
     * Clears the preview's pause state and rebinds the camera if it was released.
     */
    internal fun resetPreview() {
        // Does nothing before the first bind, when there is no provider, and nothing while the
        // camera is still bound.
        if (isReleased && cameraProvider != null) {
            pendingStart = true
            resumeScan()
        }
    }

    // Focuses, meters exposure and white balance on the upper centre of the screen for 5 seconds
    private fun focusCenter() {
        val control: CameraControl? = camera?.cameraControl
        // Points are given in screen pixels to a factory of the same screen size, so they
        // normalise to the 0..1 range.
        val factory: MeteringPointFactory = SurfaceOrientedMeteringPointFactory(
            ScreenUtils.getScreenWidth().toFloat(),
            ScreenUtils.getScreenHeight().toFloat()
        )
        val halfHeight = ScreenUtils.getScreenHeight() / 2
        // Worked point: on a 1080×2400 screen halfHeight is 1200 and the point is at (540, 1200 −
        // 120 = 1080), 10% of half the height above the centre.
        val meteringPoint: MeteringPoint = factory.createPoint(
            (ScreenUtils.getScreenWidth() / 2).toFloat(),
            halfHeight.toFloat() - (halfHeight * 0.1).toFloat()
        )
        // flags: 1 = AF, 2 = AE, 4 = AWB
        val autoFocusAction: FocusMeteringAction =
            FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AF)
                .addPoint(meteringPoint, FocusMeteringAction.FLAG_AE)
                .addPoint(meteringPoint, FocusMeteringAction.FLAG_AWB)
                .setAutoCancelDuration(5L, TimeUnit.SECONDS)
                .build()
        // Any running action is cancelled before the new one starts, so each refocus replaces the
        // last.
        control?.cancelFocusAndMetering()
        control?.startFocusAndMetering(autoFocusAction)
    }

    /**
     * Steps of 10 are clamped to the bar's range: 95 + 10 gives 100 and 5 − 10 gives 0. Setting
     * progress fires the seek bar listener, which applies the zoom.
     */
    private fun changeZoom(toMax: Boolean) {
        var currentProgress = binding.seekBar.progress
        currentProgress = if (toMax) {
            if (currentProgress + 10 >= 100) 100 else currentProgress + 10
        } else {
            if (currentProgress - 10 <= 0) 0 else currentProgress - 10
        }
        binding.seekBar.progress = currentProgress
        context?.let { ClickReporter.logClick(it, "click_scan_zoom") }
    }

    private fun toggleFlash(view: ImageView) {
        // A torch state of OFF means this tap turns it on. Any other value, including none yet,
        // turns it off.
        if (camera?.cameraInfo?.hasFlashUnit() == true) {
            val flashOn = camera?.cameraInfo?.torchState?.value == TorchState.OFF
            camera?.cameraControl?.enableTorch(flashOn)
            if (flashOn) {
                view.setImageResource(R.mipmap.qr_ic_scan_light_selected)
                setImageTint(view, R.color.color_theme)
                ClickReporter.logClick(view.context, "open_flashlight")
            } else {
                view.setImageResource(R.mipmap.qr_ic_scan_light_normal)
                view.clearColorFilter()
                ClickReporter.logClick(view.context, "close_flashlight")
            }
        } else {
            ToastHelper.showToast(false, getString(R.string.flash_is_not_available))
        }
    }

    /**
     * Mirrors the torch state on the code-mode button only. Devices without a flash always get the
     * normal icon with no tint.
     */
    private fun updateLightIcon() {
        if (camera?.cameraInfo?.hasFlashUnit() == true) {
            if (camera?.cameraInfo?.torchState?.value == TorchState.OFF) {
                binding.ivScanLight.setImageResource(R.mipmap.qr_ic_scan_light_normal)
                binding.ivScanLight.colorFilter = null
            } else {
                binding.ivScanLight.setImageResource(R.mipmap.qr_ic_scan_light_selected)
                setImageTint(binding.ivScanLight, R.color.color_theme)
            }
            return
        }
        binding.ivScanLight.setImageResource(R.mipmap.qr_ic_scan_light_normal)
        binding.ivScanLight.colorFilter = null
    }

    /**
     * Object mode has its own torch button, which uses the same toggleFlash.
     */
    private fun onScanObjectLightClick(view: View) {
        playClickAnimation(binding.ivScanObjectLight)
        toggleFlash(binding.ivScanObjectLight)
    }

    private fun onPreviewTouch(view: View, event: MotionEvent): Boolean {
        return scaleDetector?.onTouchEvent(event) ?: false
    }

    // ---------------------------------------------------------------- analysis

    /**
     * One camera frame: brightness for the low-light hint, then barcode detection while the page
     * is in code mode. The frame is closed on every path.
     */
    fun analyzeImage(imageProxy: ImageProxy) {
        // Disabled frames are closed at once. With the keep-only-latest strategy, the next frame
        // arrives only after the current one is closed.
        if (!isScanEnabled) {
            imageProxy.close()
            return
        }
        // Frames that arrive while another home tab is shown are dropped.
        val homeActivity = activity as? HomeActivity
        if (homeActivity != null && homeActivity.currentFragment !is ScanFragment) {
            imageProxy.close()
            return
        }
        // Brightness is measured in every mode and before the mode check, but the hint changes
        // only in code mode.
        calculateBrightness(imageProxy)

        val mediaImage: Image = imageProxy.image ?: run {
            imageProxy.close()
            return
        }
        val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        // Only code mode goes on to detection. Frames in the other modes stop here.
        if (scanViewModel.getScanState().value != HomeScanState.ScanCode) {
            imageProxy.close()
            return
        }
        // toBitmap copies the pixels into a new Bitmap, so the result image stays usable after the
        // frame is closed. On confirm with no activity the frame is closed at once; otherwise
        // handleBarcodes is responsible for closing it.
        val bitmap: Bitmap = imageProxy.toBitmap()
        // The frame is closed in every callback, so it is released whatever the detection outcome.
        MLKitDetector.getInstance().process(
            scanStartTime,
            inputImage,
            doOnDetecting = {
                scanState = MLKitDetector.DETECTING
                imageProxy.close()
            },
            doOnDetected = {
                scanState = MLKitDetector.DETECTED
                imageProxy.close()
            },
            doOnConfirm = { barcodes ->
                activity?.runOnUiThread { handleBarcodes(bitmap, imageProxy, barcodes) }
                    ?: imageProxy.close()
            },
            doOnBatchConfirm = { barcodes ->
                activity?.runOnUiThread { onBarcodesDetected(barcodes) }
                imageProxy.close()
            },
            doOnFailure = {
                imageProxy.close()
            }
        )
    }

    // Sums the luminance bytes of the first plane and hands the total to the UI thread
    private fun calculateBrightness(image: ImageProxy) {
        // duplicate gives its own position and limit, so reading here leaves the plane buffer's
        // position for ML Kit. rewind starts the copy at byte 0.
        val buffer: ByteBuffer = image.planes[0].buffer.duplicate()
        buffer.rewind()
        val length = buffer.remaining()
        val data = ByteArray(length)
        buffer.get(data)
        val tempSum = Ref.DoubleRef()
        var i = 0
        while (i < length) {
            val byteVal = data[i].toInt()
            // Kotlin bytes are signed. Masking with 0xFF turns −56 into 200, keeping each
            // luminance value in 0..255.
            tempSum.element += (byteVal and 0xFF).toDouble()
            i++
        }
        // Each frame posts one task to the UI thread. An empty plane makes no change there.
        activity?.runOnUiThread {
            if (length > 0) updateLowLightHint(tempSum.element, length)
        }
    }

    // Shows the low-light hint while scanning when the average brightness is below 30
    private fun updateLowLightHint(sum: Double, count: Int) {
        if (_binding == null) return
        if (scanViewModel.getScanState().value == HomeScanState.ScanCode) {
            // The threshold applies to the 0..255 average. A 640×480 plane summing 7,372,800
            // averages 24 and shows the hint, while an average of 30 or more hides it.
            if (sum / count < 30.0) {
                binding.ivLightLayer.visibility = View.VISIBLE
                binding.ivLightLayer.playAnimation()
            } else {
                binding.ivLightLayer.pauseAnimation()
                binding.ivLightLayer.visibility = View.GONE
            }
        }
    }

    /**
     * Runs on the UI thread with a frame that is still open, and closes it on every branch, either
     * directly or through the branch it calls.
     */
    private fun handleBarcodes(
        bitmap: Bitmap,
        imageProxy: ImageProxy,
        barcodeList: List<Barcode>,
    ) {
        // A second confirmation after the lock, or one that arrives after the view is gone, only
        // closes its frame.
        if (isResultsLocked || _binding == null) {
            imageProxy.close()
            return
        }

        // The tip goes back to the first text whatever the number of barcodes.
        binding.tvScanTips.text = scanTipText

        // The frame's rotationDegrees turns the bitmap upright before cropping.
        val rotatedBitmap = BitmapUtils.rotateBitmap(bitmap, imageProxy.imageInfo.rotationDegrees)

        // An empty list only resets the tip. One barcode is taken directly. Two or more go to a
        // picker.
        when (barcodeList.size) {
            1 -> processSingleBarcode(barcodeList.first(), rotatedBitmap, imageProxy)
            0 -> imageProxy.close()
            else -> processMultipleBarcodes(barcodeList, rotatedBitmap, imageProxy)
        }
    }

    private fun processSingleBarcode(
        barcode: Barcode,
        bitmap: Bitmap,
        imageProxy: ImageProxy,
    ) {
        // The same state change, scan stop and loading mask also run in the picker callback, so
        // both paths leave the fragment in the same state.
        resultState = RESULT_STATE_CONFIRMED
        isScanEnabled = false
        showLoadingMask()
        // The full frame goes to ScanDataHolder, while the square crop around the bounding box
        // travels on and becomes the second bitmap in openResultPage.
        ScanDataHolder.getInstance().setBitmap(bitmap)
        val cropped = BitmapUtils.cropToSquare(bitmap, barcode.boundingBox)
        // The source value 10 marks a camera result. Generated input uses 15, the album 12.
        onResultBitmapReady(barcode, 10, cropped)
        ScanReport.logScanSuccessByType("camera", barcode.valueType)

        imageProxy.close()
    }

    private fun processMultipleBarcodes(
        barcodeList: List<Barcode>,
        bitmap: Bitmap,
        imageProxy: ImageProxy,
    ) {
        // The scan bar stops and frames are ignored while the picker is open.
        // onChooseDialogDestroyed undoes this if nothing is picked.
        binding.ivScanBar.pauseAnimation()
        isScanEnabled = false

        // The frame's bitmap is already copied, so the frame is closed before the user chooses.
        imageProxy.close()
        // The dialog receives the image size and the boxes. The callback runs only on a pick, and
        // isScanEnabled was already cleared above.
        showMultiBarcode(bitmap.width, bitmap.height, barcodeList) { selectedBarcode ->
            resultState = RESULT_STATE_CONFIRMED
            showLoadingMask()
            ScanDataHolder.getInstance().setBitmap(bitmap)
            onResultBitmapReady(
                selectedBarcode,
                10,
                BitmapUtils.cropToSquare(bitmap, selectedBarcode.boundingBox),
            )
            ScanReport.logScanSuccessByType("camera", selectedBarcode.valueType)
        }
    }

    /**
     * Only barcodes with a bounding box are drawn in the dialog, while the full list goes with the
     * callback to MultiBarcodeSelection. Without an activity no dialog is shown.
     */
    private fun showMultiBarcode(
        imageWidth: Int,
        imageHeight: Int,
        barcodes: List<Barcode>,
        selectBarcodeFunction: (barcode: Barcode) -> Unit,
    ) {
        val activity = activity ?: return
        val dialog = MultiBarcodeChooseDialog.newInstance(
            imageWidth,
            imageHeight,
            barcodes.filter { it.boundingBox != null }.map { it.boundingBox!! })
        dialog.show(activity.supportFragmentManager, null)
        dialog.setFragmentResultListener(
            MultiBarcodeChooseDialog.REQUEST_KEY,
            MultiBarcodeSelection(selectBarcodeFunction, barcodes)
        )
        // Runs on every dismissal, whether or not a code was picked.
        dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                onChooseDialogDestroyed()
            }
        })
    }

    private fun onChooseDialogDestroyed() {
        // Without a pick the scan goes on; with one the result page is already on its way.
        if (resultState != RESULT_STATE_CONFIRMED) {
            isScanEnabled = true
            _binding?.ivScanBar?.resumeAnimation()
        }
    }

    /**
     * Batch mode: every detection is saved and shown as a running count; nothing opens.
     */
    private fun onBarcodesDetected(list: List<Barcode>) {
        // Called on the UI thread, and only in batch mode.
        if (_binding == null) return
        scannedBarcodes.addAll(list)
        // 把解析的数据存入数据库（会有重复扫描到的数据，这里暂不过滤）
        val results = mutableListOf<ScanResult>()
        list.forEach {
            val scanResult = ScanResult()
            scanResult.rawString = it.rawValue.orEmpty()
            scanResult.barcodeType = it.format
            scanResult.isScan = true
            // A display name is stored next to the raw ML Kit format for each row.
            scanResult.format = BarcodeFormatMapper.toDisplayName(it.format)
            dbViewModel.insertResult(scanResult)
            results.add(scanResult)
        }
        ScanDataHolder.getInstance().addScanResults(results)
        // An empty list still reaches this point after the loop, but changes nothing on screen.
        if (list.isNotEmpty()) {
            playScanSound()
            vibrateIfEnabled()
            // 预览结果
            if (binding.batchScanResult.root.visibility != View.VISIBLE) {
                binding.batchScanResult.root.visibility = View.VISIBLE
            }
            // Shows the running total, so 3 earlier plus 2 now gives 5, together with the last
            // barcode of this detection.
            binding.tvBatchScan.text = scannedBarcodes.size.toString()
            binding.batchScanResult.tvBatchScanResultRaw.text = list.last().rawValue
            binding.batchScanResult.tvBatchScanResultType.text =
                BarcodeFormatMapper.toDisplayName(list.last().format)
        }
    }

    // ---------------------------------------------------------------- results

    private fun onResultBitmapReady(barcode: Barcode, index: Int, bitmap: Bitmap?) {
        // The result is handled first and then the lock is set. The page itself opens later, after
        // the delay chosen in scheduleOpenResult.
        handleScanResult(barcode, index, bitmap)
        enterResultState()
    }

    // Called with the barcode the user picked from the multi barcode dialog.
    private fun onBarcodeSelected(barcode: Barcode, index: Int, bitmap: Bitmap?) {
        // Frames stop before the result is taken, as in openResult.
        pauseScan()
        onResultBitmapReady(barcode, index, bitmap)
    }

    /**
     * Plays the tone and vibrates as the settings say, then opens the result. The new row (id 0)
     * travels to the result page, which saves it.
     */
    private fun handleScanResult(barcode: Barcode, index: Int, bitmap: Bitmap?) {
        // CONFIRMED lets a later onResume start a new detector session.
        MLKitDetector.getInstance().scanState = MLKitDetector.CONFIRMED
        // The result page's ad is asked for while the result is on its way.
        InterstitialAdManager.getInstance().loadAds(AppBootstrap.appContext)
        playScanSound()
        vibrateIfEnabled()
        val scanResult = ScanResult()
        scanResult.rawString = barcode.rawValue.orEmpty()
        // The result page works the type out from the ML Kit format (256 = QR).
        scanResult.barcodeType = barcode.format
        scanResult.isScan = true
        // Counts single results only. Batch detections do not pass through here.
        ScanHelper.addScanCount(1)
        scheduleOpenResult(barcode, index, bitmap, scanResult)
    }

    private fun enterResultState() {
        // The lock stays until restartScan, which onResume calls once it finds the lock set.
        isResultsLocked = true
        scanState = RESULT_STATE_CONFIRMED
        _binding?.ivScanBar?.pauseAnimation()
    }

    /**
     * Creates a new MediaPlayer for each success, released by its own completion listener. Any
     * failure to open or prepare skips the tone.
     */
    private fun playScanSound() {
        if (CacheManager.getBoolean(KEY_SCAN_WARNING_TONE, true)) {
            try {
                activity?.let {
                    val afd: AssetFileDescriptor = it.assets.openFd("scan_success.mp3")
                    val mediaPlayer = MediaPlayer()
                    mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    // The asset descriptor can be closed once setDataSource has returned.
                    afd.close()
                    mediaPlayer.setOnCompletionListener { player -> player.release() }
                    mediaPlayer.prepare()
                    mediaPlayer.start()
                }
            } catch (e: Exception) {
                print(e)
            }
        }
    }

    private fun vibrateIfEnabled() {
        if (CacheManager.getBoolean(KEY_SCAN_VIBRATE, false)) {
            // One vibration of 200 ms per result or per non-empty batch detection.
            VibrateUtils.vibrate(200L)
        }
    }

    /**
     * The delay before the result page depends on the user: 400 ms for VIP, adDelayMillis when an
     * ad is ready (it then shows over the result page), and 3000 ms otherwise.
     */
    private fun scheduleOpenResult(data: Barcode, config: Int, bitmap: Bitmap?, row: ScanResult) {
        if (VipInfoManager.getInstance().obtainVipStatus()) {
            // view?.postDelayed posts nothing when the view is already gone. The posted task keeps
            // the barcode and bitmap until it runs.
            view?.postDelayed({ openResultPage(data, config, bitmap, row) }, 400L)
        } else if (InterstitialAdManager.getInstance().hasCachedAd(AppBootstrap.appContext)) {
            view?.postDelayed({
                openResultPage(data, config, bitmap, row)
                // The ad is shown straight after startActivity, so it appears over the result
                // page.
                activity?.let { AdShowManager.showAd(it, "ad_scenes_scan_result") }
            }, adDelayMillis)
        } else {
            view?.postDelayed({ openResultPage(data, config, bitmap, row) }, 3000L)
        }
    }

    private fun openResultPage(data: Barcode, config: Int, bitmap: Bitmap?, row: ScanResult) {
        activity?.let {
            // No page is opened for a finishing or destroyed activity.
            if (it.isFinishing || it.isDestroyed) return
            ScanHelper.incrementCounters()
            val bean = ScanSourceHolder()
            bean.barcode = data
            bean.result = row
            bean.mode = data.valueType
            bean.source = config
            // The result reaches ResultInfoActivity through the shared scan data, not the intent,
            // so the holder is filled before the activity starts.
            ScanDataHolder.getInstance().setSourceHolder(bean)
            ScanDataHolder.getInstance().updateScanResult(row)
            ScanDataHolder.getInstance().setSecondBitmap(bitmap)
            val intent = Intent(it, ResultInfoActivity::class.java)
            intent.putExtra(ResultInfoView.EXTRA_SCAN_RESULT, row)
            // 1 = opened from a scan.
            intent.putExtra(ResultInfoView.EXTRA_SOURCE, 1)
            it.startActivity(intent)
            // The mask is removed after the page starts. The lock stays until onResume calls
            // restartScan.
            hideLoadingAndResume()
        }
    }

    private fun showLoadingMask() {
        activity ?: return
        // Attached only once. A mask that already has a parent is reused as it is.
        if (loadingMask.parent == null) loadingMask.attachTo(binding.root)
        binding.ivScanBar.pauseAnimation()
        loadingMask.requestFocus()
        loadingMask.isClickable = false
        loadingMask.isEnabled = false
        loadingMask.setOnClickListener(null)
    }

    /**
     * Removes the mask and resumes the scan bar animation, but does not unlock the page or
     * re-enable frames.
     */
    private fun hideLoadingAndResume() {
        activity ?: return
        if (_binding == null) return
        loadingMask.hideLoading()
        binding.root.removeView(loadingMask)
        binding.root.requestFocus()
        binding.ivScanBar.resumeAnimation()
    }

    /**
     * Used for object identification. The light layer animates for about a second on top of the
     * mask.
     */
    private fun showLoading() {
        showLoadingMask()
        loadingAnimationTimer.start()
    }

    internal fun hideLoading() {
        loadingAnimationTimer.cancel()
        hideLoadingAndResume()
    }

    /**
     * Called when coming back to the scan page: the lock is lifted and scanning goes on.
     */
    private fun restartScan() {
        // Clears both result flags and re-enables frames, then starts a new detector session with
        // a fresh start time.
        isResultsLocked = false
        isScanEnabled = true
        resultState = RESULT_STATE_CLOSE
        scanState = RESULT_STATE_CLOSE
        MLKitDetector.getInstance().scanState = MLKitDetector.NOT_START
        scanStartTime = SystemClock.elapsedRealtime()
        _binding?.ivScanBar?.resumeAnimation()
        // Cancelling first makes the 3 s window count from this restart.
        scanDelayTimer.cancel()
        scanDelayTimer.start()
    }

    private fun requestRestartScan() {
        // A restart requested while a result is still being processed is deferred by setting
        // restartPending.
        if (isResultsLocked && resultState == RESULT_STATE_CONFIRMED) {
            restartPending = true
        } else {
            restartScan()
        }
    }

    private fun onScanDelayFinished() {
        // After the delay a deferred restart runs.
        if (restartPending) {
            restartPending = false
            restartScan()
        }
    }

    /**
     * The same path as restartScanning: a restart that defers while a confirmed result is locked.
     */
    private fun startScanning() {
        requestRestartScan()
    }

    /**
     * Called when the scan tab is left and before other screens open: frames are dropped until
     * scanning restarts.
     */
    fun pauseScan() {
        // Only gates frames and the bar animation. The camera stays bound.
        isScanEnabled = false
        _binding?.ivScanBar?.pauseAnimation()
    }

    fun isPreviewStarted(): Boolean = previewStarted

    internal fun setPreviewStarted(started: Boolean) {
        previewStarted = started
    }

    /**
     * The scan tab is the one on screen.
     */
    fun isPageVisible(): Boolean = isVisible

    /**
     * Each call restarts textBlinkTimer, whose finish calls back here, so the tip keeps changing
     * about once a second once started. While DETECTING, scan_tips_1 and scan_tips_2 alternate;
     * DETECTED pins scan_tips_3.
     */
    private fun updateScanTipText() {
        if (_binding == null) return
        textBlinkTimer.cancel()
        textBlinkTimer.start()
        when (scanState) {
            MLKitDetector.DETECTING -> {
                if (binding.tvScanTips.text == scanTipText) {
                    binding.tvScanTips.text = scanTipTextAlt
                } else {
                    binding.tvScanTips.text = scanTipText
                }
            }

            MLKitDetector.DETECTED -> {
                binding.tvScanTips.text = detectedTipText
            }
        }
    }

    // ---------------------------------------------------------------- album

    private fun onGalleryClick(view: View) {
        clickPhoto()
    }

    /**
     * Frames stop while the picker is open. allowHotSplash stays false until onAlbumReturned sets
     * it back.
     */
    private fun clickPhoto() {
        binding.ivScanBar.pauseAnimation()
        pauseScan()
        photoClicked = true
        ScanReport.logGallery()
        QrScannerApplication.allowHotSplash = false
        galleryLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private fun onAlbumReturned() {
        photoClicked = false
        QrScannerApplication.allowHotSplash = true
    }

    /**
     * 相册选图返回后按当前扫描模式处理
     */
    internal fun onAlbumResult(uri: Uri?) {
        // The success ad is shown before the image is processed, whatever the mode.
        if (uri != null) {
            activity?.let { AdShowManager.showAd(it, "ad_scenes_from_album_success") }
            try {
                when (scanViewModel.getScanState().value) {
                    HomeScanState.ScanObject -> {
                        onAlbumReturned()
                        // Object identification needs a real file, so the picked image is copied
                        // into the cache first. A blank path means the copy failed.
                        val path = copyToCache(uri)?.absolutePath ?: ""
                        if (path.isBlank()) {
                            showInvalidImage()
                            return
                        }
                        scanViewModel.identifyPicture(File(path), true)
                    }

                    HomeScanState.ScanText -> {
                        onAlbumReturned()
                        startTextCrop(uri, true)
                    }

                    HomeScanState.ScanCount -> {
                        onAlbumReturned()
                        // Requires a count type to be set in the view model.
                        val type = scanViewModel.getScanCountType().value!!
                        activity?.let {
                            ScanCountPhotoClipActivity.start(it, uri, type.value, true)
                        }
                    }

                    else -> {
                        onAlbumReturned()
                        // fromFilePath can throw IOException, which the catch below turns into the
                        // fail page.
                        val inputImage = InputImage.fromFilePath(AppBootstrap.appContext, uri)
                        MLKitDetector.getInstance().barcodeScanner.process(inputImage)
                            .addOnSuccessListener { barcodes -> onAlbumBarcodes(inputImage, barcodes) }
                            .addOnFailureListener {
                                it.printStackTrace()
                                if (_binding != null) onDecodeFailed()
                            }
                    }
                }
            } catch (e: IOException) {
                onDecodeFailed()
                e.printStackTrace()
            }
        } else {
            // A cancelled pick resumes frames and the animation directly, without restartScan.
            binding.ivScanBar.resumeAnimation()
            onAlbumReturned()
            AdShowManager.showAd(requireActivity(), "ad_scenes_from_album_back")
            ScanReport.logAlbumAction(42)
            isScanEnabled = true
        }
    }

    /**
     * Album image: no code shows the fail page, one code opens its result, several open the
     * choose dialog over the picture.
     */
    private fun onAlbumBarcodes(image: InputImage, barcodes: List<Barcode>) {
        if (barcodes.size > 1) {
            // When the image has no bitmap, the picker is skipped and the whole list goes to the
            // handler.
            val bitmap = image.bitmapInternal
            if (bitmap != null) {
                showMultiBarcode(bitmap.width, bitmap.height, barcodes) { selected ->
                    BarcodeResultHandler(this, image).invoke(listOf(selected))
                }
                return
            }
        }
        BarcodeResultHandler(this, image).invoke(barcodes)
    }

    /**
     * Names the file by the current milliseconds with a .jpg ending whatever the source type. A
     * null stream returns null, and runCatching turns any exception into null.
     */
    private fun copyToCache(uri: Uri): File? {
        return runCatching {
            val file = File(requireContext().cacheDir, "${System.currentTimeMillis()}.jpg")
            requireContext().contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file
        }.getOrNull()
    }

    /**
     * Switching the UI state to SCAN_FAIL makes the observer show the fail layout and start the 10
     * s countdown.
     */
    private fun onDecodeFailed() {
        binding.ivScanBar.resumeAnimation()
        scanViewModel.updateUiState(HomeUiState.SCAN_FAIL)
        binding.ivScanLight.hide()
        refreshScanFailLayout()
    }

    /**
     * Shows the error toast and resumes frames without leaving the scan layout.
     */
    private fun showInvalidImage() {
        ToastHelper.showToast(false, getString(R.string.unknown_error))
        binding.ivScanBar.resumeAnimation()
        isScanEnabled = true
    }

    /**
     * Opens the result page for an album or typed code; the loading state is cleared first.
     */
    internal fun openResult(barcode: Barcode, index: Int, bitmap: Bitmap?) {
        pauseScan()
        onResultBitmapReady(barcode, index, bitmap)
    }

    internal fun stopScanAnimation() {
        binding.ivScanBar.pauseAnimation()
    }

    internal fun hideScanHint() {
        binding.textScanTips.visibility = View.GONE
    }

    /**
     * Only sets the lock. restartScan lifts it again.
     */
    internal fun showResultPage() {
        isResultsLocked = true
    }

    internal fun hideBanner() {
        binding.adViewContainer.visibility = View.GONE
    }

    /**
     * Shows the no-code text on the fail layout and replays its guide animation.
     */
    internal fun showNoBarcodeHint() {
        binding.clScanFail.tvNoQrFound.visibility = View.VISIBLE
        refreshScanFailLayout()
    }

    internal fun restartScanning() {
        requestRestartScan()
    }

    // ---------------------------------------------------------------- typed code

    private fun showInputBarcodeSheet() {
        // Frames and the animation stop while the sheet is open. A confirm leads to a result or to
        // resumeAfterInput, and a cancel restarts the scan.
        binding.ivScanBar.pauseAnimation()
        pauseScan()

        activity?.let { safeActivity ->
            val dialog = InputBarcodeBottomSheet.newInstance()
            dialog.setListener(object : PresentationCallback {
                override fun positiveCallback(data: String) {
                    // 上报编辑条码事件
                    ScanReport.logInputBarcodeConfirm()
                    // Formats are tried in this order, so text that the UPC_A writer accepts is
                    // never tried as EAN_13. When none accepts it, the null result means a QR
                    // code.
                    val format = matchFormat(
                        arrayListOf(
                            BarcodeFormat.UPC_A,
                            BarcodeFormat.UPC_E,
                            BarcodeFormat.EAN_13,
                            BarcodeFormat.EAN_8,
                            BarcodeFormat.CODE_128,
                            BarcodeFormat.CODE_93,
                            BarcodeFormat.CODE_39,
                            BarcodeFormat.CODABAR,
                            BarcodeFormat.ITF,
                        ),
                        data
                    )
                    barcodeDetect(format, data)
                }

                override fun onCancel() {
                    binding.ivScanBar.resumeAnimation()
                    // Closing the sheet restarts the scan that was paused when it opened.
                    restartScan()
                    // 输入条码弹框被关闭时，恢复预览
                    resumeScan()
                    activity?.let { AdShowManager.showAd(it, "ad_scenes_input_barcode_back") }
                }
            })
            dialog.show(safeActivity.supportFragmentManager, InputBarcodeBottomSheet.TAG)
        }
    }

    /**
     * The first format, in the given order, whose writer accepts the text; null when none does.
     */
    private fun matchFormat(formats: List<BarcodeFormat>, text: String): BarcodeFormat? {
        // 600×300 is only a trial size, and the encoded matrix is thrown away. Each format's
        // writer exceptions are swallowed by runCatching.
        return formats.firstOrNull { format ->
            runCatching {
                com.google.zxing.MultiFormatWriter().encode(text, format, 600, 300)
            }.isSuccess
        }
    }

    private fun barcodeDetect(format: BarcodeFormat?, text: String) {
        val isQrCode = format == null
        val barcodeGenerator = BarcodeGenerator()
        barcodeGenerator.content = text
        // Recursion stops after one retry at most, because the retry passes null and null never
        // retries.
        val bitmap: Bitmap? = if (format != null) barcodeGenerator.encodeBarcode(format) else barcodeGenerator.createQrCode()

        if (bitmap == null) {
            // A null format is retried as a QR code, and only a failed QR is reported.
            if (format != null) {
                barcodeDetect(null, text)
            } else {
                ScanReport.logAction("on_bitmap_generate_fail")
                resumeAfterInput()
            }
            return
        }

        ScanReport.logAction("on_bitmap_generate_success")

        // Rotation 0 because the generated bitmap is already upright.
        val image = InputImage.fromBitmap(bitmap, 0)
        val scanner = MLKitDetector.getInstance().barcodeScanner.process(image)

        // The first decoded code is used. isQrCode reflects the format that was asked for, not the
        // one ML Kit decoded.
        val screenshotBarcode = { barcodes: List<Barcode> ->
            if (barcodes.isNotEmpty()) {
                ScanReport.logAction("on_identify_success")
                val barcode = barcodes.first() // 取第一个
                showLoadingMask()
                ScanDataHolder.getInstance().setBitmap(bitmap)
                val processedBitmap = BitmapUtils.cropToSquare(bitmap, barcode.boundingBox)
                openResult(barcode, 15, processedBitmap)
                ScanReport.logScanSuccessByType(if (isQrCode) "qr_code" else "barcode", barcode.valueType)
            } else if (format != null) {
                // Nothing found with the given format: retry as a QR code.
                barcodeDetect(null, text)
            } else {
                ScanReport.logAction("on_identify_fail")
                resumeAfterInput()
            }
        }

        scanner.addOnSuccessListener(OnSuccessListener(screenshotBarcode))
            .addOnFailureListener(BarcodeFailureListener())
    }

    /**
     * Used for both a failed generation and a failed decode of typed input. restartScan also lifts
     * any result lock.
     */
    private fun resumeAfterInput() {
        ToastHelper.showToast(false, getString(R.string.unknown_error))
        restartScan()
    }

    // 使用独立类处理barcode检测失败
    private inner class BarcodeFailureListener : OnFailureListener {
        /**
         * Detector failures show the error toast and restart the scan; no report is logged.
         */
        override fun onFailure(e: Exception) = resumeAfterInput()
    }

    // ---------------------------------------------------------------- batch

    // Click handler of the batch scan switch; only VIP users may turn batch mode on or off.
    private fun onBatchModeClick(view: View) {
        // The choice is stored through ScanHelper, so initViews reads it again on the next view.
        if (VipInfoManager.getInstance().obtainVipStatus()) {
            isBatchMode = !isBatchMode
            ScanHelper.setBatchMode(isBatchMode)
            if (isBatchMode) {
                ToastHelper.showToast(true, resources.getString(R.string.scan_batch_toast))
                binding.ivBatchScan.setImageResource(R.mipmap.qr_ic_scan_pro)
                binding.viewBatchOn.visibility = View.VISIBLE
                binding.textScanTips.visibility = View.GONE
                // Turning batch mode on starts a fresh count and empties the saved batch results.
                scannedBarcodes.clear()
                ScanDataHolder.getInstance().clearScanResults()
                context?.let { ClickReporter.logClick(it, "open_scan_batch") }
            } else {
                binding.ivBatchScan.setImageResource(R.mipmap.qr_ic_scan_default)
                binding.viewBatchOn.visibility = View.GONE
                // Turning it off hides the result bar and resets the count, but keeps the results
                // saved in ScanDataHolder.
                binding.batchScanResult.root.visibility = View.INVISIBLE
                binding.textScanTips.visibility = View.VISIBLE
                scannedBarcodes.clear()
                context?.let { ClickReporter.logClick(it, "close_scan_batch") }
            }
        } else {
            PurchaseActivity.start(requireActivity(), "main")
        }
    }

    /**
     * The batch result page is opened with the application flow's context and no extras. The
     * results travel through ScanDataHolder.
     */
    private fun onBatchClick(view: View) {
        context?.let { context ->
            context.startActivity(Intent(context, BatchScanResultActivity::class.java))
        }
    }

    // ---------------------------------------------------------------- modes

    private fun onTabScanCodeClick(view: View) {
        // Mode changes go through scanViewModel, whose observer updates the layout and frame
        // reading.
        showCodeSwitchTip()
    }

    private fun onTabScanObjectClick(view: View) {
        switchToScanObject()
    }

    private fun onTabScanTextClick(view: View) {
        switchToTextScan()
    }

    private fun onTabScanCountClick(view: View) {
        showSwitchTipText()
    }

    /**
     * Exactly one of the four tab labels gets the middle weight.
     */
    private fun selectTab(selected: YoloTextView) {
        arrayOf(binding.tvScanCode, binding.tvScanObj, binding.tvScanText, binding.tvScanCount)
            .forEach { if (it == selected) it.setMiddleWeight() else it.setNormalWeight() }
    }

    private fun showCodeSwitchTip() {
        scanViewModel.updateScanState(HomeScanState.ScanCode)
        binding.tvSwitchScanTypeTip.text = getString(R.string.home_scan_code_switch)
        binding.textScanTips.visibility = View.GONE
        showViewBriefly(binding.tvSwitchScanTypeTip)
        selectTab(binding.tvScanCode)
    }

    private fun switchToScanObject() {
        scanViewModel.updateScanState(HomeScanState.ScanObject)
        binding.tvSwitchScanTypeTip.text = getString(R.string.home_scan_object_switch)
        binding.textScanTips.isVisible = false
        showViewBriefly(binding.tvSwitchScanTypeTip)
        selectTab(binding.tvScanObj)
    }

    /**
     * Text mode is for VIP users only. Others are sent to the purchase page, and the mode does not
     * change.
     */
    private fun switchToTextScan() {
        if (VipInfoManager.getInstance().obtainVipStatus()) {
            scanViewModel.updateScanState(HomeScanState.ScanText)
            binding.tvSwitchScanTypeTip.text = getString(R.string.place_text_in_screen)
            showViewBriefly(binding.tvSwitchScanTypeTip)
            binding.textScanTips.visibility = View.VISIBLE
            selectTab(binding.tvScanText)
            showScanDemo()
            return
        }
        PurchaseActivity.start(requireActivity(), "main")
    }

    /**
     * Count mode has no VIP check and may schedule its guide popup.
     */
    private fun showSwitchTipText() {
        scanViewModel.updateScanState(HomeScanState.ScanCount)
        binding.tvSwitchScanTypeTip.text = getString(R.string.scan_tips_5)
        binding.textScanTips.visibility = View.GONE
        showViewBriefly(binding.tvSwitchScanTypeTip)
        selectTab(binding.tvScanCount)
        showScanDemo()
    }

    private fun onScanModeChanged(scanCodeOrText: Boolean) {
        // Code and text scans read the frames; object and count modes only take pictures.
        isScanEnabled = scanCodeOrText && !isResultsLocked
    }

    private fun onWoodTabClick(view: View) {
        ScanReport.logChooseWood()
        scanViewModel.updateScanCountType(ScanCountType.Wood)
    }

    private fun onCoinsClick(view: View) {
        ScanReport.logChooseCoin()
        scanViewModel.updateScanCountType(ScanCountType.Coins)
    }

    /**
     * A flag that has not been set yet counts as visible, so the first tap hides the guidelines.
     */
    private fun onGuidelineClick(view: View) {
        val visible = scanViewModel.getScanTipsVisible().value ?: true
        scanViewModel.updateScanTipsVisible(!visible)
    }

    /**
     * Hidden with INVISIBLE, so the view keeps its layout space. The hide is posted on the view
     * itself.
     */
    private fun showViewBriefly(view: View) {
        view.visibility = View.VISIBLE
        playFadeInAnimation(view)
        view.postDelayed({ view.visibility = View.INVISIBLE }, VIEW_HIDE_DELAY)
    }

    /**
     * Slides up 30 px while fading in. The alpha finishes 100 ms before the slide.
     */
    private fun playFadeInAnimation(view: View) {
        val translateAnimator = ObjectAnimator.ofFloat(view, "translationY", 30f, 0f)
        translateAnimator.duration = 400L
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        alphaAnimator.duration = 300L
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translateAnimator, alphaAnimator)
        animatorSet.start()
    }

    /**
     * Shrinks to 90% in 100 ms and springs back in another 100 ms.
     */
    private fun playClickAnimation(view: View) {
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L)
            .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(100L).start() }
            .start()
    }

    /**
     * After 6 s, if the mode is still the same, the guide shows and its tip flag is saved as false
     * so it shows once. It is dismissed 11 s later. Errors from that dismiss are ignored by
     * runCatching.
     */
    private fun showScanDemo() {
        scanDemoJob?.cancel()
        val activity = activity ?: return
        if (scanViewModel.getScanState().value == HomeScanState.ScanText && scanViewModel.scanTextTipsVisible) {
            scanDemoJob = lifecycleScope.launch {
                delay(6000)
                if (scanViewModel.getScanState().value != HomeScanState.ScanText) {
                    return@launch
                }
                val open = GuidePopup(
                    activity,
                    getString(R.string.guide_scan_text_content),
                    getString(R.string.guide_scan_demo),
                    getString(R.string.guide_scan_demo),
                    GuidePopup.SCAN_TEXT
                )
                open.onLeft = { open.prepareToShowGuide(ScanDemoTextAction(this@ScanFragment, activity, open)) }
                ScanTipsPreferences.saveScanTextTip(false)
                open.showPopupWindow()
                delay(11000)
                runCatching { open.dismiss() }
            }
        }
        if (scanViewModel.getScanState().value == HomeScanState.ScanCount && scanViewModel.scanCountTipsVisible) {
            scanDemoJob = lifecycleScope.launch {
                delay(6000)
                if (scanViewModel.getScanState().value != HomeScanState.ScanCount) {
                    return@launch
                }
                val open = GuidePopup(
                    activity,
                    getString(R.string.guide_scan_count_content),
                    getString(R.string.guide_count_demo),
                    getString(R.string.guide_count_demo),
                    GuidePopup.SCAN_COUNT
                )
                open.onLeft = { open.prepareToShowGuide(ScanDemoCountAction(this@ScanFragment, activity, open)) }
                ScanTipsPreferences.saveScanTextCountTip(false)
                open.showPopupWindow()
                delay(11000)
                runCatching { open.dismiss() }
            }
        }
    }

    // ---------------------------------------------------------------- capture: text, object, count

    private fun onCaptureClick(view: View) {
        if (view.isFastClick()) return
        takePicture()
    }

    /**
     * 拍照并按当前扫描模式处理图片
     */
    private fun takePicture() {
        // Each capture writes a new JPEG named by the current milliseconds into the cache
        // directory. The callbacks run on the main executor, so onPictureSaved can use the view
        // model and start activities directly.
        val file = File(
            requireActivity().cacheDir.absolutePath + File.separator
                    + System.currentTimeMillis() + ".jpg"
        )
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(file).build()
        try {
            // Before the first bind imageCapture is null, and the tap does nothing.
            imageCapture?.takePicture(
                outputFileOptions,
                ContextCompat.getMainExecutor(requireContext()),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        // Falls back to a file Uri when no savedUri is given.
                        onPictureSaved(file, outputFileResults.savedUri ?: Uri.fromFile(file))
                    }

                    override fun onError(exception: ImageCaptureException) {
                        onCaptureFailed()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun onPictureSaved(file: File, uri: Uri) {
        // In code mode, or when there is no state, the saved file is not used.
        when (scanViewModel.getScanState().value) {
            HomeScanState.ScanText -> startTextCrop(uri, false)
            HomeScanState.ScanObject -> {
                // Object mode reads the File directly. The false flag marks a camera capture; the
                // album path passes true.
                scanViewModel.identifyPicture(file, false)
            }

            HomeScanState.ScanCount -> {
                // Requires a count type to be set in the view model, as in the album path.
                val type = scanViewModel.getScanCountType().value!!
                activity?.let { ScanCountPhotoClipActivity.start(it, uri, type.value, false) }
            }

            else -> Unit
        }
    }

    private fun onCaptureFailed() {
        ToastHelper.showToast(false, getString(R.string.camera_initialization_failed))
    }

    /**
     * Any running text scan job is cancelled before the crop page opens.
     */
    private fun startTextCrop(uri: Uri, fromAlbum: Boolean) {
        scanJob?.cancel()
        ToTextCropActivity.start(requireActivity(), uri, fromAlbum)
    }

    // ---------------------------------------------------------------- document

    private fun onScanDocClick(view: View) {
        if (view.isFastClick()) {
            return
        }
        scanDoc()
    }

    /**
     * While the stored flag is true, the guide popup shows and the flag is saved as false, so the
     * next click opens the scanner directly.
     */
    private fun scanDoc() {
        ScanReport.logClickScanFile()
        if (ScanTipsPreferences.isScanDocTipShown()) {
            val guidePopup = GuidePopup(
                requireActivity(), getString(R.string.guide_scan_doc_content),
                getString(R.string.guide_scan_now), getString(R.string.guide_scan_now),
                GuidePopup.SCAN_DOC,
            )
            guidePopup.onLeft = ScanDocConfirmAction(guidePopup, this)
            ScanTipsPreferences.saveScanDocTip(false)
            guidePopup.showPopupWindow()
        } else {
            // getStartScanIntent completes asynchronously. Success launches the scanner, and
            // failure shows an error toast.
            documentScanner
                .getStartScanIntent(requireActivity())
                .addOnSuccessListener { launchDocumentScanner(it) }
                .addOnFailureListener {
                    it.printStackTrace()
                    context?.let { ctx -> ToastHelper.showToast(false, ctx.getString(R.string.unknown_error)) }
                }
        }
    }

    /**
     * allowHotSplash stays false until the launcher callback sets it back to true.
     */
    internal fun launchDocumentScanner(sender: IntentSender) {
        QrScannerApplication.allowHotSplash = false
        documentScannerLauncher.launch(IntentSenderRequest.Builder(sender).build())
        // The ad follows a second after the scanner opens; lifecycleScope drops it if the view goes.
        lifecycleScope.launch {
            delay(1000)
            AdShowManager.showAd(requireActivity(), "ad_scenes_open_scan_pdf")
        }
    }

    /**
     * 文档拍照并扫描
     */
    private fun onDocumentScanResult(result: ActivityResult) {
        // A cancelled or failed scan returns here without any message.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val documentScanningResult = GmsDocumentScanningResult.fromActivityResultIntent(result.data)
        // first() throws on an empty page list, and runCatching turns that into a failed lookup. A
        // missing result or PDF still counts as success and passes null.
        val imageUri = runCatching { documentScanningResult?.pages?.first()?.imageUri }
        val pdfUri = runCatching { documentScanningResult?.pdf?.uri }
        // The result page opens only when both the image and the PDF lookups succeeded;
        // otherwise the result is dropped without notice.
        if (imageUri.isSuccess && pdfUri.isSuccess) {
            lifecycleScope.launch {
                com.veltania.code.qrscanner.scanDoc.DocumentResultActivity.launch(
                    requireActivity(), imageUri.getOrNull(), pdfUri.getOrNull()
                )
            }
        }
    }

    // ---------------------------------------------------------------- page states

    private fun showScanUi() {
        // Resets the fail and permission layouts, makes the controls transparent and the title
        // white, then sets SCAN so the observer shows the scanning layout.
        binding.clScanFail.root.visibility = View.GONE
        binding.clPermissionDeny.root.visibility = if (hasCameraPermission()) View.GONE else View.VISIBLE
        binding.clPermissionGranted.show()
        binding.ivScanLight.show()
        binding.llScansBtn.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(binding.llScansBtn.context, R.color.transparent)
        )
        binding.scanRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        binding.tvScan.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        setImageTint(binding.ivScanHelp, R.color.white)
        scanViewModel.updateUiState(HomeUiState.SCAN)
    }

    private fun showPermissionDeniedUi() {
        // The state is set first so the observer hides the granted layout and the torch. Then come
        // the grey background and the dark title.
        scanViewModel.updateUiState(HomeUiState.PERMISSION_DENY)
        binding.scanRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_F3F3F7))
        context?.let {
            binding.tvScan.setTextColor(ContextCompat.getColor(it, R.color.color_111111))
            setImageTint(binding.ivScanHelp, R.color.color_111111)
        }
    }

    private fun onScanning() {
        binding.clScanFail.root.visibility = View.GONE
        binding.clPermissionGranted.show()
    }

    private fun onScanFailed() {
        showScanFailLayout()
        // Cancelling first makes a repeated failure start a new 10 s count.
        hintTimer.cancel()
        hintTimer.start()
    }

    /**
     * Leaves the fail page: scan state, transparent background and white title, then scanning
     * restarts.
     */
    private fun returnToScan() {
        hintTimer.cancel()
        // postScanState goes through homeViewModel's LiveData, whose observer copies the state
        // into scanViewModel.
        homeViewModel.postScanState(HomeScanState.ScanCode)
        scanViewModel.updateUiState(HomeUiState.SCAN)
        binding.scanRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        binding.tvScan.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        setImageTint(binding.ivScanHelp, R.color.white)
        restartScan()
    }

    private fun onPermissionDenied() {
        binding.clPermissionDeny.root.show()
        binding.clPermissionGranted.hide()
        binding.ivScanLight.hide()
    }

    /**
     * The bottom button bar gets a translucent tint over the fail layout. showScanUi sets it back
     * to transparent.
     */
    private fun showScanFailLayout() {
        binding.clScanFail.root.show()
        binding.llScansBtn.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(binding.llScansBtn.context, R.color.color_15_000000)
        )
    }

    private fun refreshScanFailLayout() {
        binding.clScanFail.lottieGuide.playAnimation()
    }

    private fun updateHelpIcon() {
        binding.ivScanHelp.setImageResource(R.mipmap.qr_ic_scan_help)
    }

    private fun onScanHelpClick(view: View) {
        context?.let { ctx ->
            ClickReporter.logClick(ctx, "click_help")
            ctx.startActivity(Intent(ctx, ScanHelpActivity::class.java))
        }
    }

    /**
     * Opens the demo page for code scanning from the fail layout.
     */
    private fun onGuideClick(view: View) {
        ScanDemoActivity.start(requireContext(), "ScanCode")
    }

    /**
     * Replaces the whole tint list. clearColorFilter elsewhere does not undo it.
     */
    private fun setImageTint(view: ImageView, colorRes: Int) {
        view.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes))
    }

    // ---------------------------------------------------------------- timers

    /**
     * Cycles the four scan tips under the scan frame, one every 3 seconds.
     */
    private inner class TipsTimer : CountDownTimer(12000L, 3000L) {
        /**
         * Never reset, so the cycle carries on across restarts. An index of 5 shows tip2, since 5
         * % 4 = 1.
         */
        private var index = 0
        override fun onTick(millisUntilFinished: Long) {
            val binding = _binding ?: return
            if (!::tip4.isInitialized) return
            binding.tvScanTips.text = arrayOf(tip1, tip2, tip3, tip4)[index % 4]
            index++
        }

        /**
         * The 12 s window covers four 3 s ticks. Restarting on finish makes the cycle run until it
         * is cancelled.
         */
        override fun onFinish() {
            start()
        }
    }

    /**
     * Re-aims the focus at the centre every 5 seconds while the camera is bound.
     */
    private inner class FocusTimer : CountDownTimer(60_000L, 5000L) {
        /**
         * A 60 s window with 5 s ticks, restarted on finish, so it repeats until onDestroy cancels
         * it.
         */
        override fun onTick(millisUntilFinished: Long) {
            focusCenter()
        }

        override fun onFinish() {
            start()
        }
    }

    /**
     * Runs on the auto-scan Timer's thread; hands the tip update to the main thread.
     */
    private inner class ScanCheckTimer {
        /**
         * Does nothing when the fragment has no activity.
         */
        fun start() {
            activity?.runOnUiThread { updateScanTipText() }
        }
    }
}
