package com.bribeza.base.install

import com.bribeza.referrerlibrary.bean.UserAttributesConfig
import android.content.Context
import android.telephony.TelephonyManager
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager
import com.bribeza.cache.storage.StorageKeys
import referrer.TrackingParams
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The install info (referrer and utm values) the referrer library stores, and the user labels
 * that its cloud config (UserAttributesConfig) derives from it.
 */
object InstallInfo {

    private val listeners = CopyOnWriteArrayList<InstallInfoListener>()

    /** Set by the referrer library when it starts; without it no label applies. */
    @Volatile
    var config: UserAttributesConfig? = null

    @JvmStatic
    fun getInstallInfo(): TrackingParams? =
        CacheManager.getWithDefault<TrackingParams?>(StorageKeys.FILE_INSTALL_INFO, null, TrackingParams::class.java)

    @JvmStatic
    fun saveInstallInfo(info: TrackingParams) {
        CacheManager.putSync(StorageKeys.FILE_INSTALL_INFO, info, true)
    }

    /** utm_source of the Play referrer, "" until the referrer was read. */
    @JvmStatic
    fun getGpUtmSource(): String = CacheManager.getString(StorageKeys.FILE_INSTALL_GP_REFERRER_UTM_SOURCE, "")

    @JvmStatic
    fun markReported() {
        CacheManager.put(StorageKeys.HOME_REPORT_INSTALL_CALL_SUCCESSFUL, true)
        listeners.forEach { it.onReported() }
    }

    @JvmStatic
    fun addListener(listener: InstallInfoListener) {
        listeners.add(listener)
    }

    fun notifyInstallInfo(success: Boolean, info: TrackingParams?) {
        listeners.forEach { it.onInstallInfo(success, info) }
        listeners.forEach { it.onLabelChanged() }
    }

    /**
     * True when one of the user's labels is listed in the config's ad_limit_label.
     */
    @JvmStatic
    fun isRestricted(): Boolean {
        val cfg = config ?: return false
        return userLabels(cfg).any { it in cfg.limitLabels }
    }

    /**
     * A label applies when its rule matches this install, or when its debug_state forces it.
     */
    private fun userLabels(cfg: UserAttributesConfig): List<Int> {
        val context = AppBootstrap.appContext
        val userLabel = cfg.userLabel
        val labels = mutableListOf<Int>()
        val installer = runCatching { context.packageManager.getInstallerPackageName(context.packageName) }.getOrNull()
        val fromGp = installer in cfg.gpStoreSource || getInstallInfo()?.utmSource in cfg.gpUtmSource
        if (userLabel.forbiddenRegion.common.debugState == true) labels.add(userLabel.forbiddenRegion.common.label)
        if (!fromGp || userLabel.notGpInstall.common.debugState == true) labels.add(userLabel.notGpInstall.common.label)
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val mcc = tm?.simOperator?.take(3).orEmpty()
        if ((mcc.isNotEmpty() && mcc in userLabel.limitRegion.rule.limitMcc) || userLabel.limitRegion.common.debugState == true) {
            labels.add(userLabel.limitRegion.common.label)
        }
        val installDays = runCatching {
            TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime)
        }.getOrDefault(0L)
        val dayLimit = if (fromGp) userLabel.oldUser.rule.gpSourceLimit else userLabel.oldUser.rule.notGpSourceLimit
        if (installDays >= dayLimit || userLabel.oldUser.common.debugState == true) labels.add(userLabel.oldUser.common.label)
        return labels
    }
}
