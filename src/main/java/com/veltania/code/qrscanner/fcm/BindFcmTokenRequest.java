package com.veltania.code.qrscanner.fcm;

import com.bribeza.networklibrary.http.librequest.BaseRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the push token registration: the base request's device fields plus the token.
 */
public class BindFcmTokenRequest extends BaseRequest {
    @SerializedName("fcm_token")
    private String fcmToken;

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
