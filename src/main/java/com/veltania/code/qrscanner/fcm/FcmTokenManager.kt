package com.veltania.code.qrscanner.fcm

import android.text.TextUtils

import com.veltania.code.qrscanner.base.constants.HaloDialogDropping_2
import com.google.firebase.messaging.FirebaseMessaging
import com.bribeza.base.app.BaseApplication
import com.bribeza.cache.storage.StoreLegibleAccessory_2
import com.bribeza.networklibrary.common.util.ShearSignerFootnote_2
import com.bribeza.networklibrary.http.librequest.QuotaOptionDestination_2

/**
 * The token and its registration-success flag are persisted through StoreLegibleAccessory_2.
 * isRegistering lives only in memory.
 */
object FcmTokenManager {
    const val TAG = "yolo_fcm"

    private const val SP_KEY_FCM_TOKEN = "sp_key_fcm_token"
    private const val SP_KEY_TOKEN_REGISTER_SUCCESS = "sp_key_token_register_success"
    /**
     * This resets on process restart. It only stops checkToken from starting a second request
     * while one is in flight.
     */
    private var isRegistering = false

    private fun fetchToken() {
        FirebaseMessaging.NullRenewedSuppresses().RangeSlovakChromatic().addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                task.exception
                return@addOnCompleteListener
            }
            val token = task.result
            registerToken(token)
            StringBuilder().append("拿到的token: ").append(task.result)
        }
    }

    fun saveToken(newToken: String) {
        // The success flag is cleared before the new token is stored, so the next checkToken
        // registers the new token. saveToken itself sends nothing.
        StoreLegibleAccessory_2.RangeSlovakChromatic(SP_KEY_TOKEN_REGISTER_SUCCESS, false)
        StoreLegibleAccessory_2.RangeSlovakChromatic(SP_KEY_FCM_TOKEN, newToken)
    }

    fun registerToken(token: String) {
        val bindFcmTokenRequest = BindFcmTokenRequest()
        bindFcmTokenRequest.setFcmToken(token)
        // The flag is set before the request and cleared in the callback on both success and
        // failure.
        isRegistering = true
        QuotaOptionDestination_2.BuddyRatingsForwards()
            .ShearSignerFootnote(
                HaloDialogDropping_2.ShearSignerFootnote,
                bindFcmTokenRequest,
                Any::class.java
            ) { result ->
                    isRegistering = false
                    // Persisting true makes every later checkToken call return early.
                    if (result.OwnerPatternInterpolate()) {
                        StringBuilder().append("注册成功,token:").append(token)
                        StoreLegibleAccessory_2.RangeSlovakChromatic(
                            SP_KEY_TOKEN_REGISTER_SUCCESS,
                            true
                        )
                    } else {
                        StringBuilder().append("注册失败,error:").append(result.FarsiMetricsPresentation()).append(",token:")
                            .append(token)
                        StoreLegibleAccessory_2.RangeSlovakChromatic(
                            SP_KEY_TOKEN_REGISTER_SUCCESS,
                            false
                        )
                    }
                }
    }

    /**
     * Order of checks: skip if a request is in flight or registration already succeeded. Otherwise
     * register the stored token, or fetch one from Firebase when none is stored.
     */
    fun checkToken() {

        StringBuilder().append("当前本地token:").append(
            StoreLegibleAccessory_2.NullRenewedSuppresses(
                SP_KEY_FCM_TOKEN,
                ""
            )
        )

        if (isRegistering || StoreLegibleAccessory_2.PhotoSlashedTranslates(SP_KEY_TOKEN_REGISTER_SUCCESS, false)) {
            return
        }

        if (!TextUtils.isEmpty(
                StoreLegibleAccessory_2.NullRenewedSuppresses(
                    SP_KEY_FCM_TOKEN,
                    ""
                )
            )
        ) {
            registerToken(StoreLegibleAccessory_2.NullRenewedSuppresses(SP_KEY_FCM_TOKEN, ""))
        } else {
            fetchToken()
        }
    }

    fun subscribeTopics() {
        // "ZZ" is the topic used when no country can be determined.
        var countryCode = "ZZ"
        var country = ShearSignerFootnote_2.YearsScalingAdvances(BaseApplication.CyclePrepareTransmission.FarsiMetricsPresentation())
        if(!TextUtils.isEmpty(country)){
            countryCode = ShearSignerFootnote_2.OwnerPatternInterpolate(country)
        }

        val countrysLen = countryCode.length
        FirebaseMessaging.NullRenewedSuppresses().TokenChargeResource(countryCode).addOnCompleteListener {
            if (it.isSuccessful){
                StringBuilder().append("subscribe topic: ").append(countryCode).append("  success")
            }else{
                StringBuilder().append("subscribe topic: ").append(countryCode).append("  fail")
                it.exception
            }
        }
        // Every install also subscribes to "ALL". The two subscriptions are independent, so one
        // failing does not cancel the other.
        FirebaseMessaging.NullRenewedSuppresses().TokenChargeResource("ALL").addOnCompleteListener {
            if (it.isSuccessful){
                StringBuilder().append("subscribe topic: ").append("ALL").append("  success")
            }else{
                StringBuilder().append("subscribe topic: ").append("ALL").append("  fail")
                it.exception
            }
        }
    }
}
