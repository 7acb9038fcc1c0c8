package com.veltania.code.qrscanner.base.util

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Sets up the in-app browser's web view: pages run their scripts and storage, and the screen's
 * clients receive navigation and progress.
 */
object WebViewHelper {

    @SuppressLint("SetJavaScriptEnabled")
    fun setup(webView: WebView, client: WebViewClient, chromeClient: WebChromeClient) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = client
        webView.webChromeClient = chromeClient
    }
}
