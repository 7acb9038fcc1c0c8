package com.veltania.code.qrscanner.utils

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.bribeza.base.app.AppBootstrap

/**
 * Replace country names in a string with their flag emoji
 */
object FlagEmojis {

    private val emojis: ArrayList<CountryAreaEmoji> = arrayListOf()

    init {
        // Runs once, on first use of the object; if the asset cannot be read or parsed, that first
        // use throws.
        val jsonString = AppBootstrap.appContext.assets.open("country_flag_emoji.json").readBytes().run { String(this) }
        val typeToken = object : TypeToken<List<CountryAreaEmoji>>() {}
        val loaded: List<CountryAreaEmoji> = GsonUtils.fromJson(jsonString, typeToken.type)
        emojis.addAll(loaded)
    }

    fun replaceNamesWithEmoji(str: String): String {
        var string = str
        emojis.forEach {
            // Matching ignores case, but the list's own spelling is inserted, so "france" becomes
            // the emoji plus "France" when the entry is "France". Only whole words match, so
            // "Oman" is not found inside "Romania".
            string = string.replace(Regex("(?<!\\p{L})${Regex.escape(it.name)}(?!\\p{L})", RegexOption.IGNORE_CASE), "${it.emoji} ${it.name}")
        }
        return string
    }
}
