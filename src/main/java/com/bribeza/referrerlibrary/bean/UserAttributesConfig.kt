/*
 * Holds user-attribute settings that Gson fills by the SerializedName keys; since every field has
 * a default, an absent key leaves an empty list or a fresh UserLabel.
 */
package com.bribeza.referrerlibrary.bean

import com.google.gson.annotations.SerializedName

data class UserAttributesConfig(

    @SerializedName("gp_store_source")
    var gpStoreSource : List<String>  = emptyList(),

    @SerializedName("gp_utm_source")
    var gpUtmSource : List<String>  = emptyList(),

    @SerializedName("gp_utm_source_probability")
    var gpUtmSourceProbability : List<String>  = emptyList(),

    @SerializedName("ad_limit_label")
    var limitLabels : List<Int> = emptyList(),

    @SerializedName("user_label")
    var userLabel : UserLabel = UserLabel()
){
    /**
     * The output nests UserLabel's own toString for the userLabel field.
     */
    override fun toString(): String {
        return "UserAttributesConfig(gpStoreSource=$gpStoreSource, gpUtmSource=$gpUtmSource, gpUtmSourceProbability=$gpUtmSourceProbability, limitLabels=$limitLabels, userLabel=$userLabel)"
    }
}
