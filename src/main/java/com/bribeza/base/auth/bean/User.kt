package com.bribeza.base.auth.bean

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as stored under sp_key_auth_user; a blank uid counts as no user.
 */
class User {
    @SerializedName("uid")
    var uid: String = ""

    @SerializedName("token")
    var token: String = ""

    @SerializedName("login_with")
    var loginWith: String = ""

    @SerializedName("profile")
    var profile: UserProfile = UserProfile()
}
