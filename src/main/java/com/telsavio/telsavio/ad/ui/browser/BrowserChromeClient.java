/*
 * Wraps a WebChromeClient that forwards page events into BrowserTab state held by a
 * BrowserTabManager. New-window requests go to the manager's openWindow, while progress and title
 * are routed by the WebView's String tag. Views whose tag has no tab are ignored, so events after
 * a tab is removed are dropped.
 */
package com.telsavio.telsavio.ad.ui.browser;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BrowserChromeClient {

    private WebChromeClient client = null;
    private BrowserTabManager tabManager = null;


    public BrowserChromeClient(BrowserTabManager tabManager) {
        this.tabManager = tabManager;
        client = new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                BrowserChromeClient.this.tabManager.openWindow(view.getContext(), resultMsg);
                // Returning true promises a new window, so resultMsg must later be sent with a
                // WebViewTransport holding the new WebView, as JumpGPBrowserActivity.loadContent
                // does.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                String tag = (String) view.getTag();
                BrowserTab presentation = BrowserChromeClient.this.tabManager.getTab(tag);
                if (presentation == null) return;

                presentation.getProgress().setValue(newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                String tag = (String) view.getTag();
                BrowserTab presentation = BrowserChromeClient.this.tabManager.getTab(tag);
                if (presentation == null) return;

                presentation.getTitle().setValue(title);


            }
        };
    }

    public WebChromeClient getClient() {
        return client;
    }
}
