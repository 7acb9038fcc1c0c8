/*
 * Creates the app's one high-importance notification channel and posts notifications on it,
 * optionally with a large icon loaded from a URL. On Android O and later, createChannels must run
 * before sendNotification, because notifications posted to a channel that does not exist are not
 * shown there. sendNotification prepares a PendingIntent, the NotificationManager and one shared
 * builder, then posts at once with the bundled icon or lets a Glide load pick the icon and post
 * later. Every path ends in showNotification, which finishes the builder and posts under the
 * caller's id.
 */
package com.veltania.code.qrscanner.base.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.veltania.qr.code.scanner.reader.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object NotificationHelper {
    /**
     * Called only from createChannels behind its API 26 check. Importance, lights, vibration and
     * badge take effect when the channel is first created; later calls with the same id do not
     * change them.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun buildChannelList(context: Context): List<NotificationChannel> {
        return listOf(
            NotificationChannel(
                NotifyConstants.CHANNEL_ID,
                context.getString(R.string.notify_channel_name_fcm),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                setShowBadge(true)
                enableLights(true)
                enableVibration(true)
                lightColor = Color.RED
            }
        )
    }

    /**
     * Returns no groups, so createChannels registers none and the channel is not placed in a
     * group.
     */
    private fun buildChannelGroups(): List<NotificationChannelGroup> {
        return emptyList()
    }

    /**
     * Changes the builder it is given. Posting with an id that is already showing replaces that
     * notification instead of adding another.
     */
    fun showNotification(
        context: Context,
        pendingIntent: PendingIntent,
        notificationManager: NotificationManager,
        builder: NotificationCompat.Builder,
        notifyId: Int,
        title: String?,
        content: String?
    ) {
        // BigTextStyle shows the whole content when expanded, where setContentText keeps it to one
        // collapsed line. PRIORITY_MAX and DEFAULT_ALL only matter below Android O; from O on, the
        // channel's settings apply.
        val notification: Notification =
            builder.setSmallIcon(R.drawable.ic_notification_small_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(NotificationCompat.BigTextStyle().bigText(content))
                .setColor(ContextCompat.getColor(context, R.color.white))
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .build()
        // FLAG_AUTO_CANCEL is added to the flags produced by build().
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notificationManager.notify(notifyId, notification)
    }

    fun sendNotification(
        context: Context,
        intent: Intent?,
        imageUrl: String?,
        notifyId: Int,
        title: String?,
        content: String?
    ) {
        try {
            // notifyId is also the request code, so each id gets its own PendingIntent, and
            // FLAG_UPDATE_CURRENT makes a repeated id replace the earlier intent's extras. From
            // Android S on, a mutability flag is required, so FLAG_MUTABLE is added.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                context,
                notifyId,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Built on CHANNEL_ID, which createChannels registers; all branches below share this
            // builder, and the Glide callbacks capture it.
            val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(
                    context, NotifyConstants.CHANNEL_ID
                )
            // The let gives null only when imageUrl is null. In that case the bundled icon is used
            // and the notification is posted at once. With a URL, onResourceReady posts it, or
            // onLoadFailed posts it with the bundled icon.
            if (imageUrl?.let {
                    // Glide loads asynchronously and calls the target later on the main thread.
                    // sendNotification therefore returns before the notification is posted, and
                    // exceptions in these callbacks fall outside the surrounding try.
                    Glide.with(context).asBitmap().load(it)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                builder.setLargeIcon(resource)
                                showNotification(
                                    context,
                                    pendingIntent,
                                    notificationManager,
                                    builder,
                                    notifyId,
                                    title,
                                    content
                                )
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                builder.setLargeIcon(
                                    BitmapFactory.decodeResource(
                                        context.resources,
                                        R.drawable.ic_notification_icon
                                    )
                                )
                                showNotification(
                                    context,
                                    pendingIntent,
                                    notificationManager,
                                    builder,
                                    notifyId,
                                    title,
                                    content
                                )
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                        })
                } == null) {
                builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_notification_icon
                    )
                )
                showNotification(
                    context,
                    pendingIntent,
                    notificationManager,
                    builder,
                    notifyId,
                    title,
                    content
                )
            }

        } catch (throwable: Throwable) {
            // A failure while building the intent, getting the service or starting the Glide
            // request is only printed. Nothing is posted and the caller is not told.
            throwable.printStackTrace()
        }
    }

    fun createChannels(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The !! throws if the service is missing, and the exception reaches the caller
            // because createChannels has no catch.
            val mNotificationManager =
                ContextCompat.getSystemService(context, NotificationManager::class.java)!!

            val notificationChannels = buildChannelList(context)
            // Recreating an existing channel id is allowed, so this can run on every start; it can
            // update the name but keeps the first importance.
            mNotificationManager.createNotificationChannels(notificationChannels)

            val notificationChannelGroups = buildChannelGroups()
            mNotificationManager.createNotificationChannelGroups(notificationChannelGroups)
        }
    }
}
