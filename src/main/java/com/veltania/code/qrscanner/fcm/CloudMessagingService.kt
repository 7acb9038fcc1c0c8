package com.veltania.code.qrscanner.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class CloudMessagingService : FirebaseMessagingService(){
    /**
     * Stores the new token; FcmTokenManager.checkToken sends it on the next start.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        FcmTokenManager.saveToken(newToken)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        FcmMessageHandler.handleRemoteMessage(remoteMessage, this)
    }
}
