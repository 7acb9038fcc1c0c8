package com.veltania.code.qrscanner.utils

import com.blankj.utilcode.util.TimeUtils
import com.bribeza.cache.storage.CacheManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 'Z' is a literal, so parsing reads the digits in the device zone; callers add
 * zoneOffsetCorrection() to get the UTC instant.
 */
const val COMPACT_PATTERN = "yyyyMMdd'T'HHmmss'Z'"
const val DISPLAY_PATTERN = "yyyy.MM.dd  HH:mm"

fun compactToHourMinute(time: String): String {
    val pattern = SimpleDateFormat(COMPACT_PATTERN, Locale.getDefault())
    val displayPattern = SimpleDateFormat("HH:mm", Locale.getDefault())

    return try {
        val parsedDate = pattern.parse(time)
        // Returns "" on any parse failure instead of throwing.
        displayPattern.format(Date(parsedDate!!.time + zoneOffsetCorrection()))
    } catch (e: Exception) {
        print(e)
        ""
    }
}

/**
 * @return The raw offset of the device's time zone from UTC in milliseconds.
 */
fun zoneOffsetCorrection(): Long {
    // ZONE_OFFSET is the raw offset without daylight saving, so the result is about 28,800,000 at
    // UTC+8 all year.
    val currentTimezoneTimeInMs = Calendar.getInstance().run {
        this.add(Calendar.MILLISECOND, -this.get(Calendar.ZONE_OFFSET))
        this.timeInMillis
    }
    val utcMs = Date().time
    return utcMs - currentTimezoneTimeInMs
}

fun compactToDisplay(time: String): String {
    val pattern = SimpleDateFormat(COMPACT_PATTERN, Locale.getDefault())
    val displayPattern = SimpleDateFormat(DISPLAY_PATTERN, Locale.getDefault())

    return try {
        val parsedDate = pattern.parse(time)
        displayPattern.format(Date(parsedDate!!.time + zoneOffsetCorrection()))
    } catch (e: Exception) {
        print(e)
        ""
    }
}

fun formatUtc(date: Date): String {
    val pattern = SimpleDateFormat(COMPACT_PATTERN, Locale.getDefault())
    // UTC is set explicitly so the literal 'Z' is true and the parse functions read it back
    // correctly.
    pattern.timeZone = TimeZone.getTimeZone("UTC")
    return pattern.format(date)
}

fun parseToMillis(datetime: String?): Long {
    // Null, blank or unparsable input all give 0.
    if (datetime.isNullOrBlank()) return 0
    val pattern = SimpleDateFormat(COMPACT_PATTERN, Locale.getDefault())
    return try {
        val parsedDate = pattern.parse(datetime)
        parsedDate!!.time + zoneOffsetCorrection()
    } catch (e: Exception) {
        print(e)
        0
    }
}

private const val LAST_RUN_TIME_KEY = "sp_key_home_last_run_time"

// Stores the current time and returns true when the saved time fails the check
fun checkFirstRun() : Boolean {
    // 0L is read when nothing has been stored yet.
    val lastGuideTime = CacheManager.getLong(LAST_RUN_TIME_KEY, 0L)
    if (!TimeUtils.isToday(lastGuideTime)) {
        CacheManager.putAsync(LAST_RUN_TIME_KEY, System.currentTimeMillis(), null)
        return true
    }
    return false
}
