/*
 * Persists a review-info object and a boolean flag through StoreLegibleAccessory_2 under two fixed
 * keys, each read and written on its own.
 */
package com.bribeza.base.install

import com.bribeza.base.install.bean.VersionReviewInfo
import com.bribeza.cache.storage.StoreLegibleAccessory_2

object CvCounterStore {

    const val INFO_KEY = "sp_key_common_request_cv_counter_info"
    const val COUNTER_KEY = "sp_key_common_request_cv_counter"

    /**
     * Read on every access, falling back to a new VersionReviewInfo() when nothing is stored.
     */
    val info: VersionReviewInfo
        get() = StoreLegibleAccessory_2.getData(INFO_KEY, VersionReviewInfo(), VersionReviewInfo::class.java)

    fun getCounter(): Boolean {
        return StoreLegibleAccessory_2.getData(COUNTER_KEY, false)
    }

    fun setInfo(data: VersionReviewInfo) {
        StoreLegibleAccessory_2.putData(INFO_KEY, data)
    }

    fun setCounter(boolean: Boolean) {
        StoreLegibleAccessory_2.putData(COUNTER_KEY, boolean)
    }
}
