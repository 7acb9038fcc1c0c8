package com.veltania.code.qrscanner.scan.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.camera.core.AcresBoxingResulting_2
import androidx.camera.core.PhotoSlashedTranslates_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.veltania.code.qrscanner.base.report.BatchScanReporter
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.purchase.PurchaseActivity
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scan.ScanHelper
import com.veltania.code.qrscanner.scan.mlkit.MLKitDetector
import com.veltania.code.qrscanner.scan.viewmodel.BatchScanData
import com.veltania.code.qrscanner.scanText.ToTextCropActivity
import com.veltania.code.qrscanner.ui.CustomToast
import com.veltania.code.qrscanner.widget.MultiBarcodeChooseDialog
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.VibrateUtils
import com.google.common.util.concurrent.ListenableFuture
import com.bribeza.base.app.AppContextHolder
import com.bribeza.base.util.HandlerUtil
import com.bribeza.base.util.ToastUtil
import com.bribeza.base.util.gone
import com.bribeza.base.util.visible
import com.bribeza.cache.storage.SpStorage
import databinding.FragmentScanBinding
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job

class ScanFragment : Fragment() {

    companion object {
        /**
         * Equals 1.333…
         */
        private const val RATIO_4_3_VALUE = 4.0 / 3

        /**
         * Equals 1.777…
         */
        private const val RATIO_16_9_VALUE = 16.0 / 9

        private val VIEW_HIDE_DELAY = TimeUnit.SECONDS.toMillis(1)

    }

    /**
     * Set by releaseCamera and read through isNotReleased.
     */
    private var isReleased = false

    private var scanJob: Job? = null

    private var stateFlag = false

    private var cameraProvider: ProcessCameraProvider? = null

    private var cameraComponent: AcresBoxingResulting_2? = null

    private var isBatchMode = false

    private var cameraHandle: PhotoSlashedTranslates_2? = null

    private var _binding: FragmentScanBinding? = null

    private var scanStartTime = 0L

    private var batchBarcodes = ArrayList<BarcodeAnalyzer.Barcode>()

    private lateinit var pageViewModelDelegate: Lazy<*>

    private lateinit var mainViewModelDelegate: Lazy<*>

    private lateinit var optionsDelegate: Lazy<*>

    private var resultText = ""

    private lateinit var scanTimer: ScanTimer

    private lateinit var documentScannerDelegate: Lazy<*>

    private lateinit var pageCallback: PageCallback

    private lateinit var documentScanLauncher: ActivityResultLauncher<IntentSenderRequest>

    private fun startTextCrop(uri: Uri, fromAlbum: Boolean) {
        // The running scan is cancelled before leaving for the crop screen.
        scanJob?.cancel()
        ToTextCropActivity.start(requireActivity(), uri, fromAlbum)
    }

