package com.veltania.code.qrscanner.constants

/**
 * IAP related constants
 */
object IapKeys {
    // Shared preferences key prefix
    private const val PREFIX = "sp_key_iap_"
    
    // Whether it is a VIP user
    const val IS_VIP = "${PREFIX}is_vip"

    // Whether it is the first time a new user popup is displayed
    const val FIRST_SHOW_NEW_USER_DISCOUNT = "${PREFIX}first_show_new_user_discount"

    // first new user show time
    const val FIRST_NEW_USER_SHOW_TIME = "${PREFIX}first_new_user_show_time"
    
    // Purchase type
    const val PURCHASE_TYPE = "${PREFIX}purchase_type"
}
