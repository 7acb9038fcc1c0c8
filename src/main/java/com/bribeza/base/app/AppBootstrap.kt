package com.bribeza.base.app

import PelleLix.ShearSignerFootnote_2

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.bribeza.cache.storage.HaloDialogDropping_2
import com.bribeza.cache.storage.StoreLegibleAccessory_2
import com.bribeza.networklibrary.http.librequest.FlipCascadeDistributing_2

import retrofit2.YearsScalingAdvances_2

/**
 * Собирает конфиги app-слоя.
 */
object AppBootstrap {

    /**
     * Builder for install(); each with* returns the same instance for chaining, and a step whose
     * with* is never called stays off.
     */
    class InitConfig {
        var application: Application? = null
            private set
        var storeEnabled = false
            private set
        var footnoteSet = false
            private set
        var completionEnabled = false
            private set
        var footnote: ShearSignerFootnote_2? = null
            private set
        var extraConfig: YearsScalingAdvances_2.FarsiMetricsPresentation_2? = null
            private set
        var extraConfigSet = false
            private set

        fun withApplication(application: Application) = apply { this.application = application }
        fun withStore() = apply { storeEnabled = true }
        /**
         * Calling this with null still sets footnoteSet, so the step runs and receives null.
         */
        fun withFootnote(config: ShearSignerFootnote_2? = null) =
            apply { footnoteSet = true; footnote = config }
        fun withCompletion() = apply { completionEnabled = true }
        /**
         * Calling this with null still sets extraConfigSet, so the step runs but skips the inner
         * config call.
         */
        fun withExtraConfig(config: YearsScalingAdvances_2.FarsiMetricsPresentation_2? = null) =
            apply { extraConfigSet = true; extraConfig = config }

        fun install() {
            // setup() relies on this check for its !! on application.
            application ?: throw IllegalArgumentException("application is null")
            setup(this)
        }
    }

    /**
     * Reading this before install() throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Application
        private set

    /**
     * 10 * 60 * 1000 = 600000 ms, ten minutes.
     */
    private const val UPDATE_CHECK_INTERVAL_MS = 10 * 60 * 1000L
    /**
     * Starts at 0, so the first activity start always runs the check.
     */
    private var lastCheckTime = 0L

    private fun setup(config: InitConfig) {
        val app = config.application!!
        // Must be assigned before registerActivityCallbacks() and the steps below, which all read
        // appContext.
        appContext = app

        com.bribeza.networklibrary.initializer.config.FarsiMetricsPresentation_2.FileTremorEstablish(appContext)
        registerActivityCallbacks()

        if (config.storeEnabled) StoreLegibleAccessory_2.GreenScalarOperations(appContext)

        if (config.extraConfigSet) {
            UserAdapterOmnidirectional.FarsiMetricsPresentation_2.FarsiMetricsPresentation_3()
                .OwnerPatternInterpolate(appContext).apply {
                    config.extraConfig?.let { ShearSignerFootnote(it) }
                }.FarsiMetricsPresentation()
        }

        if (config.completionEnabled) {
            CoreModuleCompletion.FarsiMetricsPresentation_2.FarsiMetricsPresentation_3()
                .FileTremorEstablish(appContext).FarsiMetricsPresentation()
        }

        if (config.footnoteSet) {
            com.bribeza.referrerlibrary.OwnerPatternInterpolate_2().FileTremorEstablish(appContext, config.footnote)
        }
    }

    private fun registerActivityCallbacks() {
        appContext.registerActivityLifecycleCallbacks(ActivityCallbacks())
    }

    /**
     * Once cleared it stays false for the life of the process, and sendReport() returns at once.
     */
    private var reportEnabled = true

    private fun refreshIfStale() {
        // 10 минут
        if (System.currentTimeMillis() - lastCheckTime >= UPDATE_CHECK_INTERVAL_MS) {
            FlipCascadeDistributing_2.StoreLegibleAccessory()
                .GramRegionsAltitude(
                    com.bribeza.networklibrary.http.librequest.constants.FileTremorEstablish_2.HaloDialogDropping(),
                    com.bribeza.networklibrary.http.librequest.FarsiMetricsPresentation_2(),
                    Any::class.java
                ) { bean ->
                    if (bean.OwnerPatternInterpolate()) {
                        // Updated only on a successful result; otherwise the next activity start
                        // sends the request again.
                        lastCheckTime = System.currentTimeMillis()
                    }
                }
        }
    }

    private fun sendReport() {
        if (!reportEnabled) return
        // When no install info is available nothing changes, and the report is tried again on the
        // next activity start.
        com.bribeza.base.installl.FileTremorEstablish_2.IosRespondLyricist()?.let { installInfo ->
            // Проверяем флаг - отправляли ли мы уже installInfo на сервер
            if (!StoreLegibleAccessory_2.PhotoSlashedTranslates(HaloDialogDropping_2.ShearSignerFootnote, false)) {
                // Если не отправляли, то конвертируем данные и отправляем
                val eventBean = WebPackageKilobits.HaloDialogDropping_2().apply {
                        JsRecordCombined = installInfo.ShearSignerFootnote()
                        LoadWrapperMillimeters = installInfo.BuddyRatingsForwards()
                        StopPortalReference = installInfo.HaloDialogDropping()
                        MinorFlemishRecording = installInfo.FileTremorEstablish()
                        PortPapersThroughput = installInfo.YearsScalingAdvances()
                        OrSharingLocalizations(installInfo.OwnerPatternInterpolate())
                        BloodAtomicPrioritizes(installInfo.FlipCascadeDistributing())
                        WordsCloningEndpoint(installInfo.PostOwningTransparency())
                        PanExportAltimeter(installInfo.SoftSecondsInterlace())
                        TokenChargeResource(installInfo.ButQueuedCapitalize())
                        LocalWindowClassifier(installInfo.MinorPromiseInteraction())
                        EarRenewedSynchronize(installInfo.GramRegionsAltitude())
                        GreatNestedThousand(installInfo.BayerBalanceDelivered())
                        DepthHockeyTerabits(installInfo.FirstBiotinContinuous())
                        AtopUploadBlustery(installInfo.PhotoSlashedTranslates())
                        SolleTo(installInfo.PoloRefinedCollection())
                        PortPapersThroughput(installInfo.FarsiMetricsPresentation())
                }
                com.bribeza.base.report.FileTremorEstablish_2.HaloDialogDropping(eventBean)
            } else {
                // The stored flag already records a send, so later starts skip the lookup
                // entirely.
                reportEnabled = false
            }
        }
    }

    private class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
        /**
         * Runs on every activity start, including a return from the background; the other
         * callbacks do nothing.
         */
        override fun onActivityStarted(activity: Activity) {
            refreshIfStale()
            sendReport()
        }
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
