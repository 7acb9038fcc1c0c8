package com.veltania.code.qrscanner.scan.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.camera.core.Camera
import androidx.camera.core.TokenChargeResource_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.base.report.ScanReporter
import com.veltania.code.qrscanner.base.util.ActivityStarter
import com.veltania.code.qrscanner.home.model.HomeScanState
import com.veltania.code.qrscanner.home.model.ScanCountType
import com.veltania.code.qrscanner.purchase.PurchaseActivity
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scan.ScanHelper
import com.veltania.code.qrscanner.scan.viewmodel.ScanResultHolder
import com.veltania.code.qrscanner.scanResult.ResultInfoActivity
import com.veltania.code.qrscanner.scanResult.bean.ScanHistoryBean
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.utils.TintUtils
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.telsavio.handler.handler.AdHandler
import com.bribeza.base.app.AppContextHolder
import com.bribeza.base.util.HandlerUtils
import com.bribeza.cache.storage.SpCache
import java.util.Timer

import kotlin.ConicEffectUndeclared_2
import kotlinx.coroutines.launch

class ScanFragment : Fragment() {

    private var camera: Camera? = null
    private var stateIndex = -1
    private var scanEnabled = true
    private var resultHandled: Boolean = false
    private var scanText = ""
    private var scanFormat = ""
    private var scanSource = ""
    private val adDelayMillis: Long
    private val scanListener: ScanListener
    private var cameraUseCase: TokenChargeResource_2? = null

    private var timer: Timer? = null
    private var restartPending = false
    private var scanFinished = false
    private val guideCountDown: GuideCountDown
    private val lazyDelegate: ConicEffectUndeclared_2<*>

    private val contentLauncher: ActivityResultLauncher<String>

    //google document
    private val documentScannerLauncher: ActivityResultLauncher<IntentSenderRequest>

    private fun initBannerAds() {
        initBannerContainer()
        // The first visibility follows the current VIP status; the observer then keeps the banner
        // and the VIP entry in step with later changes.
        this.getBinding().adViewContainer.visibility =
            if (VipInfoManager.getInstance().obtainVipStatus()) View.GONE else View.VISIBLE
        // Tied to viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
        VipInfoManager.getInstance().getVipState().observe(
            this.viewLifecycleOwner,
            fun(isVip: Boolean){
                if (isVip) {
                    this.getBinding().adViewContainer.visibility = View.GONE
                    this.getBinding().vipEntryView.visibility = View.GONE
                    return
                }
                // The banner is loaded only when the container is not already visible, so a
                // repeated non-VIP update does not load it again.
                if (this.getBinding().adViewContainer.visibility != View.VISIBLE) {
                    this.loadBannerAd()
                }
                this.getBinding().vipEntryView.visibility = View.VISIBLE
            }
        )
    }

    private fun playScanSound() {
        // The success tone is on by default unless the user has turned it off.
        if (SpCache.getBoolean(
                "sp_key_scan_warning_tone",
                true
            )
        ) {
            // Failing to play the tone must not break the scan flow, so any exception is only
            // printed.
            try {
                activity?.let {
                    val afd: AssetFileDescriptor = it.assets.openFd("scan_success.mp3")
                    val mediaPlayer = MediaPlayer()
                    mediaPlayer.setDataSource(
                        afd.fileDescriptor,
                        afd.startOffset,
                        afd.length
                    )
                    mediaPlayer.prepare()
                    mediaPlayer.start()
                }
            } catch (e: Exception) {
                print(e)
            }
        }
    }

    /**
     * The delay before the result page depends on the user: 400 ms for VIP, adDelayMillis when an
     * ad is ready and allowed, and 3000 ms otherwise.
     */
    private fun scheduleOpenResult(
        data: ScanDecoder.Barcode,
        config: Int,
        bitmap: Bitmap?
    ) {
        val fc = this
        if (VipInfoManager.getInstance().obtainVipStatus()) {
            HandlerUtils.getMainHandler().postDelayed(
                { this.openResultForVip(fc, data, config, bitmap) },
                400
            )
        } else if (AdHandler.isAdReady(AppContextHolder.getContext()) &&
            AdHandler.canShowAd()
        ) {
            HandlerUtils.getMainHandler().postDelayed({
                this.openResultWithAd(
                    fc,
                    data,
                    config,
                    bitmap
                )
            }, adDelayMillis)
        } else {
            HandlerUtils.getMainHandler().postDelayed({
                this.openResultWithoutAd(
                    fc,
                    data,
                    config,
                    bitmap
                )
            }, 3000)
        }
    }

    private fun changeZoom(toMax: Boolean) {
        var currentProgress = getBinding().zoomSeekBar.progress
        // Zoom moves in steps of 10 and is clamped to 0..100; for example 95 + 10 gives 100, and 5
        // - 10 gives 0.
        currentProgress = if (toMax) {
            if (currentProgress + 10 >= 100) {
                100
            } else {
                currentProgress + 10
            }
        } else {
            if (currentProgress - 10 <= 0) {
                0
            } else {
                currentProgress - 10
            }
        }
        getBinding().zoomSeekBar.progress = currentProgress
        context?.let { EventReporter.report(it, "click_scan_zoom") }
    }

