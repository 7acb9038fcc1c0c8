/*
 * Keeps this device's Firebase Cloud Messaging token registered with the app's server and
 * subscribes it to push topics. checkToken is the entry point. It does nothing while a
 * registration is running or after one succeeded; otherwise it re-sends the cached token or
 * fetches one from FirebaseMessaging. registerToken posts the token and stores whether the server
 * accepted it. saveToken caches a new token and clears that flag, so the next checkToken registers
 * it. subscribeTopics works on its own, apart from the token flow.
 */
package com.veltania.code.qrscanner.fcm

import android.text.TextUtils

import com.veltania.code.qrscanner.base.constants.AppUrls
import com.google.firebase.messaging.FirebaseMessaging
import com.bribeza.base.app.AppBootstrap
import com.bribeza.cache.storage.CacheManager
import com.telsavio.telsavio.util.CountryUtils
import com.bribeza.networklibrary.http.librequest.RequestDispatcher
import com.bribeza.networklibrary.http.librequest.task.RequestTask
import java.util.Locale

/**
 * The token and its registration-success flag are persisted through CacheManager.
 * isRegistering lives only in memory.
 */
object FcmTokenManager {
    const val TAG = "yolo_fcm"

    private const val SP_KEY_FCM_TOKEN = "sp_key_fcm_token"
    private const val SP_KEY_TOKEN_REGISTER_SUCCESS = "sp_key_token_register_success"
    /**
     * Set by registerToken and cleared in its callback; it makes checkToken skip a second post
     * while one is running, and it starts false again after a process restart.
     */
    private var isRegistering = false

    /**
     * If the fetch fails, nothing is registered and the success flag stays false, so a later
     * checkToken tries again.
     */
    private fun fetchToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                task.exception
                return@addOnCompleteListener
            }
            val token = task.result
            registerToken(token)
            StringBuilder().append("拿到的token: ").append(task.result)
        }
    }

    /**
     * Only stores the token and does not register it; the cleared flag lets the next checkToken
     * send it.
     */
    fun saveToken(newToken: String) {
        CacheManager.put(SP_KEY_TOKEN_REGISTER_SUCCESS, false)
        CacheManager.put(SP_KEY_FCM_TOKEN, newToken)
    }

    /**
     * It does not check isRegistering itself, and it does not write the token to the cache; only
     * the success flag is persisted from here.
     */
    fun registerToken(token: String) {
        val bindFcmTokenRequest = BindFcmTokenRequest()
        bindFcmTokenRequest.setFcmToken(token)
        isRegistering = true
        RequestDispatcher.getInstance()
            .postEncryptedWithHeaders(
                AppUrls.FCM_TOKEN_URL,
                bindFcmTokenRequest,
                Any::class.java
            ) { result: RequestTask<Any> ->
                    isRegistering = false
                    // A false result leaves the flag false, so the next checkToken retries with
                    // the cached token or a freshly fetched one.
                    if (result.hasResult()) {
                        StringBuilder().append("注册成功,token:").append(token)
                        CacheManager.put(
                            SP_KEY_TOKEN_REGISTER_SUCCESS,
                            true
                        )
                    } else {
                        StringBuilder().append("注册失败,error:").append(result.getCode()).append(",token:")
                            .append(token)
                        CacheManager.put(
                            SP_KEY_TOKEN_REGISTER_SUCCESS,
                            false
                        )
                    }
                }
    }

    fun checkToken() {

        StringBuilder().append("当前本地token:").append(
            CacheManager.getString(
                SP_KEY_FCM_TOKEN,
                ""
            )
        )

        // For example, after a successful registration every checkToken returns here until
        // saveToken resets the flag.
        if (isRegistering || CacheManager.getBoolean(SP_KEY_TOKEN_REGISTER_SUCCESS, false)) {
            return
        }

        // An empty cached value, including the missing-key default, means no token has been saved,
        // so one is fetched from Firebase instead.
        if (!TextUtils.isEmpty(
                CacheManager.getString(
                    SP_KEY_FCM_TOKEN,
                    ""
                )
            )
        ) {
            registerToken(CacheManager.getString(SP_KEY_FCM_TOKEN, ""))
        } else {
            fetchToken()
        }
    }

    fun subscribeTopics() {
        // Fallback topic name used when CountryUtils returns an empty country code.
        var countryCode = "ZZ"
        var country = CountryUtils.getCountryCode(AppBootstrap.appContext)
        if(!TextUtils.isEmpty(country)){
            // Locale.US keeps the topic name independent of the device locale's case rules.
            countryCode = country.uppercase(Locale.US)
        }

        val countrysLen = countryCode.length
        // The country and "ALL" subscriptions are issued separately, so one failing does not stop
        // the other, and their results only reach these listeners.
        FirebaseMessaging.getInstance().subscribeToTopic(countryCode).addOnCompleteListener {
            if (it.isSuccessful){
                StringBuilder().append("subscribe topic: ").append(countryCode).append("  success")
            }else{
                StringBuilder().append("subscribe topic: ").append(countryCode).append("  fail")
                it.exception
            }
        }
        FirebaseMessaging.getInstance().subscribeToTopic("ALL").addOnCompleteListener {
            if (it.isSuccessful){
                StringBuilder().append("subscribe topic: ").append("ALL").append("  success")
            }else{
                StringBuilder().append("subscribe topic: ").append("ALL").append("  fail")
                it.exception
            }
        }
    }
}
