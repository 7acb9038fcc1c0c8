package com.bribeza.base.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object MarketUtils {

    /**
     * Opens the store page of packageName; without a store app the web page opens instead.
     */
    fun openMarket(context: Context, packageName: String) {
        if (!openUrl(context, "market://details?id=$packageName")) {
            openUrl(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    /**
     * @return false when no app can open the url
     */
    fun openUrl(context: Context, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
