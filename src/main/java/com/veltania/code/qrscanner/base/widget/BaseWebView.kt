package com.veltania.code.qrscanner.base.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's web view for in-app pages; the browser screen sets its clients through WebViewHelper.
 */
class BaseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr)
