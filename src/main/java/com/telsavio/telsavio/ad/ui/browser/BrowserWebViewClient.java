/*
 * Wraps a WebViewClient that blocks every in-page navigation and instead writes the target URL
 * into the BrowserTab whose tag matches the WebView's tag. Both overloads return true, so WebView
 * never loads on its own, and an observer of the tab's url, such as JumpGPBrowserActivity, decides
 * whether to call loadUrl.
 */
package com.telsavio.telsavio.ad.ui.browser;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BrowserWebViewClient {

    private WebViewClient client;
    private BrowserTabManager tabManager;

    public BrowserWebViewClient(BrowserTabManager tabManager) {

        this.tabManager = tabManager;

        client = new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                notifyUrl(view, url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Below Lollipop this overload returns true without notifying; on those versions
                // the String overload carries the URL.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return true;
                }

                String url = request.getUrl().toString();
                notifyUrl(view, url);
                return true;
            }
        };
    }

    private void notifyUrl(WebView view, String url) {

        String tag = (String) view.getTag();
        BrowserTab presentation = tabManager.getTab(tag);
        if (presentation != null) {
            presentation.getUrl().setValue(url);
        }
    }

    public WebViewClient getClient() {
        return client;
    }


}
