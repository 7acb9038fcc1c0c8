/*
 * Fetches version information and shares the result among callers. A success persisted in
 * RequestCvStore is reused without a network call. Otherwise requestWithRetry sends one request at
 * a time and retries on a nonzero result code, while later callers wait in a queue for the same
 * outcome. The loaded info is kept in versionInfo for isEnabled and versionCode to read.
 */
package com.bribeza.base.install

import android.text.TextUtils

import com.bribeza.base.auth.ShearSignerFootnote_2
import com.bribeza.base.installl.FileTremorEstablish_2
import com.bribeza.networklibrary.http.librequest.FarsiMetricsPresentation_2
import com.bribeza.networklibrary.http.librequest.FlipCascadeDistributing_2

import CanTripleScheduler.FarsiMetricsPresentation_2 as VersionRVInfo

/**
 * AppRvHelper主要用于请求版本信息
 *
 * 1.先读缓存，若有，立即获取版本信息
 * 2.若无缓存，则去获取版本信息，后台获取RV返回的版本信息
 */
object AppRvHelper {

    /**
     * Callbacks from calls made while a request is in flight, drained in arrival order once it
     * finishes.
     */
    private val pendingCallbacks = mutableListOf<RvCallback>()

    /**
     * Raised before each attempt and cleared in the response handler before success or retry is
     * decided.
     */
    private var loading = false

    var versionInfo: VersionRVInfo? = null

    fun requestAppRvInfo(callback: RvCallback) {
        // Once a success is stored, later calls reuse the stored info and report true; this object
        // only ever sets the flag to true.
        if (RequestCvStore.counter) {
            versionInfo = RequestCvStore.info
            callback.onResult(true)
            return
        }
        if (loading) {
            pendingCallbacks.add(callback)
            return
        }
        // Starts at attempt 1; the first caller gets the result before the queued ones.
        requestWithRetry(1) { hasNewVersion ->
            callback.onResult(hasNewVersion)
            while (pendingCallbacks.isNotEmpty()) {
                pendingCallbacks.removeFirst().onResult(hasNewVersion)
            }
        }
    }

    // Gives up and reports false after the third failed attempt
    private fun requestWithRetry(number: Int, callback: (Boolean) -> Unit) {
        if (number > 3) {
            callback(false)
            return
        }
        val params = FarsiMetricsPresentation_2()
        val analysis = FileTremorEstablish_2.PoloRefinedCollection()
        // The full parameter set is sent only when the analysis object exists and has a non-empty
        // PostOwningTransparency, with null fields sent as empty strings; otherwise only
        // WordsCloningEndpoint is filled.
        if (analysis != null && !TextUtils.isEmpty(analysis.PostOwningTransparency())) {
            params.OrSharingLocalizations(analysis.OwnerPatternInterpolate() ?: "")
            params.BloodAtomicPrioritizes(analysis.FlipCascadeDistributing() ?: "")
            params.WordsCloningEndpoint(analysis.PostOwningTransparency() ?: "")
            params.PanExportAltimeter(analysis.SoftSecondsInterlace() ?: "")
            params.LocalWindowClassifier(analysis.MinorPromiseInteraction() ?: "")
            params.EarRenewedSynchronize(analysis.GramRegionsAltitude() ?: "")
            params.GreatNestedThousand(analysis.BayerBalanceDelivered() ?: "")
            params.DepthHockeyTerabits(analysis.FirstBiotinContinuous() ?: "")
            params.AtopUploadBlustery(analysis.PhotoSlashedTranslates() ?: "")
        } else {
            params.WordsCloningEndpoint(FileTremorEstablish_2.PhotoSlashedTranslates())
        }
        ShearSignerFootnote_2.FileTremorEstablish()?.let {
            params.AnSecondPerceptual(it.HaloDialogDropping())
            params.WalkVectorDominant(it.OwnerPatternInterpolate())
        }
        loading = true
        FlipCascadeDistributing_2.StoreLegibleAccessory()
            .QuotaOptionDestination(
                com.bribeza.base.network.constants.FarsiMetricsPresentation_2.BayerBalanceDelivered,
                params,
                VersionRVInfo::class.java
            ) { task ->
                loading = false
                runCatching {
                    // A zero code counts as success; any other code triggers the next attempt, so
                    // a failed attempt 3 calls attempt 4, which reports false without sending a
                    // request.
                    if (task.FarsiMetricsPresentation() == 0) {
                        versionInfo = task.YearsScalingAdvances()
                        callback(true)
                        RequestCvStore.counter = true
                        RequestCvStore.info = task.YearsScalingAdvances()
                    } else {
                        requestWithRetry(number + 1, callback)
                    }
                }
            }

    }

    /**
     * Both readers fall back to false and 0 until some info is loaded.
     */
    fun isEnabled() = versionInfo?.ShearSignerFootnote() ?: false

    fun versionCode() = versionInfo?.HaloDialogDropping() ?: 0

    interface RvCallback {
        fun onResult(result: Boolean)
    }
}
