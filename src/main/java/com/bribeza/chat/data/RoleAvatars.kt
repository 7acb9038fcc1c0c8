package com.bribeza.chat.data

import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide

/** Fetches the avatars of the listed roles ahead, so the role strip shows them at once. */
object RoleAvatars {
    fun preload(urls: List<String>) {
        urls.forEach { Glide.with(Utils.getApp()).load(it).preload() }
    }
}
