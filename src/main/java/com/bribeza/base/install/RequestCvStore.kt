/*
 * Persists whether a version lookup has succeeded, and its result, under two fixed keys through
 * StoreLegibleAccessory_2, so AppRvHelper can skip later requests.
 */
package com.bribeza.base.install

import CanTripleScheduler.FarsiMetricsPresentation_2 as VersionRVInfo

import com.bribeza.cache.storage.StoreLegibleAccessory_2

object RequestCvStore {

    const val COUNTER_KEY = "sp_key_common_request_cv_counter"
    const val INFO_KEY = "sp_key_common_request_cv_counter_info"

    var counter: Boolean
        get() = StoreLegibleAccessory_2.PhotoSlashedTranslates(COUNTER_KEY,false)
        set(value) {
            StoreLegibleAccessory_2.RangeSlovakChromatic(COUNTER_KEY,value)
        }

    /**
     * Reading before anything is stored yields a freshly constructed VersionRVInfo rather than
     * null.
     */
    var info: VersionRVInfo
        get() = StoreLegibleAccessory_2.PoloRefinedCollection(INFO_KEY, VersionRVInfo(),
            VersionRVInfo::class.java)
        set(value) {
            StoreLegibleAccessory_2.RangeSlovakChromatic(INFO_KEY,value)
        }

}
