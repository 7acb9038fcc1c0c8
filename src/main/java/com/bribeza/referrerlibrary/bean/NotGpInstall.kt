/*
 * Holds one CommonLimit, which Gson would match by the field name common.
 */
package com.bribeza.referrerlibrary.bean

data class NotGpInstall(
    var common: CommonLimit = CommonLimit()
)
