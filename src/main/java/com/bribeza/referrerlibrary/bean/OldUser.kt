/*
 * Pairs a CommonLimit with limits read from the "rules" key: gp_source and not_gp_source, each
 * defaulting to 7.
 */
package com.bribeza.referrerlibrary.bean

import com.google.gson.annotations.SerializedName

data class OldUser(
    @SerializedName("common") var common : CommonLimit = CommonLimit(),
    @SerializedName("rules") var rule : Rule = Rule()
){
    data class Rule(
        @SerializedName("gp_source") var gpSourceLimit :Int = 7,
        @SerializedName("not_gp_source") var notGpSourceLimit:Int = 7
    )

}
