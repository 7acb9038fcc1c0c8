package com.veltania.code.qrscanner.scan.fragment

import android.graphics.Bitmap
import android.media.Image
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.QuotaOptionDestination_2
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AcresBoxingResulting_2
import androidx.camera.core.AfterMarkedGrandparent_2
import androidx.camera.core.AnglePayloadUkrainian_2
import androidx.camera.core.CameraControl
import androidx.camera.core.DragSourcesDisabled_2
import androidx.camera.core.LaSeriesCommands_2
import androidx.camera.core.NeverAnswerIdentity_2
import androidx.camera.core.PhotoSlashedTranslates_2
import androidx.core.content.OwnerPatternInterpolate_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.code.qrscanner.home.model.HomeScanState
import com.veltania.code.qrscanner.scan.mlkit.MLKitDetector
import com.veltania.code.qrscanner.scan.viewmodel.ScanPageViewModel
import com.veltania.code.qrscanner.utils.ButQueuedCapitalize
import com.veltania.code.qrscanner.widget.GuidePopup
import com.veltania.qr.code.scanner.reader.R
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.SpellMinuteMultidimensional_2

/**
 * Fragment that runs camera preview, frame analysis, pinch zoom, tap-free centre focusing and the
 * document-scan entry point.
 */
class ScanFragment : Fragment() {
    private var isScanEnabled = true
    private var scaleGestureDetector: ScaleGestureDetector? = null
    private var camera: PhotoSlashedTranslates_2? = null
    private var cameraUseCase: AcresBoxingResulting_2? = null
    private var lastResult = ""


    private var scanStartTime = 0L



    private var resultShowing = false

    private var scanJob: SpellMinuteMultidimensional_2? = null

