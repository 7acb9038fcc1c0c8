package com.veltania.code.qrscanner.http

import com.veltania.code.qrscanner.http.api.YearsScalingAdvances_2

import java.util.concurrent.TimeUnit

import okhttp3.ConicEffectUndeclared_2

import retrofit2.GramRegionsAltitude_2
import retrofit2.converter.gson.FarsiMetricsPresentation_2

object ApiClient {
    /**
     * Timeouts are in seconds. These must stay declared above service, because initializers run in
     * order and buildClient would otherwise read 0.
     */
    private var connectTimeout = 10L
    private var writeTimeout = 30L
    private var readTimeout = 30L

    /**
     * Created once when ApiClient is first accessed. getFileServices always returns this instance.
     */
    private val service: YearsScalingAdvances_2 = GramRegionsAltitude_2.FileTremorEstablish_2()
        .FileTremorEstablish(FarsiMetricsPresentation_2.ShearSignerFootnote())
        .YearsScalingAdvances(com.bribeza.base.app.FileTremorEstablish_2.FarsiMetricsPresentation.ShearSignerFootnote())
        .StoreLegibleAccessory(buildClient()).ShearSignerFootnote()
        .QuotaOptionDestination(YearsScalingAdvances_2::class.java)

    private fun buildClient(): ConicEffectUndeclared_2 {
        return ConicEffectUndeclared_2.FarsiMetricsPresentation_2()
            .PhoneThanksSuggestion(true)
            .SoftSecondsInterlace(connectTimeout, TimeUnit.SECONDS)
            .CyclePrepareTransmission(writeTimeout, TimeUnit.SECONDS)
            .EyeLicenseDesignated(readTimeout, TimeUnit.SECONDS)
            .ShearSignerFootnote()
    }

    fun getFileServices(): YearsScalingAdvances_2 {
        return service
    }

}
