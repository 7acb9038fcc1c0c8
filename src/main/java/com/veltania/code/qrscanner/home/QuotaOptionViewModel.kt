/*
 * Holds the selected quota option in a view model, starting at 1.
 */
package com.veltania.code.qrscanner.home

import android.app.Application

import androidx.lifecycle.AndroidViewModel

class QuotaOptionViewModel(application: Application) : AndroidViewModel(application) {

    var selectedOption = 1
}
