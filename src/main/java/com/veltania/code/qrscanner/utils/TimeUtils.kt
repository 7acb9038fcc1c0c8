package com.veltania.code.qrscanner.utils

import com.blankj.utilcode.util.TimeUtils
import com.bribeza.cache.storage.CacheManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 'Z' is a literal, so parsing reads the digits in the device zone; callers add
 * zoneOffsetCorrection(parsed time) to get the UTC instant.
 */
const val COMPACT_PATTERN = "yyyyMMdd'T'HHmmss'Z'"
const val DISPLAY_PATTERN = "yyyy.MM.dd  HH:mm"

fun compactToHourMinute(time: String): String {
    val pattern = SimpleDateFormat(COMPACT_PATTERN, Locale.getDefault())
    val displayPattern = SimpleDateFormat("HH:mm", Locale.getDefault())

    return try {
        val parsedDate = pattern.parse(time)
        // Returns "" on any parse failure instead of throwing.
        displayPattern.format(Date(parsedDate!!.time + zoneOffsetCorrection(parsedDate.time)))
    } catch (e: Exception) {
        print(e)
        ""
    }
}

/**
 * @return The offset of the device's time zone from UTC in milliseconds at the given time,
 * daylight saving included.
 */
fun zoneOffsetCorrection(time: Long): Long {
    // The offset in force at that time, not now, so a summer time read in winter still gets the
    // summer offset: about 28,800,000 at UTC+8, one hour more under daylight saving.
    return TimeZone.getDefault().getOffset(time).toLong()
}

fun compactToDisplay(time: String): String {
    val pattern = SimpleDateFormat(COMPACT_PATTERN, Locale.getDefault())
    val displayPattern = SimpleDateFormat(DISPLAY_PATTERN, Locale.getDefault())

    return try {
        val parsedDate = pattern.parse(time)
        displayPattern.format(Date(parsedDate!!.time + zoneOffsetCorrection(parsedDate.time)))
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
        parsedDate!!.time + zoneOffsetCorrection(parsedDate.time)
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
