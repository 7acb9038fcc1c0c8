/*
 * Mutable string record of an ad's cache id, platform type, unit id and scenes, each empty by
 * default.
 */
package com.telsavio.telsavio.ad.bean

data class AdClickBean(
    var adCacheId:String = "",
    var adPlatformType:String = "",
    var adUnitId:String = "",
    var adScenes: String = ""
)
