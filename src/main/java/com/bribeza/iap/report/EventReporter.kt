/*
 * Sends one analytics event to Firebase Analytics and then to AppsFlyer through report, both built
 * from the same Bundle. The AppsFlyer path copies the Bundle into a map, and if that throws for
 * uac_pay or uac_purchase it logs a short error event to Firebase instead.
 */
package com.bribeza.iap.report

import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.bribeza.base.app.AppBootstrap

object EventReporter {
  const val REPORT_NAME = "yolo_iap_report"

  @JvmStatic
  fun reportToFirebase(
    context: Context,
    eventName: String,
    params: Bundle
  ) {
    val fb = FirebaseAnalytics.getInstance(context)
     fb.logEvent(eventName, params)
  }

  private fun reportToAppsFlyer(
    context: Context,
    eventName: String,
    bundle: Bundle
  ) {
    try {
      val params = LinkedHashMap<String, Any>()
      val keys = bundle.keySet()
      for (key in keys) {
        val `object` = bundle[key]
        if (`object` != null) {
          // value and currency are renamed to the AppsFlyer revenue keys, null entries are
          // dropped, and the LinkedHashMap keeps the Bundle's key order.
          if (key == "value") params["af_revenue"] = `object` else if (key == "currency") params["af_currency"] = `object` else params[key] =
            `object`
        }
      }
       AppsFlyerLib.getInstance().logEvent(context, eventName, params)
    } catch (e: Exception) {
      if (eventName == "uac_pay" || eventName == "uac_purchase") {
        val errorBundle = Bundle()
        // Long messages are cut: a 150-character message becomes its first 98 characters, while
        // anything up to 100 characters is kept whole.
        val msg =
          if (e.toString().length > 100) e.toString().substring(0, 98) else e.toString()
        errorBundle.putString("event_name", eventName)
        errorBundle.putString("error_msg", msg)
        reportToFirebase(
          AppBootstrap.appContext,
          "debug_report_af_error",
          errorBundle
        )
      }
      "reportToAppsFlyer == ${e.message}"
    }
  }

  fun report(
    context: Context,
    eventName: String,
    params: Bundle,
    type: String? = "",
  ) {
    reportToFirebase(context, eventName, params)
    reportToAppsFlyer(context, eventName, params)
  }
}
