/*
 * Wraps one shared ML Kit barcode scanner, created lazily as a singleton, and runs images through
 * it asynchronously, passing results to caller callbacks. The stateful process overload also
 * tracks a string scan state and two counters, and reports elapsed times through ScanReport as
 * results move between detecting and confirmed. stopDetect closes that cycle. Batch scanning, as
 * decided by ScanHelper, skips the state and counters. Callers pass the same startTime to process
 * and stopDetect, so each reported duration is measured from one origin.
 */
package com.veltania.code.qrscanner.scan.mlkit

import com.google.mlkit.vision.barcode.common.Barcode

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock

import com.veltania.code.qrscanner.base.report.ScanReport
import com.veltania.code.qrscanner.scan.ScanHelper
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.bribeza.base.app.AppBootstrap

class MLKitDetector private constructor(context: Context) {
    private var widthScale = 1.0f
    private var heightScale = 1.0f
    /**
     * Public and mutable, and every process variant reads it at call time, so a reassigned client
     * takes effect on the next image.
     */
    var barcodeScanner: BarcodeScanner =
        BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder()
                // 0 selects every barcode format
                .setBarcodeFormats(0)
                .build()
        )

    /**
     * String values held in scanState, compared by plain string equality.
     */
    companion object {
        const val NOT_START = "not_start"
        const val CLOSE = "close"
        const val DETECTING = "detecting"
        const val CONFIRMED = "confirmed"
        const val DETECTED = "detected"

        @Volatile
        private var instance: MLKitDetector? = null

        @JvmStatic
        fun getInstance(): MLKitDetector {
            // Double-checked locking. The @Volatile read skips the lock once the instance exists,
            // and the second null check inside synchronized stops two threads that both saw null
            // from building two scanners.
            return instance ?: synchronized(this) {
                instance ?: MLKitDetector(AppBootstrap.appContext)
                    .also {
                        instance = it
                    }
            }
        }
    }

    /**
     * Results arrive later through ML Kit task listeners, not before this returns. The default
     * callbacks discard them.
     */
    fun processInResultPage(
        image: InputImage,
        doOnSuccess: (List<Barcode>) -> Unit = { _ -> },
        doOnFailure: (Exception) -> Unit = { _ -> }
    ) {
        barcodeScanner.process(image)
            .addOnSuccessListener { barCodes ->
                doOnSuccess(barCodes)
            }
            .addOnFailureListener { e ->
                doOnFailure(e)
            }
    }

    /**
     * Same plain pass-through as processInResultPage, with no state changes or reporting.
     */
    fun process(
        image: InputImage,
        doOnSuccess: (List<Barcode>) -> Unit = { _ -> },
        doOnFailure: (Exception) -> Unit = { _ -> }
    ) {
        barcodeScanner.process(image)
            .addOnSuccessListener { barCodes ->
                doOnSuccess(barCodes)
            }
            .addOnFailureListener { e ->
                doOnFailure(e)
            }
    }

    /**
     * startTime is an elapsedRealtime value in milliseconds. For example, a start of 1000 and a
     * result at 1350 report 350.
     */
    fun process(
        startTime: Long,
        image: InputImage,
        doOnDetecting: () -> Unit,
        doOnDetected: (Barcode) -> Unit,
        doOnConfirm: (List<Barcode>) -> Unit,
        doOnBatchConfirm: (List<Barcode>) -> Unit,
        doOnFailure: (Exception) -> Unit = { _ -> }
    ) {
        barcodeScanner.process(image)
            .addOnSuccessListener { barCodes ->
                if (barCodes.isEmpty()) {
                    // Batch scans leave the empty counter unchanged.
                    if (!ScanHelper.isBatchScan()) {
                        emptyCount++
                    }
                    // Report once when scanning switches to the detecting state.
                    if (scanState != CLOSE && scanState != DETECTING) {
                        scanState = DETECTING
                        if (!ScanHelper.isBatchScan()) {
                            ScanReport.logScanAction20(
                                AppBootstrap.appContext.applicationContext,
                                SystemClock.elapsedRealtime() - startTime
                            )
                        }
                    }
                    doOnDetecting()
                } else if (ScanHelper.isBatchScan()) {
                    doOnBatchConfirm(barCodes)
                } else {
                    // This extra report fires only when scanState holds DETECTED, and nothing in
                    // this class assigns that value.
                    if (scanState == DETECTED) {
                        ScanReport.logScanAction20(
                            AppBootstrap.appContext.applicationContext,
                            SystemClock.elapsedRealtime() - startTime
                        )
                    }
                    detectedCount++
                    ScanReport.logScanDetected(
                        AppBootstrap.appContext.applicationContext,
                        SystemClock.elapsedRealtime() - startTime,
                        -1
                    )
                    ScanReport.logScanAction30(
                        AppBootstrap.appContext.applicationContext,
                        SystemClock.elapsedRealtime() - startTime
                    )

                    // The counters are reset and the state set to CONFIRMED before doOnConfirm
                    // runs, so a stopDetect() called from the callback sends no report.
                    detectedCount = 0
                    emptyCount = 0
                    scanState = CONFIRMED
                    doOnConfirm(barCodes)
                }
            }
            .addOnFailureListener { e ->
                doOnFailure(e)
            }
    }

    /**
     * Public counters. emptyCount grows by one for each empty non-batch result, and both counters
     * are zeroed on confirmation and in stopDetect.
     */
    var detectedCount = 0
    var emptyCount = 0
    /**
     * Starts as CLOSE. While it stays CLOSE, empty results neither change it nor report, so a
     * caller must assign another value to begin a detecting cycle.
     */
    var scanState: String = CLOSE

    private fun scaleX(horizontal: Float): Float {
        return horizontal * widthScale
    }

    private fun scaleY(vertical: Float): Float {
        return vertical * heightScale
    }

    /**
     * Reports an abandoned attempt only from an active state. After CONFIRMED or CLOSE it does
     * nothing, so repeated calls send at most one report per cycle.
     */
    fun stopDetect(startTime: Long) {
        if (scanState != CONFIRMED && scanState != CLOSE) {
            scanState = CLOSE
            ScanReport.logScanAction40(
                AppBootstrap.appContext.applicationContext,
                SystemClock.elapsedRealtime() - startTime
            )
            emptyCount = 0
            detectedCount = 0
        }
    }

    private fun toScaledRectF(rect: Rect): RectF {
        return RectF(
            scaleX(rect.left.toFloat()), scaleY(rect.top.toFloat()),
            scaleX(rect.right.toFloat()), scaleY(rect.bottom.toFloat())
        )
    }

}
