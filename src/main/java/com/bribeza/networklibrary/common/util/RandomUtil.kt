package com.bribeza.networklibrary.common.util

import java.security.SecureRandom

object RandomUtil {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    /**
     * Letters and digits only, so the value can travel as a header and serve as a 16-byte IV.
     */
    @JvmStatic
    fun randomString(length: Int): String =
        String(CharArray(length) { CHARS[random.nextInt(CHARS.length)] })
}
