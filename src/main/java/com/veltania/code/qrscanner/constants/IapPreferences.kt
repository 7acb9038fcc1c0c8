/*
 * Reads and writes in-app purchase flags through CacheManager using the IapKeys names, with each
 * setter returning the Boolean that CacheManager.put reports.
 */
package com.veltania.code.qrscanner.constants

import com.bribeza.cache.storage.CacheManager

object IapPreferences {
    /**
     * Passes true as the default, so a key that was never written reads as true.
     */
    val isNewUserDiscountFirstShown: Boolean
        get() = CacheManager
            .getBoolean(IapKeys.FIRST_SHOW_NEW_USER_DISCOUNT, true)

    fun setNewUserDiscountFirstShown(value: Boolean): Boolean {
        return CacheManager.put(IapKeys.FIRST_SHOW_NEW_USER_DISCOUNT, value)
    }

    val firstNewUserShowTime: Long
        get() = CacheManager
            .getLong(IapKeys.FIRST_NEW_USER_SHOW_TIME, 0L)

    fun setFirstNewUserShowTime(value: Long): Boolean {
        return CacheManager.put(IapKeys.FIRST_NEW_USER_SHOW_TIME, value)
    }

    fun savePurchaseType(purchaseType: String): Boolean {
        return CacheManager.put(IapKeys.PURCHASE_TYPE, purchaseType)
    }
}
