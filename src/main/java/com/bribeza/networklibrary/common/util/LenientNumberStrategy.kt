/*
 * Gson number strategy that reads each number as text and picks Int, Long or Double from its form,
 * falling back to a lazily parsed number when no parse succeeds.
 */
package com.bribeza.networklibrary.common.util

import com.google.gson.ToNumberStrategy
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.stream.JsonReader

class LenientNumberStrategy : ToNumberStrategy {
    override fun readNumber(reader: JsonReader): Number {
        val numberStr: String = reader.nextString()
        val number: Number? = try {
            if (numberStr.contains(".") || numberStr.contains("e")
                || numberStr.contains("E")
            ) {
                numberStr.toDouble()
            } else {
                // Digit-only text goes through Long first to choose the type: "42" gives Int,
                // while "3000000000" fits only Long and stays Long.
                val longVal: Long = numberStr.toLong()
                // 判断是否是 Int 范围
                if (longVal >= Int.MIN_VALUE.toLong() && longVal <= Int.MAX_VALUE.toLong()) {
                    numberStr.toInt()
                } else {
                    numberStr.toLong()
                }
            }
        } catch (throwable: Throwable) {
            // Text beyond Long range such as "99999999999999999999", or "NaN" with no dot or
            // exponent, fails here and ends as a LazilyParsedNumber.
            null
        }
        return number ?: LazilyParsedNumber(numberStr)
    }
}
