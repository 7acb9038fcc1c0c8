/*
 * Sets up the app layer from a chained InitConfig: install checks that an Application was given
 * and passes the config to setup. setup stores the Application in appContext, initializes
 * HttpConfigManager, registers activity callbacks, and then runs each optional step whose flag was
 * set. After that, every activity start calls refreshIfStale and sendReport. These share state in
 * the object: lastCheckTime limits how often the request is sent, and reportEnabled stops install
 * reporting once the cache says it already succeeded.
 */
package com.bribeza.base.app

import com.bribeza.referrerlibrary.bean.UserAttributesConfig

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.startup.AppInitializer

import com.bribeza.base.install.InstallInfo
import com.bribeza.base.report.ReportHelper
import com.bribeza.cache.storage.CacheManager
import com.bribeza.cache.storage.StorageKeys
import com.bribeza.referrerlibrary.ReferrerManager
import com.bribeza.networklibrary.http.base.api.ApiInvokers
import com.bribeza.networklibrary.http.librequest.BaseRequest
import com.bribeza.networklibrary.http.librequest.RequestDispatcher
import com.bribeza.networklibrary.http.librequest.constants.NetworkConstants
import com.bribeza.networklibrary.http.librequest.task.RequestTask
import com.bribeza.networklibrary.initializer.YoloRepositoryHttpInitializer
import com.bribeza.networklibrary.initializer.config.HttpConfigManager

import referrer.ReferrerInfo

import retrofit2.Retrofit

/**
 * Собирает конфиги app-слоя.
 */
object AppBootstrap {

    /**
     * Chainable builder: the properties have private setters, so only the with* methods change
     * them, and each one returns this same instance through apply.
     */
    class InitConfig {
        var application: Application? = null
            private set
        var storeEnabled = false
            private set
        var referrerEnabled = false
            private set
        var completionEnabled = false
            private set
        var referrerConfig: UserAttributesConfig? = null
            private set
        var extraConfig: Retrofit.Builder? = null
            private set
        var extraConfigSet = false
            private set

        fun withApplication(application: Application) = apply { this.application = application }
        fun withStore() = apply { storeEnabled = true }
        /**
         * Calling this with null still sets referrerEnabled, so the step runs and receives null.
         */
        fun withReferrer(config: UserAttributesConfig? = null) =
            apply { referrerEnabled = true; referrerConfig = config }
        fun withCompletion() = apply { completionEnabled = true }
        /**
         * extraConfigSet records that the step was asked for separately from the value, so passing
         * null sets the flag but leaves the default builder in place.
         */
        fun withExtraConfig(config: Retrofit.Builder? = null) =
            apply { extraConfigSet = true; extraConfig = config }

        fun install() {
            // Throws IllegalArgumentException if withApplication was never called, before any
            // global state is touched.
            application ?: throw IllegalArgumentException("application is null")
            setup(this)
        }
    }

    /**
     * Reading this before install has run throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Application
        private set

    /**
     * 10 * 60 * 1000 = 600000 ms. Because lastCheckTime starts at 0, the first activity start
     * always passes the check in refreshIfStale.
     */
    private const val UPDATE_CHECK_INTERVAL_MS = 10 * 60 * 1000L
    private var lastCheckTime = 0L

    private fun setup(config: InitConfig) {
        // install has already rejected a null application, so the assertion here cannot fire on
        // that path.
        val app = config.application!!
        // Must be assigned first: HttpConfigManager, registerActivityCallbacks and every later
        // step read appContext.
        appContext = app

        HttpConfigManager.initialize(appContext)
        registerActivityCallbacks()

        // Only obtains the CacheManager instance, which creates it with the application context.
        if (config.storeEnabled) CacheManager.getInstance(appContext)

        if (config.extraConfigSet) {
            // The app's own Retrofit builder replaces the network module's default one.
            config.extraConfig?.let { ApiInvokers.setDefaultRetrofitBuilder(it) }
        }

        if (config.completionEnabled) {
            // androidx.startup runs each initializer once, so this is a no-op after the manifest's.
            AppInitializer.getInstance(appContext).initializeComponent(YoloRepositoryHttpInitializer::class.java)
        }

        // Runs even when referrerConfig is null, as long as withReferrer was called.
        if (config.referrerEnabled) {
            ReferrerManager().start(appContext, config.referrerConfig)
        }
    }

    private fun registerActivityCallbacks() {
        appContext.registerActivityLifecycleCallbacks(ActivityCallbacks())
    }

    /**
     * Starts as true. Once set to false, it stays false for the rest of the process.
     */
    private var reportEnabled = true

    /**
     * lastCheckTime is updated only when the callback has a result, so a failed request leaves the
     * timestamp unchanged and the next activity start sends it again.
     */
    private fun refreshIfStale() {
        // 10 минут
        if (System.currentTimeMillis() - lastCheckTime >= UPDATE_CHECK_INTERVAL_MS) {
            RequestDispatcher.getInstance()
                .postEncrypted(
                    NetworkConstants.hiUrl(),
                    BaseRequest(),
                    Any::class.java
                ) { bean: RequestTask<Any> ->
                    if (bean.hasResult()) {
                        lastCheckTime = System.currentTimeMillis()
                    }
                }
        }
    }

    /**
     * When getInstallInfo returns null nothing happens, and reportEnabled stays true, so the next
     * activity start tries again.
     */
    private fun sendReport() {
        if (!reportEnabled) return
        InstallInfo.getInstallInfo()?.let { installInfo ->
            // Проверяем флаг - отправляли ли мы уже installInfo на сервер
            if (!CacheManager.getBoolean(StorageKeys.HOME_REPORT_INSTALL_INFO_SUCCESSFUL, false)) {
                // Если не отправляли, то конвертируем данные и отправляем
                val eventBean = ReferrerInfo().apply {
                        cpiCost = installInfo.cpiCostValue
                        infoSource = installInfo.infoSource
                        gpReferrer = installInfo.gpReferrerUrl
                        afReferrer = installInfo.afReferrer
                        adReferrer = installInfo.adjustReferrer
                        setCnl(installInfo.cnl)
                        setPCnl(installInfo.pCnl)
                        setUtmSource(installInfo.utmSource)
                        setUtmCampaign(installInfo.utmCampaign)
                        setUtmCampaignName(installInfo.utmCampaignName)
                        setUtmMedium(installInfo.utmMedia)
                        setUtmMediumName(installInfo.utmMediumName)
                        setUtmContent(installInfo.cpiCost)
                        setUtmCountry(installInfo.utmCountry)
                        setUtmCreativeId(installInfo.utmCreativeId)
                        setUtmCreativeName(installInfo.utmCreativeName)
                        setUtmMediaSource(installInfo.utmMediaSource)
                }
                ReportHelper.reportInstall(eventBean)
            } else {
                reportEnabled = false
            }
        }
    }

    private class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
        /**
         * Fires on every activity start: the staleness check and the report attempt both run on
         * each transition to started.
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
