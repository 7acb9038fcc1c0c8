/*
 * Builds the date windows the history screen groups records into, in the order today, this week so
 * far, last week and everything older. Each method reads the current time from a fresh
 * Sunday-first Calendar and moves its fields to the window's edges. The older range ends where
 * last week starts, and this week ends where today starts.
 */
package com.veltania.code.qrscanner.history

import com.veltania.code.qrscanner.history.bean.HistoryByDateBean
import android.content.Context
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar
import java.util.Date

object HistoryDateRanges {
    fun ranges(context: Context): List<HistoryByDateBean> {
        return listOf(
            todayRange(context),
            thisWeekRange(context),
            lastWeekRange(context),
            allRange()
        )
    }

    // Everything from the epoch up to the start of last week
    fun allRange(): HistoryByDateBean {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.SUNDAY
        // Going back seven days first puts the calendar in last week, so the Sunday set next is
        // that week's. From Wednesday the 17th this gives Wednesday the 10th, then Sunday the 7th
        // at 00:00:00, the same start lastWeekRange computes.
        calendar.add(Calendar.DAY_OF_MONTH, -7)
        calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val lastSunday = calendar.time
        val from: Date = TimeUtils.millis2Date(0L)
        return HistoryByDateBean(from, lastSunday, "", listOf(), true)
    }

    fun todayRange(context: Context): HistoryByDateBean {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.SUNDAY
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        // This calls set(year, month, day, hour, minute, second), giving 00:00:00 today; the
        // milliseconds are left as read.
        calendar[year, month, day, 0, 0] = 0
        val startDate = calendar.time
        calendar[year, month, day, 23, 59] = 59
        val endDate = calendar.time
        return HistoryByDateBean(
            startDate,
            endDate,
            context.resources.getString(R.string.history_today)
        )
    }

    fun thisWeekRange(context: Context): HistoryByDateBean {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.SUNDAY
        // The week's end is the start of today, so today is not inside it; on a Sunday the start
        // and end are equal.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE],0,0]=0
        val endDate = calendar.time
        calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val startDate = calendar.time
        return HistoryByDateBean(
            startDate,
            endDate,
            context.resources.getString(R.string.history_this_week)
        )
    }

    fun lastWeekRange(context: Context): HistoryByDateBean {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.SUNDAY
        calendar.add(Calendar.DAY_OF_MONTH, -7)
        calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val startDate = calendar.time
        // This is Saturday of the same Sunday-first week, e.g. the 13th when the start was Sunday
        // the 7th.
        calendar[Calendar.DAY_OF_WEEK] = Calendar.SATURDAY
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        val endDate = calendar.time
        return HistoryByDateBean(
            startDate,
            endDate,
            context.resources.getString(R.string.history_last_week)
        )
    }
}
