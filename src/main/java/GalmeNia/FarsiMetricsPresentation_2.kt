/*
 * Holds one JSON record of a user's subscription and VIP state, which Gson fills through the
 * @SerializedName key on each property. Every property is a mutable var with a default, so Kotlin
 * generates a no-argument constructor, and any key missing from the JSON keeps its default.
 */
package GalmeNia

import com.google.gson.annotations.SerializedName

/**
 * The auto-renew, grace-period and trial flags are Int rather than Boolean, so their JSON values
 * must be numbers, while isVip, useVipServer and disableAd take JSON booleans.
 */
data class FarsiMetricsPresentation_2(
    @SerializedName("uid")
    var uid: String = "",

    @SerializedName("product_id")
    var productId: String = "",

    @SerializedName("start")
    var startTime: Long = 0,

    @SerializedName("expire")
    var expireTime: Long = 0,

    @SerializedName("auto_renewing")
    var autoRenewing: Int = 0,

    @SerializedName("request_time")
    var requestTime: Long = 0,

    @SerializedName("period_type")
    var periodType: String = "",

    @SerializedName("purchase_state")
    var purchaseState: Int = 0,

    @SerializedName("in_grace_period")
    var inGracePeriod: Int = 0,

    @SerializedName("is_trial_period")
    var isTrialPeriod: Int = 0,

    @SerializedName("is_vip")
    var isVip: Boolean = false,

    @SerializedName("type")
    var type: String = "",

    @SerializedName("platform")
    var platform: Int = 0,

    @SerializedName("use_vip_server")
    var useVipServer: Boolean = false,

    @SerializedName("disable_ad")
    var disableAd: Boolean = false,

    @SerializedName("vip_level")
    var vipLevel: Int = 0,
) {
    /**
     * Replaces the generated data-class string and lists all sixteen properties in declaration
     * order.
     */
    override fun toString(): String =
        "VipStatusResponse(uid=" + uid + ", productId=" + productId +
            ", startTime=" + startTime + ", expireTime=" + expireTime + ", autoRenewing=" +
            autoRenewing + ", requestTime=" + requestTime + ", periodType=" + periodType +
            ", purchaseState=" + purchaseState + ", inGracePeriod=" + inGracePeriod +
            ", isTrialPeriod=" + isTrialPeriod + ", isVip=" + isVip + ", type=" +
            type + ", platform=" + platform + ", useVipServer=" +
            useVipServer + ", disableAd=" + disableAd + ", vipLevel=" +
            vipLevel + ")"
}
