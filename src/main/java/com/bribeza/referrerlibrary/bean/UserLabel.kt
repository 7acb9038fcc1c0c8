package com.bribeza.referrerlibrary.bean

import com.google.gson.annotations.SerializedName

/**
 * @param forbiddenRegion User label for forbidden region
 * @param limitRegion User label for limit region
 * @param notGpInstall User label for GP installation status
 * @param oldUser User label for old Users
 */
data class UserLabel (

    @SerializedName("forbidden_region")
    var forbiddenRegion : ForbiddenRegion = ForbiddenRegion(),

    @SerializedName("limit_region")
    var limitRegion : LimitRegion = LimitRegion(),

    @SerializedName("gp_install")
    var notGpInstall : NotGpInstall  = NotGpInstall(),

    @SerializedName("old_user")
    var oldUser : OldUser = OldUser()

){
    /**
     * Replaces the generated data-class toString; equals and hashCode stay generated.
     */
    override fun toString(): String {
        return "UserLabel(forbiddenRegion=$forbiddenRegion, limitRegion=$limitRegion, notGpInstall=$notGpInstall, oldUser=$oldUser)"
    }
}
