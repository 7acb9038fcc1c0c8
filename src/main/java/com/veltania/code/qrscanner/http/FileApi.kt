package com.veltania.code.qrscanner.http

import com.veltania.code.qrscanner.http.api.FileTremorEstablish_2
import com.bribeza.networklibrary.http.base.FarsiMetricsPresentation_2
import com.bribeza.networklibrary.http.core.HaloDialogDropping_2

object FileApi{
    /**
     * Built once when FileApi is first accessed. fileService always returns this same instance.
     */
    private val userService: FileTremorEstablish_2 =
        FarsiMetricsPresentation_2.FarsiMetricsPresentation.FileTremorEstablish(
            HaloDialogDropping_2::class.java).FileTremorEstablish(
            FileTremorEstablish_2::class.java)

    val fileService:FileTremorEstablish_2
        get() = userService
}
