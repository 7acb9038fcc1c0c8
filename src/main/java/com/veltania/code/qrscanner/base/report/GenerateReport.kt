/*
 * Records code-generation analytics in two formats. logCreate and logCreateSuccess put a fixed
 * e_action and the lowercased type into a bundle, then pass it to ScanReport.logEvent. The three
 * generate methods send ud_generate_info events through EventReporter using genr_-prefixed keys.
 * Those methods differ only in how genr_action is set and which fields they fill.
 */
package com.veltania.code.qrscanner.base.report

import android.os.Bundle
import com.bribeza.base.app.AppBootstrap

import java.util.Locale

object GenerateReport {

    fun logCreateSuccess(type: String) {
        val bundle = Bundle()
        bundle.putString("e_action", "create_success")
        // Locale.ROOT makes the lowercasing independent of the device language, so "URL" always
        // becomes "url".
        bundle.putString("e_category", type.lowercase(Locale.ROOT))
        // Create events go through ScanReport rather than EventLogger, and use the
        // e_action and e_category keys.
        ScanReport.logEvent(bundle)
    }

    fun logCreate(type: String) {
        val bundle = Bundle()
        bundle.putString("e_action", "create")
        bundle.putString("e_category", type.lowercase(Locale.ROOT))
        ScanReport.logEvent(bundle)
    }

    fun logGenerateWithAction(
        type: String,
        fillState: Int,
        duration: Long,
        source: Int,
        action: Int
    ) {
        val bundle = Bundle()
        // Here the caller chooses genr_action, while logGenerateMinimal fixes it at 0 and
        // logGenerate fixes it at 1.
        bundle.putInt("genr_action", action)
        bundle.putString("genr_type", type.lowercase(Locale.ROOT))
        bundle.putInt("genr_fill_state", fillState)
        bundle.putLong("genr_duration", duration)
        bundle.putInt("genr_source", source)

        EventReporter.logEvent(AppBootstrap.appContext, "ud_generate_info", bundle)
    }


    fun logGenerateMinimal(
        type: String,
        source: Int
    ) {
        val bundle = Bundle()
        // This method writes no genr_fill_state key and fixes genr_duration at 0, so its events
        // carry no fill state at all.
        bundle.putInt("genr_action", 0)
        bundle.putString("genr_type", type.lowercase(Locale.ROOT))
        bundle.putLong("genr_duration", 0)
        bundle.putInt("genr_source", source)

        EventReporter.logEvent(AppBootstrap.appContext, "ud_generate_info", bundle)
    }

    fun logGenerate(
        type: String,
        fillState: Int,
        duration: Long,
        source: Int
    ) {
        val bundle = Bundle()
        bundle.putInt("genr_action", 1)
        bundle.putString("genr_type", type.lowercase(Locale.ROOT))
        bundle.putInt("genr_fill_state", fillState)
        bundle.putLong("genr_duration", duration)
        bundle.putInt("genr_source", source)

        EventReporter.logEvent(AppBootstrap.appContext, "ud_generate_info", bundle)
    }
}
