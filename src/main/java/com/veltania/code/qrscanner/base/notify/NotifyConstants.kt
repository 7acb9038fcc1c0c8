/*
 * Holds the notification channel id used by NotificationHelper and four integer constants.
 */
package com.veltania.code.qrscanner.base.notify

object NotifyConstants {
    const val CHANNEL_ID = "channel_id_fcm"

    const val ONE = 1

    const val TWO = 2

    const val THREE = 3

    const val FOUR = 4
}
