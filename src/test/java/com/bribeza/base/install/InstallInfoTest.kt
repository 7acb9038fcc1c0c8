package com.bribeza.base.install

import com.bribeza.referrerlibrary.bean.CommonLimit
import com.bribeza.referrerlibrary.bean.UserAttributesConfig
import com.bribeza.base.app.AppBootstrap
import com.veltania.code.qrscanner.AppTestRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import referrer.TrackingParams

@RunWith(AppTestRunner::class)
class InstallInfoTest {

    @Test
    fun restrictionFollowsTheConfiguredLabels() {
        AppBootstrap.InitConfig().withApplication(RuntimeEnvironment.getApplication()).install()
        InstallInfo.saveInstallInfo(TrackingParams().apply { utmSource = "google-play" })
        val config = UserAttributesConfig(limitLabels = listOf(5)).apply {
            userLabel.notGpInstall.common = CommonLimit(label = 5)
            userLabel.limitRegion.common = CommonLimit(label = 6)
        }
        InstallInfo.config = null
        assertFalse(InstallInfo.isRestricted())

        // No installer here and a utm source the config does not count as Play: not a Play install.
        InstallInfo.config = config
        assertTrue(InstallInfo.isRestricted())

        config.gpUtmSource = listOf("google-play")
        assertFalse(InstallInfo.isRestricted())

        // A label whose rule does not match applies only while its debug_state forces it.
        config.limitLabels = listOf(6)
        assertFalse(InstallInfo.isRestricted())
        config.userLabel.limitRegion.common.debugState = true
        assertTrue(InstallInfo.isRestricted())
    }
}
