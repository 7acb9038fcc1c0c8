/*
 * Watches the MediaStore image tables and calls one registered callback when the newest image's
 * file path looks like a screenshot. start registers two ContentObservers, one for internal and
 * one for external storage, on a main-thread Handler. Each change goes through the shared
 * singleton to onMediaChanged, which reads the newest row, matches its path against keywords and
 * drops paths already reported. stop unregisters both observers, clears the remembered paths and
 * drops the listener, so setListener must be called again after a later start. start and stop
 * throw unless called on the main thread.
 */
package com.veltania.code.qrscanner.base.screenshot

import android.app.Application
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore.Images.Media
import android.provider.MediaStore.MediaColumns.DATE_ADDED
import android.text.TextUtils
import com.bribeza.base.app.AppBootstrap
import java.util.Locale
import kotlin.jvm.JvmStatic

class ScreenshotObserver private constructor(context: Context) {
    /**
     * Queries and observer registration go through this app-wide context rather than the
     * constructor argument.
     */
    private var application: Application = AppBootstrap.appContext

    /**
     * Columns requested below Jelly Bean, which has no width or height columns.
     */
    private val legacyProjection = arrayOf(
        Media.DATA,
        Media.DATE_TAKEN
    )

    private val projection = arrayOf(
        Media.DATA,
        Media.DATE_TAKEN,
        Media.WIDTH,
        Media.HEIGHT
    )

    /**
     * Lowercase substrings; a path counts as a screenshot if any one of them appears anywhere in
     * it.
     */
    private val screenshotKeywords = arrayOf(
        "screenshot", "screen_shot", "screen-shot", "screen shot",
        "screencapture", "screen_capture", "screen-capture", "screen capture",
        "screencap", "screen_cap", "screen-cap", "screen cap"
    )

    /**
     * Oldest entries sit at index 0; isRecentlyHandled caps the list size.
     */
    private val recentPaths = ArrayList<String>()

    private var internalObserver: MediaObserver? = null
    private var externalObserver: MediaObserver? = null

    /**
     * Observers deliver onChange on the main thread, so recentPaths and listener are only touched
     * there.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var listener: (() -> Unit)? = null

    // Remembers recently reported paths so one screenshot triggers the listener only once
    private fun isRecentlyHandled(path: String): Boolean {
        if (recentPaths.contains(path)) {
            return true
        }
        // At 20 entries the five oldest are dropped before adding, so 20 entries become 15, then
        // 16 after the add.
        if (recentPaths.size >= 20) {
            for (i in 0 until 5) {
                recentPaths.removeAt(0)
            }
        }
        recentPaths.add(path)
        return false
    }

    private fun isScreenshot(path: String, date: Long): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }
        // For example "/DCIM/Screenshots/Screenshot_1.png" becomes lowercase and matches
        // "screenshot".
        val dataLowerCase = path.lowercase(Locale.getDefault())
        for (keyword in screenshotKeywords) {
            if (dataLowerCase.contains(keyword)) {
                return true
            }
        }
        return false
    }

    private fun handleMediaContentChange(path: String, date: Long) {
        if (isScreenshot(path, date)) {
            if (!isRecentlyHandled(path)) {
                listener?.invoke()
            }
        }
    }

    private fun checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            val stackTrace = Thread.currentThread().stackTrace
            // Index 3 is taken as the caller frame for the message; a shorter trace yields null.
            val callingMethod: String? = if (stackTrace != null && stackTrace.size >= 4) {
                stackTrace[3].toString()
            } else null
            throw IllegalStateException("Call the method must be in main thread: $callingMethod")
        }
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Called by MediaObserver with the table it watches, not the changed row's URI.
     */
    fun onMediaChanged(contentUri: Uri) {
        var cursor: Cursor? = null
        try {
            // Only the most recently added image is inspected
            cursor = application.contentResolver.query(
                contentUri,
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) legacyProjection else projection,
                null, null, "$DATE_ADDED desc"
            )
            // A null cursor ends the call without invoking the listener.
            cursor ?: return

            if (cursor.moveToFirst()) {
                val dataColumnIndex = cursor.getColumnIndex(Media.DATA)
                val dateTakenColumnIndex = cursor.getColumnIndex(Media.DATE_TAKEN)
                val path = cursor.getString(dataColumnIndex)
                val date = cursor.getLong(dateTakenColumnIndex)
                handleMediaContentChange(path, date)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    fun stop() {
        checkMainThread()
        // The observer is set to null even when unregistering throws, so the next start builds
        // fresh observers.
        internalObserver?.let {
            try {
                application.contentResolver.unregisterContentObserver(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            internalObserver = null
        }

        externalObserver?.let {
            try {
                application.contentResolver.unregisterContentObserver(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            externalObserver = null
        }
        recentPaths.clear()
        listener = null
    }

    fun start() {
        checkMainThread()
        recentPaths.clear()
        // A repeated start keeps the existing observers but still resets the duplicate filter
        // above.
        if (internalObserver != null || externalObserver != null) return

        internalObserver = MediaObserver(Media.INTERNAL_CONTENT_URI, handler)
        externalObserver = MediaObserver(Media.EXTERNAL_CONTENT_URI, handler)

        // Below Android Q only the table URI itself triggers; from Q on, notifyForDescendants is
        // true, so changes on child URIs also fire.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            internalObserver?.let {
                application.contentResolver.registerContentObserver(
                    Media.INTERNAL_CONTENT_URI, false, it
                )
            }

            externalObserver?.let {
                application.contentResolver.registerContentObserver(
                    Media.EXTERNAL_CONTENT_URI, false, it
                )
            }
        } else {
            internalObserver?.let {
                application.contentResolver.registerContentObserver(
                    Media.INTERNAL_CONTENT_URI, true, it
                )
            }

            externalObserver?.let {
                application.contentResolver.registerContentObserver(
                    Media.EXTERNAL_CONTENT_URI, true, it
                )
            }
        }
    }

    private class MediaObserver(
        private val uri: Uri,
        handler: Handler?,
    ) : ContentObserver(handler) {
        /**
         * selfChange is ignored; every change triggers a fresh query of the newest row in this
         * observer's table.
         */
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            getInstance().onMediaChanged(uri)
        }
    }

    companion object {
        private val TAG = ScreenshotObserver::class.java.simpleName

        /**
         * Volatile plus the second null check inside synchronized means only one instance is ever
         * created and seen by all threads.
         */
        @Volatile
        private var instance: ScreenshotObserver? = null

        @JvmStatic
        fun getInstance(): ScreenshotObserver =
            instance ?: synchronized(this) {
                instance ?: ScreenshotObserver(AppBootstrap.appContext)
                    .also { instance = it }
            }
    }
}
