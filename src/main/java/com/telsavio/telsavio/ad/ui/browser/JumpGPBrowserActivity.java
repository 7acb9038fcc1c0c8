/*
 * Hosts one browser tab: onCreate builds a WebView tagged with the tab's tag and has
 * BrowserTabManager set it up. It then either loads the tab's start URL or hands the WebView to a
 * pending new-window message. Title, progress and URL come back through the tab's LiveData, which
 * this activity observes to update its title, progress bar and navigation. On destroy the WebView
 * is destroyed and the tab is removed from the manager.
 */
package com.telsavio.telsavio.ad.ui.browser;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.bribeza.base.util.MarketUtils;
import com.telsavio.telsavio.init.AdUiConfig;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Shows one tab in its own WebView. The tab is chosen by the tag passed under TAB_TAG_KEY, and its
 * state object is looked up through BrowserTabManager.
 */
public class JumpGPBrowserActivity extends AppCompatActivity {
    public static final String TAB_TAG_KEY  = "extra_key_browser_tab_tag";
    private static final String TAG = JumpGPBrowserActivity.class.getSimpleName();

    private ProgressBar progressHelper;
    private WebView webView;
    private BrowserTab presentation;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(AdUiConfig.statusBarColor));
        }


        setContentView(R.layout.common_browser_activity);
        initToolbar();
        // initWebView must run before observeData and loadContent, since it sets presentation and
        // webView and both later steps return early when these are null.
        initWebView();
        initProgressBar();
        observeData();
        loadContent();
    }

    @Override
    public void onBackPressed() {
        if (webView != null) {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        cleanup();
        super.onDestroy();
    }

    private void cleanup() {

        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        if (presentation != null) {
            // After removal, callbacks that look up this tag find no tab and return early.
            BrowserTabManager.get(this).removeTab(presentation.getTag());
        }

    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initWebView() {

        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }

        String tag = getIntent().getExtras().getString(TAB_TAG_KEY, null);

        // An empty or missing tag leaves webView and presentation null, so the activity stays open
        // with an empty holder and the later steps do nothing.
        if (TextUtils.isEmpty(tag)) {
            return;
        }


        // presentation can be null if the manager has no tab for this tag; the WebView is still
        // created.
        presentation = BrowserTabManager.get(this).getTab(tag);
        webView = new WebView(this);
        // Callbacks that look the tab up from view.getTag(), as the browser clients do, resolve to
        // this tab through this tag.
        webView.setTag(tag);

        BrowserTabManager.get(this).setUpWebView(webView);

        FrameLayout webViewHolder = findViewById(R.id.web_view_wrapper);
        webViewHolder.addView(webView);
    }

    private void initProgressBar() {
        progressHelper = findViewById(R.id.browser_progress_bar);
    }

    private void observeData() {

        if (presentation == null) {
            return;
        }

        presentation.getTitle().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (TextUtils.isEmpty(s)) return;

                JumpGPBrowserActivity.this.setTitle(s);
            }
        });

        presentation.getProgress().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer progress) {
                if (progress == null) return;

                // The bar shows while the page loads and hides once it is complete.
                progressHelper.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                progressHelper.setProgress(progress);
            }
        });

        presentation.getUrl().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String url) {
                Uri uri = Uri.parse(url);

                // A relative or malformed URL lacks a scheme or host and is dropped without
                // loading.
                if (uri == null || uri.getScheme() == null || uri.getHost() == null) {
                    new StringBuilder().append("url = ").append(url)
                            .append(", uri = ").append(uri);
                    return;
                }

                // Play Store links are handed over and the browser closes
                if (uri.getScheme().equals("market") || uri.getHost().startsWith("play.google.com")) {
                    MarketUtils.INSTANCE.openUrl(JumpGPBrowserActivity.this, url);
                    finish();
                } else {
                    new StringBuilder().append("WebViewActivity loading url: ")
                            .append(url);
                    // Because BrowserWebViewClient blocks every navigation, this loadUrl is what
                    // actually moves the page to a clicked link.
                    webView.loadUrl(url);
                }
            }
        });

    }

    private void loadContent() {
        if (presentation == null || webView == null) return;

        String url = presentation.getStartUrl();

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // Without a URL the tab was opened as a new window: pass this WebView to the waiting message
            Message msg = presentation.getWindowMessage();
            if (msg != null) {
                // msg.obj is taken to be the WebViewTransport from onCreateWindow; sendToTarget
                // hands the new WebView back to the page that asked for the window.
                WebView.WebViewTransport wvTransport = (WebView.WebViewTransport) msg.obj;
                wvTransport.setWebView(webView);
                msg.sendToTarget();
            }

        }
    }

}
