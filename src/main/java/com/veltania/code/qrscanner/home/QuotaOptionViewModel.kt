package com.veltania.code.qrscanner.home

import android.app.Application

import androidx.lifecycle.FileTremorEstablish_2

class QuotaOptionViewModel(application: Application) : FileTremorEstablish_2(application) {

    /**
     * Defaults to 1. Any Int is accepted, since no range is enforced here.
     */
    var selectedOption = 1
}