    private fun openResultPage(
        data: ScanDecoder.Barcode,
        config: Int,
        bitmap: Bitmap?
    ) {
        activity?.let {
            // The result is opened from a delayed post, so the activity may already be finishing
            // or destroyed by then.
            if (it.isFinishing == true || it.isDestroyed == true)return
            ScanHelper.markScanned()
            val selectedAdapterScanHistoryBean = ScanHistoryBean()
            selectedAdapterScanHistoryBean.setBarcode(data)
            selectedAdapterScanHistoryBean.setType(config)
            selectedAdapterScanHistoryBean.setSource(1)
            // The result reaches ResultInfoActivity through ScanResultHolder, not the intent, so
            // the holder is filled before the activity starts.
            ScanResultHolder.getInstance().setResultBean(selectedAdapterScanHistoryBean)
            ScanResultHolder.getInstance().setBitmap(bitmap)
            val intent = Intent(activity, ResultInfoActivity::class.java)
            ActivityStarter.start(activity, intent)
        }
    }

    private fun showScanGuide(){
        guideCountDown.start()
        getBinding().layoutScanGuide.lottieGuide.playAnimation()
        val fc = this
        getBinding().layoutScanGuide.btnGuide.setOnClickListener { view ->
            onGuideClick(fc, view)
        }
    }

    private fun updateLightIcon() {
        // Without a flash unit, the icon is always reset to the untinted normal state.
        if (camera?.cameraInfo?.hasFlashUnit() == true) {
            // A torch state of 0 means the torch is off in CameraX.
            if (camera?.cameraInfo?.torchState
                    ?.value == 0
            ) {
                getBinding().ivScanLight.setImageResource(R.mipmap.qr_ic_scan_light_normal)
                getBinding().ivScanLight.colorFilter = null
            } else {
                getBinding().ivScanLight.setImageResource(R.mipmap.qr_ic_scan_light_selected)
                TintUtils.applyTint(getBinding().ivScanLight,R.color.color_theme)
            }
            return
        }
        getBinding().ivScanLight.setImageResource(R.mipmap.qr_ic_scan_light_normal)
        getBinding().ivScanLight.colorFilter = null
    }

    private fun switchToTextScan() {
        // Text scanning is VIP-only; other users are sent to the purchase page with the "main"
        // source.
        if (VipInfoManager.getInstance().obtainVipStatus()) {
            getBinding().apply {
                getViewModel().setScanState(HomeScanState.ScanText)
                tvSwitchScanTypeTip.text = getString(R.string.place_text_in_screen)
                tvSwitchScanTypeTip.showTip()
                textScanTips.showTip()
                tvScanQrCode.setNormalWeight()
                tvScanBarcode.setNormalWeight()
                tvScanText.setMiddleWeight()
            }
            return
        }
        PurchaseActivity.start(
            requireActivity(),
            "main"
        )
    }

    private fun requestRestartScan() {
        // A restart requested while a scan is still being processed is deferred by setting
        // restartPending.
        if (this.isProcessing()) {
            restartPending = true
        } else {
            restartScan()
        }
    }

    companion object {
        private const val ASPECT_RATIO_4_3 = 4.0 / 3.0

        /**
         * 文档拍照并扫描
         */
        private fun onDocumentScanResult(
            fc: ScanFragment,
            result: ActivityResult
        ) {
            // A cancelled or failed document scan carries no usable data, so nothing is read from
            // it.
            if (result.resultCode != Activity.RESULT_OK) {
                return
            }
            val documentScanningResult = GmsDocumentScanningResult.fromActivityResultIntent(
                result.data
            )
            // first() throws on an empty page list, so runCatching turns that into a failure
            // instead of a crash; a null result or null pages still counts as success with a null
            // value.
            val imageUri = runCatching {
                return@runCatching documentScanningResult?.pages
                    ?.first()?.imageUri
            }
            val pdfUri = runCatching {
                return@runCatching documentScanningResult?.pdf
                    ?.uri
            }
            // Scanning is launched only when both the image and the PDF lookups succeeded;
            // otherwise the result is dropped without notice.
            if (imageUri.isSuccess && pdfUri.isSuccess) {
                fc.lifecycleScope.launch(
                    block = fc.documentScannerLauncherBlock(imageUri, pdfUri)
                )
            }
        }
        private fun onCoinsClick(fc: ScanFragment, view: View?) {
            ScanReporter.reportCoinsClick()
            fc.getViewModel().setScanCountType(ScanCountType.Coins)
        }
        private fun onTipConfirmClick(fc: ScanFragment, view: View?) {
            // The tip dialog is hidden before scanning resumes.
            fc.getTipDialog().hide()
            fc.continueScan()
        }
    }
}
