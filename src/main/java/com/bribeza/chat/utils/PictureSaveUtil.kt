/*
 * Loads a URL into a bitmap through Glide and writes it to the device gallery through MediaStore.
 */
package com.bribeza.chat.utils

import android.provider.MediaStore
import com.bribeza.base.app.AppBootstrap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves a picture from its URL into the gallery. */
object PictureSaveUtil {
    suspend fun saveImage(url: String) = withContext(Dispatchers.IO) {
        val context = AppBootstrap.appContext
        // get() blocks until Glide finishes and throws on failure, hence the IO dispatcher.
        val bitmap = Glide.with(context).asBitmap().load(url).submit().get()
        MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "chat_${System.currentTimeMillis()}", "")
    }
}
