/*
 * Logs ud_theme_info events through EventReporter. Each event carries a theme_action code and an
 * entrance string, and colour events also carry the chosen colour.
 */
package com.veltania.code.qrscanner.base.report

import android.content.Context
import android.os.Bundle


object ThemeReporter {
    object ThemeActions {
        const val TEN = 10
        const val TWENTY = 20
        const val TWENTY_ONE = 21
        const val TWENTY_TWO = 22
    }

    object ThemeEntrances {
        const val MAIN = "main"
        const val RESULT = "result"
        const val SETTING = " setting"
    }

    /**
     * Log theme.
     */
    fun logTheme(context: Context, entrance: String, themeAction: Int) {
        // The entrance string is passed through unchanged, with no check against ThemeEntrances.
        val bundle = Bundle()
        bundle.putInt("theme_action", themeAction)
        bundle.putString("theme_entrance", entrance)
        EventReporter.logEvent(
            context,
            EventReporter.UD_THEME_INFO,
            bundle
        )
    }

    /**
     * Log theme color.
     */
    fun logThemeColor(context: Context, color: String, entrance: String) {
        val bundle = Bundle()
        // The action is always ThemeActions.TWENTY_ONE here, so colour events differ from logTheme
        // events by that code and the extra theme_color key.
        bundle.putInt("theme_action", ThemeActions.TWENTY_ONE)
        bundle.putString("theme_color", color)
        bundle.putString("theme_entrance", entrance)
        EventReporter.logEvent(
            context,
            EventReporter.UD_THEME_INFO,
            bundle
        )
    }
}
