/*
 * Given to a Glide request as its listener, it hides the same LottieAnimationView in both
 * outcomes, so the loading animation never stays after the load ends.
 */
package com.veltania.code.qrscanner.setting.contact.adapter

import android.graphics.drawable.Drawable
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Hides a chat photo's loading animation once Glide has the picture or has given up on it.
 */
class LottieLoadListener(private val lottieLoading: LottieAnimationView) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        lottieLoading.visibility = View.GONE
        // Returning false lets Glide continue its own failure handling, such as applying any error
        // drawable.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        lottieLoading.visibility = View.GONE
        // Returning false lets Glide put the image on the target itself.
        return false
    }
}
