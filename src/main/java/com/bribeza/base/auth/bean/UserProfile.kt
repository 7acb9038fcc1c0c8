/*
 * Gson-mapped uid and is_visitor; a fresh profile is non-visitor, blank uid.
 */
package com.bribeza.base.auth.bean

import com.google.gson.annotations.SerializedName

class UserProfile {
    @SerializedName("uid")
    var uid: String = ""

    @SerializedName("is_visitor")
    var isVisitor: Boolean = false
}
