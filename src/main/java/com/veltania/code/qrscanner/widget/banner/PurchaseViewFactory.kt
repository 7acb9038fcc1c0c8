/*
 * Inflates one purchase page per call and shows the given drawable resource in its image.
 */
package com.veltania.code.qrscanner.widget.banner

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.veltania.qr.code.scanner.reader.R

class PurchaseViewFactory : HolderCreator {
    @SuppressLint("SupportAnnotationUsage")
    override fun createView(context: Context?, index: Int, @DrawableRes data: Any): View {
        val view = View.inflate(context, R.layout.fragment_purchase_vp, null)
        // data must be an Int resource id, otherwise the cast throws ClassCastException.
        view.findViewById<ImageView>(R.id.image)?.setImageResource(data as Int)
        return view
    }

}
