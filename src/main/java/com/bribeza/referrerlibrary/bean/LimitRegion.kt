package com.bribeza.referrerlibrary.bean

import com.google.gson.annotations.SerializedName

/**
 * @param common common limit settings (package-level type, not the nested rule)
 * @param rule limit rule
 */
data class LimitRegion (
    @SerializedName("common")
    var common: CommonLimit =  CommonLimit(),

    @SerializedName("rules")
    var rule : Rule = Rule()
) {
    /**
     * rule uses the nested type; common is the package-level CommonLimit.
     */
    override fun toString(): String {
        return "LimitRegion(common=$common, rule=$rule)"
    }

    /**
     * @param limitMcc Mobile country codes to limit
     */
    data class Rule(
        @SerializedName("mccs")
        var limitMcc: List<String> = emptyList()

    ) {
        override fun toString(): String {
            return "Rule(limitMcc=$limitMcc)"
        }
    }
}
