/*
 * Gson fills uid, token and profile from the JSON keys of the same names; a missing key keeps the
 * empty default rather than null.
 */
package com.bribeza.base.auth

import com.bribeza.base.auth.bean.UserProfile
import com.google.gson.annotations.SerializedName

/**
 * Data of the visitor login answer.
 */
class AuthResponse {
    @SerializedName("uid")
    var uid: String = ""

    @SerializedName("token")
    var token: String = ""

    @SerializedName("profile")
    var profile: UserProfile = UserProfile()
}