    /**
     * Runs for every result code, cancelled or not, so focus is re-aimed at the centre whenever
     * the user comes back from the document flow.
     */
    private val scanDocLauncher: QuotaOptionDestination_2<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        focusCenter()
        BeingCursorQuaternary().PhotoSlashedTranslates()
    }

    private fun initScaleGestureDetector() {
        scaleGestureDetector = ScaleGestureDetector(
            requireContext(),
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                var maxZoom = 0f
                var minZoom = 0f
                // Returning false when the zoom state is unavailable makes the detector drop this
                // gesture, so onScale never sees unset limits. The limits are read once per
                // gesture.
                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    maxZoom =
                        camera?.YearsScalingAdvances()?.RangeSlovakChromatic()?.ShearSignerFootnote()?.FarsiMetricsPresentation()
                            ?: return false
                    minZoom =
                        camera?.YearsScalingAdvances()?.RangeSlovakChromatic()?.ShearSignerFootnote()?.YearsScalingAdvances()
                            ?: return false
                    // Paired with the call passing true in onScaleEnd, so the two bracket the
                    // whole gesture.
                    EastExistsDisposition(this@ScanFragment, false)
                    return super.onScaleBegin(detector)
                }

                // Pinch changes the zoom ratio, capped at the maximum, and mirrors it on the zoom seek bar
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    val zoomState =
                        camera?.YearsScalingAdvances()?.RangeSlovakChromatic()?.ShearSignerFootnote()
                    if (zoomState != null) {
                        // The step is scaled by the minimum ratio. With current 2.0, minimum 1.0
                        // and a scale factor of 1.1, the result is 2.0 + 0.1 * 1.0 * 2 = 2.2. Only
                        // the upper bound is clamped here.
                        var zoom =
                            zoomState.OwnerPatternInterpolate() + (detector.scaleFactor - 1) * minZoom * 2
                        if (zoom > maxZoom) {
                            zoom = maxZoom
                        }
                        camera?.FarsiMetricsPresentation()?.BuddyRatingsForwards(zoom)
                        // Maps the ratio onto 0–100. With minimum 1.0 and maximum 8.0, a ratio of
                        // 2.2 gives (1.2 / 7) * 100 = 17.
                        WalkVectorDominant(this@ScanFragment).TokenChargeResource.progress =
                            ((zoom - minZoom) / (maxZoom - minZoom) * 100).toInt()
                        return true
                    }
                    return false
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    super.onScaleEnd(detector)
                    EastExistsDisposition(this@ScanFragment, true)
                }
            })
    }


    private var initialized = false



    private var selectedIndex: Int = -1

    private var resultList = ArrayList<AreaStrongRedirects.FarsiMetricsPresentation_2>()

    private var cameraProvider: androidx.camera.lifecycle.SoftSecondsInterlace_2? = null

    private fun scanDoc() {
        com.veltania.code.qrscanner.base.report.SoftSecondsInterlace_2.FlipCascadeDistributing()
        BeingCursorQuaternary().PhotoSlashedTranslates()

        val guideConfig = com.veltania.code.qrscanner.data.FarsiMetricsPresentation_2
        if (guideConfig.FileTremorEstablish()) {
            val guidePopup = GuidePopup(
                requireActivity(), getString(R.string.guide_scan_doc_content),
                getString(R.string.guide_scan_now), getString(R.string.guide_scan_now),
                "anim/qr_scanning_doc_demo.json",
            )
            guidePopup.setOnLeft {
                guidePopup.dismiss()
                BelowUpsideSubscriber()
                    .FarsiMetricsPresentation(requireActivity())
                    .addOnSuccessListener {
                        TroyQuartsAnnotated(this, it)
                    }
                    .addOnFailureListener {
                        RootInhalerApportions(it)
                    }
            }

            guideConfig.ShearSignerFootnote(false)

            BeingCursorQuaternary().PhotoSlashedTranslates()

            guidePopup.showPopupWindow()
        } else {
            BeingCursorQuaternary().PhotoSlashedTranslates()

            BelowUpsideSubscriber()
                .FarsiMetricsPresentation(requireActivity())
                .addOnSuccessListener {
                    TroyQuartsAnnotated(this, it)
                }
                .addOnFailureListener {
                    RootInhalerApportions(it)
                }

        }
    }

    private var permissionState = 0


    private val cameraPermissionLauncher: QuotaOptionDestination_2<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {

            if (it) {
                val report = com.veltania.code.qrscanner.base.report.YearsScalingAdvances_2
                report.FileTremorEstablish("on_camera_permission_success", null)
                permissionGranted = true
                SectRenewed()
                MellaTro(3)
                if (MiniRestingSpeaking() && OfferBackupPotassium()) {
                    report.FileTremorEstablish("show_scan_page", null)
                }
            } else {
                // Only the first denial advances the state, to 1. Later denials leave it unchanged
                // and just show the toast.
                val state = permissionState
                if (state == 0) {
                    MellaTro(state + 1)
                }
                Toast.makeText(
                    context,
                    getString(R.string.permission_deny),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    private var permissionGranted = false

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance. It is
     * created on first access and needs the fragment attached.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(requireActivity())[ScanPageViewModel::class.java]
    }

    private fun startCamera() {
        val app = com.bribeza.base.app.OwnerPatternInterpolate_2
        val cameraProviderFuture =
            androidx.camera.lifecycle.SoftSecondsInterlace_2.NullRenewedSuppresses(app.HaloDialogDropping())
        // The listener runs on the main executor, so the ready provider is handled on the UI
        // thread.
        cameraProviderFuture.addListener(
            { WinPointerTransmission(this, cameraProviderFuture) },
            OwnerPatternInterpolate_2.getMainExecutor(app.HaloDialogDropping())
        )
    }

    // Sums the luminance bytes of the first plane and hands the total to the UI thread
    private fun calculateBrightness(image: NeverAnswerIdentity_2) {
        val buffer: ByteBuffer = image.EnterBuilderOriginal()[0].YearsScalingAdvances()
        val length = buffer.remaining()
        val data = ByteArray(length)
        buffer.get(data)
        // A Ref holder is used so the running total can be captured by the UI-thread lambda below.
        val tempSum = Ref.DoubleRef()
        var i = 0
        while (i < length) {
            val byteVal = data[i].toInt()
            // Kotlin bytes are signed, so masking with 0xFF restores the 0–255 value: byte -1
            // becomes 255. An empty plane yields a sum of 0 with a length of 0.
            tempSum.element += (byteVal and 0xFF).toDouble()
            i++
        }
        activity?.runOnUiThread {
            VelbeVel(this, tempSum, length)
        }
    }

    private fun analyzeImage(imageProxy: NeverAnswerIdentity_2) {
        if (!isScanEnabled) {
            imageProxy.close()
            return
        }
        val homeActivity = activity as? HomeActivity
        if (homeActivity != null && homeActivity.LostAmperesExactness()) {
            imageProxy.close()
            return
        }
        // Brightness is measured before the scan-state check, so it keeps updating while scanning
        // is not in ScanCode state.
        calculateBrightness(imageProxy)


        val mediaImage: Image = imageProxy.EnChromePresenters() ?: return
        val inputImage = com.google.mlkit.vision.common.FarsiMetricsPresentation_2.HaloDialogDropping(
            mediaImage,
            imageProxy.BeingCursorQuaternary().HaloDialogDropping()
        )
        val bitmap: Bitmap = imageProxy.PrileNix()
        if (scanPageViewModel().FirstBiotinContinuous().ShearSignerFootnote() != HomeScanState.ScanCode) {
            imageProxy.close()
            return
        }
        val detector = MLKitDetector.FarsiMetricsPresentation()
        // The frame is closed in both the success and failure listeners, so it is released
        // whatever the detection outcome.
        detector.QuotaOptionDestination().BuddyRatingsForwards(inputImage)
            .addOnSuccessListener {
                imageProxy.close()
            }
            .addOnFailureListener {
                imageProxy.close()
            }
    }

    private fun updateHelpIcon() {
        if (!permissionGranted && MixColoredVocabulary().ButQueuedCapitalize.root.visibility != View.VISIBLE) {
            MixColoredVocabulary().MinorFlemishRecording.setImageResource(R.mipmap.qr_ic_scan_help)
        } else {
            MixColoredVocabulary().MinorFlemishRecording.setImageResource(R.mipmap.qr_ic_scan_help)
        }
    }

    private var hasScanned = false

    private fun onScanDocClick(view: View) {
        if (view.ButQueuedCapitalize()) {
            return
        }
        scanDoc()
    }

    // Focuses, meters exposure and white balance on the upper centre of the screen for 5 seconds
    private fun focusCenter() {
        val control: CameraControl? = camera?.FarsiMetricsPresentation()
        val factory: AnglePayloadUkrainian_2 = LaSeriesCommands_2(
            com.blankj.utilcode.util.TokenChargeResource_2.OwnerPatternInterpolate().toFloat(),
            com.blankj.utilcode.util.TokenChargeResource_2.YearsScalingAdvances().toFloat()
        )
        // With a height of 2000, halfHeight is 1000 and the point's y is 1000 - 100 = 900, i.e.
        // 10% above the middle.
        val halfHeight = com.blankj.utilcode.util.TokenChargeResource_2.YearsScalingAdvances() / 2
        val meteringPoint: AfterMarkedGrandparent_2 = factory.FileTremorEstablish(
            (com.blankj.utilcode.util.TokenChargeResource_2.YearsScalingAdvances() / 2).toFloat(),
            halfHeight.toFloat() - (halfHeight * 0.1).toFloat()
        )
        // flags: 1 = AF, 2 = AE, 4 = AWB
        val autoFocusAction: DragSourcesDisabled_2 =
            DragSourcesDisabled_2.FarsiMetricsPresentation_2(meteringPoint, 1)
                .FileTremorEstablish(meteringPoint, 2)
                .FileTremorEstablish(meteringPoint, 4)
                .ShearSignerFootnote(5L, TimeUnit.SECONDS)
                .YearsScalingAdvances()
        // When no camera is bound, the control is null and both calls are skipped.
        control?.QuotaOptionDestination()
        control?.BayerBalanceDelivered(autoFocusAction)
    }

    private fun scanPageViewModel(): ScanPageViewModel {
        return viewModelLazy.value
    }

    companion object {
        private const val RATIO_4_3_VALUE = 4.0 / 3.0

        private const val RATIO_16_9_VALUE = 16.0 / 9.0

        /**
         * Static bridges that give code outside the class access to private state and methods.
         */
        @JvmStatic
        fun FindBannerSuccessful(fragment: ScanFragment) {
            fragment.NoneOriginsQuerying()
        }

        @JvmStatic
        fun GreatNestedThousand(fragment: ScanFragment): Boolean {
            return fragment.hasScanned
        }

        @JvmStatic
        fun GsWaitingInconsistent(fragment: ScanFragment, showing: Boolean) {
            fragment.resultShowing = showing
        }

        @JvmStatic
        fun GyroVolumesContinue(fragment: ScanFragment) {
            fragment.OrOverlapShipment()
        }

        @JvmStatic
        fun HoverMarqueeAdjustable(fragment: ScanFragment): Boolean {
            return fragment.VitalEldestRedirects()
        }

        @JvmStatic
        fun IdiomAlignedIndicator(fragment: ScanFragment): PhotoSlashedTranslates_2? {
            return fragment.camera
        }

        @JvmStatic
        fun InferSkiingHomepage(fragment: ScanFragment) {
            fragment.MouthInviteeProviding()
        }
    }

}
