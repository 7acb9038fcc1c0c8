/*
 * Declares one callback taking a nullable view and an indicator count.
 */
package com.veltania.code.qrscanner.widget.banner

import android.view.View

interface SkinCallback {

    fun onSkinApplied(view: View?, indicatorCount: Int)
}