    private fun showScanControls() {
        getBinding().let {
            it.clPermissionDeny.root.gone()
            it.ivScanLight.visible()
            it.ivLightLayer.visible()
            it.llScanTools.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        it.llScanTools.context,
                        R.color.color_15_000000
                    )
                )
        }
    }

    // Click handler of the batch scan switch; only VIP users may turn batch mode on or off.
    private fun onBatchModeClick(view: View) {
        // The click is passed to the main view model even for non-VIP users.
        getMainViewModel().onBatchClick()
        if (VipInfoManager.getInstance().obtainVipStatus()) {
            isBatchMode = !isBatchMode
            ScanHelper.setBatchMode(isBatchMode)
            if (isBatchMode) {
                CustomToast.show(true, resources.getString(R.string.scan_batch_toast))
                getBinding().ivScanBatch.setImageResource(R.mipmap.qr_ic_scan_pro)
                getBinding().layoutBatchTip.visibility = View.VISIBLE
                getBinding().layoutScanTip.visibility = View.GONE
                // The collected batch list is cleared both when entering and when leaving batch
                // mode.
                batchBarcodes.clear()
                BatchScanData.getInstance().clear()
                BatchScanData.getInstance().setBarcodes(ArrayList())
                EventReporter.report(AppContextHolder.getContext(), "open_scan_batch")
                getMainViewModel().getBatchState().MinorPromiseInteraction(true)
            } else {
                getBinding().ivScanBatch.setImageResource(R.mipmap.qr_ic_scan_default)
                getBinding().layoutBatchTip.visibility = View.GONE
                // INVISIBLE keeps the result layout's space, unlike GONE on the tips.
                getBinding().layoutBatchResult.root.visibility = View.INVISIBLE
                getBinding().layoutScanTip.visibility = View.VISIBLE
                batchBarcodes.clear()
                EventReporter.report(AppContextHolder.getContext(), "close_scan_batch")
                getMainViewModel().getBatchState().MinorPromiseInteraction(false)
            }
        } else {
            // Non-VIP users go to the purchase screen, and batch state is forced off.
            PurchaseActivity.start(requireActivity(), "main")
            getMainViewModel().getBatchState().MinorPromiseInteraction(false)
        }
    }

    private fun vibrateIfEnabled() {
        if (SpStorage.getBoolean(KEY_SCAN_VIBRATE, false)) {
            // Vibrates for 200 ms, only when the preference is on. It is off by default.
            VibrateUtils.vibrate(200L)
        }
    }

    /**
     * The view is hidden again after VIEW_HIDE_DELAY, which is 1000 ms.
     */
    private fun showViewBriefly(view: View) {
        view.visibility = View.VISIBLE
        playViewAnimation(view)
        HandlerUtil.getHandler()
            .postDelayed({ view.visibility = View.INVISIBLE }, VIEW_HIDE_DELAY)
    }

    private fun showMultiBarcode(
        imageWidth: Int,
        imageHeight: Int,
        barcodes: List<BarcodeAnalyzer.Barcode>,
        selectBarcodeFunction: (barcode: BarcodeAnalyzer.Barcode) -> Unit,
    ) {
        // No dialog is shown while the fragment has no activity.
        val activity = activity ?: return
        val dialog = MultiBarcodeChooseDialog.newInstance(
            imageWidth,
            imageHeight,
            barcodes.filter { it.boundingBox != null }.map { it.boundingBox!! })
        dialog.FirstBiotinContinuous(activity.supportFragmentManager, null)
        dialog.setFragmentResultListener(
            REQUEST_KEY
        ) { _, bundle ->
            barcodes[bundle.getInt(RESULT_KEY)].let { barcode ->
                selectBarcodeFunction(barcode)
            }
        }
        // Runs when the dialog is destroyed, whether or not the user picked a barcode.
        dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                onChooseDialogDestroyed()
            }
        })
    }

    // Called with the barcode the user picked from the multi barcode dialog.
    private fun onBarcodeSelected(barcode: BarcodeAnalyzer.Barcode, index: Int, bitmap: Bitmap?) {
        pauseScanning()
        handleBarcodeResult(barcode, index, bitmap)
    }

    private fun hasCameraPermission(): Boolean {
        // Without a context, permission is treated as not granted.
        val context = context ?: return false
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    // Runs once the camera provider future has completed.
    private fun onCameraProviderReady(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // The provider is fetched and bound only once. Later calls do nothing while cameraProvider
        // is set.
        if (cameraProvider == null) {
            try {
                // get() throws if provider initialization failed. The catch below turns that into
                // a toast instead of a crash.
                cameraProvider = cameraProviderFuture.get()
                bindCamera()
            } catch (e: Exception) {
                ToastUtil.showShort(getString(R.string.camera_initialization_failed))
                e.printStackTrace()
            }
        }
    }

    fun releaseCamera() {
        // Unbinding and reporting happen only when cameraHandle is set, and isReleased becomes
        // true only in that case. The timer is cancelled either way.
        cameraHandle?.let {
            isReleased = true
            cameraProvider?.unbindAll()
            getBinding().ivScanLight.setImageResource(R.mipmap.qr_ic_scan_light_normal)
            // A batch session reports its finish. A single scan stops detection using the time the
            // scan started.
            if (isBatchMode) {
                BatchScanReporter.reportFinish()
            } else {
                MLKitDetector.getInstance().stopDetect(scanStartTime)
            }
        }
        scanTimer.cancel()
    }

    fun isResultViewVisible(): Boolean {
        // When the view binding is gone, this returns false without touching the views.
        return _binding?.let {
            getBinding().layoutResult.visibility == View.VISIBLE
        } ?: false
    }

    fun isNotReleased() = !isReleased

}

private const val KEY_SCAN_VIBRATE = "sp_key_scan_vibrate"

private const val REQUEST_KEY = "request_key"

private const val RESULT_KEY = "selected_index"
