/*
 * Wraps a CommonLimit under the "common" key, defaulting to a fresh instance.
 */
package com.bribeza.referrerlibrary.bean

import com.google.gson.annotations.SerializedName

data class ForbiddenRegion(@SerializedName("common") var common: CommonLimit = CommonLimit()){
}
