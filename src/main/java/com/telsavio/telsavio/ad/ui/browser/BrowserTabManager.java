/*
 * One process-wide manager opens each tab by storing it under a random UUID tag and then starting
 * JumpGPBrowserActivity with that tag as an extra. The activity side finds the tab through getTab,
 * and the tab stays in the map until removeTab is called. Every WebView set up here shares the
 * same web view client and chrome client, each built with this manager.
 */
package com.telsavio.telsavio.ad.ui.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The in-app browser's open tabs by tag: each tab opens its own JumpGPBrowserActivity, and the
 * WebViews report to the tab of their tag.
 */
public class BrowserTabManager {

    private static BrowserTabManager instance;

    private final Map<String, BrowserTab> tabs = new ConcurrentHashMap<>();
    private final BrowserWebViewClient webViewClient = new BrowserWebViewClient(this);
    private final BrowserChromeClient chromeClient = new BrowserChromeClient(this);

    /**
     * The context is not used.
     */
    public static synchronized BrowserTabManager get(Context context) {
        if (instance == null) {
            instance = new BrowserTabManager();
        }
        return instance;
    }

    public void openTab(Context context, String url) {
        open(context, new BrowserTab(UUID.randomUUID().toString(), url, null));
    }

    /** A page asked for a new window: a new tab answers the request with its WebView. */
    public void openWindow(Context context, Message resultMsg) {
        open(context, new BrowserTab(UUID.randomUUID().toString(), null, resultMsg));
    }

    private void open(Context context, BrowserTab tab) {
        // The tab is stored before the activity starts so its tag already resolves when the screen
        // looks it up.
        tabs.put(tab.getTag(), tab);
        Intent intent = new Intent(context, JumpGPBrowserActivity.class);
        intent.putExtra(JumpGPBrowserActivity.TAB_TAG_KEY, tab.getTag());
        ActivityUtils.startActivity(intent);
    }

    public BrowserTab getTab(String tag) {
        // Null is answered here because ConcurrentHashMap.get throws on a null key.
        return tag == null ? null : tabs.get(tag);
    }

    public void removeTab(String tag) {
        tabs.remove(tag);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setUpWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Both settings are needed for a page's new-window requests to reach the chrome client's
        // onCreateWindow.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(webViewClient.getClient());
        webView.setWebChromeClient(chromeClient.getClient());
    }
}
