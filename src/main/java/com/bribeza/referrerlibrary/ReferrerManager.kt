/*
 * Turns the Play install referrer into InstallInfo. start stores the config and returns early with
 * any saved record. Otherwise it connects to the referrer service, and the setup callback passes
 * the referrer, or null, to save. save splits the UTM fields out of the raw string, stores the
 * record and the UTM source, and passes the result to InstallInfo.notifyInstallInfo.
 */
package com.bribeza.referrerlibrary

import com.bribeza.referrerlibrary.bean.UserAttributesConfig
import android.app.Application
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.bribeza.base.install.InstallInfo
import com.bribeza.cache.storage.CacheManager
import com.bribeza.cache.storage.StorageKeys
import referrer.TrackingParams

/**
 * Reads the Play install referrer once per install and stores it as the install info that the
 * first-open report and every request carry.
 */
class ReferrerManager {

    fun start(application: Application, config: UserAttributesConfig?) {
        InstallInfo.config = config
        // A stored record skips the referrer query and is passed on with the flag true.
        if (InstallInfo.getInstallInfo() != null) {
            InstallInfo.notifyInstallInfo(true, InstallInfo.getInstallInfo())
            return
        }
        val client = InstallReferrerClient.newBuilder(application).build()
        try {
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    // Without the store (or its referrer service) the install is stored with an
                    // empty referrer, so the first-open report still goes out.
                    val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        runCatching { client.installReferrer.installReferrer }.getOrNull()
                    } else null
                    // The connection is closed whether or not reading the referrer worked, and an
                    // error from closing is ignored.
                    runCatching { client.endConnection() }
                    save(referrer)
                }

                override fun onInstallReferrerServiceDisconnected() {}
            })
        } catch (t: Throwable) {
            // If connecting throws, save(null) still stores a record, so the notify step runs.
            t.printStackTrace()
            save(null)
        }
    }

    private fun save(referrer: String?) {
        // Only the stored fields get the empty string. The nullable referrer still decides the
        // flag passed to notifyInstallInfo.
        val raw = referrer.orEmpty()
        val source = UtmHelper.getParamValue(raw, UtmHelper.UTM_SOURCE)
        val info = TrackingParams().apply {
            infoSource = "gp"
            gpReferrerUrl = raw
            referrerUrl = raw
            utmSource = source
            gpReferrerUtmSource = source
            utmMedia = UtmHelper.getParamValue(raw, "utm_medium")
            utmCampaign = UtmHelper.getParamValue(raw, "utm_campaign")
            setUtmContent(UtmHelper.getParamValue(raw, UtmHelper.UTM_CONTENT))
        }
        InstallInfo.saveInstallInfo(info)
        CacheManager.put(StorageKeys.FILE_INSTALL_GP_REFERRER_UTM_SOURCE, source)
        // The flag is true only when a referrer string was actually read. It is false after a
        // failed connection, a non-OK response or a failed read.
        InstallInfo.notifyInstallInfo(referrer != null, info)
    }
}
