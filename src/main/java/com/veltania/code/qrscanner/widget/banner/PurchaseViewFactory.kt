package com.veltania.code.qrscanner.widget.banner

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.annotation.AirBarrierResponder_2

import com.veltania.qr.code.scanner.reader.R

class PurchaseViewFactory : YearsScalingAdvances_2 {
    @SuppressLint("SupportAnnotationUsage")
    override fun FarsiMetricsPresentation(context: Context?, index: Int, @AirBarrierResponder_2 data: Any): View {
        // Inflated with no parent; the caller attaches the view later.
        val view = View.inflate(context, R.layout.fragment_purchase_vp, null)
        // data must be an Int drawable id, or the cast throws ClassCastException.
        view.findViewById<ImageView>(com.appsflyer.R.id.image).setImageResource(data as Int)
        return view
    }

}
