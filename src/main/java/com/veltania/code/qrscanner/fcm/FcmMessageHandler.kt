/*
 * Turns Firebase Cloud Messaging payloads into ways of opening HomeActivity. handleRemoteMessage
 * takes a received RemoteMessage and hands a notification to NotificationHelper. handleBundle
 * takes a bundle of extras and starts the activity at once. Both read the same data key, map the
 * same three action codes to the same launch-source extra values, and catch every Throwable,
 * recording it to Crashlytics instead of rethrowing.
 */
package com.veltania.code.qrscanner.fcm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.veltania.code.qrscanner.base.notify.NotificationHelper
import com.veltania.code.qrscanner.home.HomeActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import com.blankj.utilcode.util.ActivityUtils

/**
 * fcm消息处理
 */
object FcmMessageHandler {

    /**
     * Key looked up both in RemoteMessage.data and in the Bundle passed to handleBundle.
     */
    private const val NOTIFY_ACTION_KEY = "data_notify_action"
    /**
     * Action codes compared after the stored value is parsed to Int; 2001, 2002 and 2003 map to
     * launch-source extras 6003, 6004 and 6005.
     */
    private const val ACTION_THIRD = 2003
    private const val ACTION_SECOND = 2002
    private const val ACTION_FIRST = 2001

    /**
     * Without a recognised data action, buttonIndex stays 1 and no launch-source extra is added.
     * The intent still goes to NotificationHelper.sendNotification.
     */
    fun handleRemoteMessage(remoteMessage: RemoteMessage, context: Context) {
        val intent = Intent(context, HomeActivity::class.java)


        try {
            var title = remoteMessage.notification?.title ?: ""
            var content = remoteMessage.notification?.body ?: ""
            // Uri.normalizeScheme lowercases the scheme; the result is null when the message has
            // no notification part or no link.
            val action = remoteMessage.notification?.link?.normalizeScheme()?.toString()

            val dataAction = remoteMessage.data[NOTIFY_ACTION_KEY]
            var buttonIndex = 1
            if (dataAction != null) {
                // toInt throws on a non-numeric value, and the catch below then swallows it, so no
                // notification is sent. For example, "2002" gives buttonIndex 3 and extra 6004.
                when (dataAction.toInt()) {
                    ACTION_FIRST -> {
                        buttonIndex = 2
                        intent.putExtra("home_activity_launch_src", 6003)

                    }
                    ACTION_SECOND ->  {
                        buttonIndex = 3
                        intent.putExtra("home_activity_launch_src", 6004)

                    }
                    ACTION_THIRD ->  {
                        buttonIndex = 4
                        intent.putExtra("home_activity_launch_src", 6005)

                    }
                    else -> {
                        Log.d("fcm", "其他前台推送")
                    }
                }
            }

            // Title and content are empty strings when the message carries only data, with no
            // notification part.
            NotificationHelper.sendNotification(context, intent, action, buttonIndex, title, content)
        } catch (ex: Throwable) {
            // Failures from parsing or from sendNotification end here, so the caller carries on as
            // if handling succeeded.
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.printStackTrace()
        }
    }

    /**
     * Returns true only when the bundle holds one of the three known actions and the intent was
     * handed to ActivityUtils.startActivity. A null bundle, a missing key, or an unknown or
     * non-numeric value all return false.
     */
    fun handleBundle(bundle:Bundle?, context:Context):Boolean {
        try {
            val intent = Intent(context, HomeActivity::class.java)
            // Bundle.get returns Any?, and converting it through toString before toInt lets both
            // an Int 2001 and a String "2001" match ACTION_FIRST.
            val dataAction = bundle?.get(NOTIFY_ACTION_KEY) ?: return false
            when(dataAction.toString().toInt()){
                ACTION_FIRST->{
                    intent.putExtra("home_activity_launch_src", 6003)
                    ActivityUtils.startActivity(intent)
                    return true
                }
                ACTION_SECOND ->{
                    intent.putExtra("home_activity_launch_src", 6004)
                    ActivityUtils.startActivity(intent)
                    return true
                }
                ACTION_THIRD ->{
                    intent.putExtra("home_activity_launch_src", 6005)
                    ActivityUtils.startActivity(intent)
                    return true
                }
                else->{
                    return false

                }
            }

        } catch (ex: Throwable) {
            // Errors from starting the activity are also caught here, so a failed start returns
            // false rather than crashing.
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.printStackTrace()
            return false
        }

    }

}
