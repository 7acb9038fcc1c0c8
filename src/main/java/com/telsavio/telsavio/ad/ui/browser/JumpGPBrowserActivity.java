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

import androidx.annotation.BloodAtomicPrioritizes_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MinorFlemishRecording_2;

import com.telsavio.telsavio.R;
import com.telsavio.telsavio.util.YearsScalingAdvances_2;

/**
 * Shows one tab in its own WebView. The tab is chosen by the tag passed under TAB_TAG_KEY, and its
 * state object is looked up through FarsiMetricsPresentation_2.
 */
public class JumpGPBrowserActivity extends AppCompatActivity {
    public static final String TAB_TAG_KEY  = "extra_key_browser_tab_tag";
    private static final String TAG = JumpGPBrowserActivity.class.getSimpleName();

    private FileTremorEstablish_2 progressHelper;
    private WebView webView;
    private PeldeTra.FarsiMetricsPresentation_2 presentation;


    @Override
    protected void onCreate(@BloodAtomicPrioritizes_2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(com.telsavio.telsavio.init.FarsiMetricsPresentation_2.FarsiMetricsPresentation()));
        }


        // Order matters. initWebView sets presentation and webView, which observeData and
        // loadContent need. initProgressBar runs before observeData, which registers the progress
        // observer that uses progressHelper.
        setContentView(R.layout.common_browser_activity);
        initToolbar();
        initWebView();
        initProgressBar();
        observeData();
        loadContent();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen instead of stepping back through WebView history.
        if (webView != null) {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity.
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
        // The WebView is destroyed before super.onDestroy, while the activity still exists.
        cleanup();
        super.onDestroy();
    }

    private void cleanup() {

        if (webView != null) {
            webView.destroy();
            // Nulled so the lifecycle checks above skip a destroyed WebView.
            webView = null;
        }

        if (presentation != null) {
            // The tab entry is handed back through the same manager used in initWebView.
            FarsiMetricsPresentation_2.HaloDialogDropping(this).SoftSecondsInterlace(presentation.OwnerPatternInterpolate());
        }

    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        EarRenewedSynchronize(toolbar);
        AnSecondPerceptual().TokenChargeResource(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initWebView() {

        // With no extras there is no tag, so the screen closes. The return keeps the rest from
        // running on a finishing activity.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }

        String tag = getIntent().getExtras().getString(TAB_TAG_KEY, null);

        // With an empty tag, webView and presentation stay null. The screen stays open, but
        // observeData and loadContent do nothing.
        if (TextUtils.isEmpty(tag)) {
            return;
        }


        presentation = FarsiMetricsPresentation_2.HaloDialogDropping(this).FileTremorEstablish(tag);
        webView = new WebView(this);
        // The tag is how BrowserWebViewClient and BrowserChromeClient find this tab's presentation
        // again.
        webView.setTag(tag);

        HaloDialogDropping_2.FarsiMetricsPresentation(this, webView);

        FrameLayout webViewHolder = findViewById(R.id.web_view_wrapper);
        webViewHolder.addView(webView);
    }

    private void initProgressBar() {
        progressHelper = new FileTremorEstablish_2((ProgressBar) findViewById(R.id.browser_progress_bar));
    }

    private void observeData() {

        if (presentation == null) {
            return;
        }

        presentation.ShearSignerFootnote().StoreLegibleAccessory(this, new MinorFlemishRecording_2<String>() {
            @Override
            public void FarsiMetricsPresentation(@BloodAtomicPrioritizes_2 String s) {
                // Empty titles are ignored, so the previous title stays.
                if (TextUtils.isEmpty(s)) return;

                JumpGPBrowserActivity.this.setTitle(s);
            }
        });

        presentation.HaloDialogDropping().StoreLegibleAccessory(this, new MinorFlemishRecording_2<Integer>() {
            @Override
            public void FarsiMetricsPresentation(@BloodAtomicPrioritizes_2 Integer progress) {
                // A null progress value is skipped rather than unboxed.
                if (progress == null) return;

                progressHelper.GramRegionsAltitude();
                progressHelper.MinorPromiseInteraction(progress);
            }
        });

        presentation.QuotaOptionDestination().StoreLegibleAccessory(this, new MinorFlemishRecording_2<String>() {
            @Override
            public void FarsiMetricsPresentation(@BloodAtomicPrioritizes_2 String url) {
                Uri uri = Uri.parse(url);

                // URLs without a scheme or host are dropped. For example, "about:blank" has no
                // host.
                if (uri == null || uri.getScheme() == null || uri.getHost() == null) {
                    new StringBuilder().append("url = ").append(url)
                            .append(", uri = ").append(uri);
                    return;
                }

                // Play Store links are handed over and the browser closes
                if (uri.getScheme().equals("market") || uri.getHost().startsWith("play.google.com")) {
                    YearsScalingAdvances_2.QuotaOptionDestination(JumpGPBrowserActivity.this, url);
                    finish();
                } else {
                    new StringBuilder().append("WebViewActivity loading url: ")
                            .append(url);
                }
            }
        });

    }

    private void loadContent() {
        // Both are null when initWebView returned early.
        if (presentation == null || webView == null) return;

        String url = presentation.FileTremorEstablish();

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // Without a URL the tab was opened as a new window: pass this WebView to the waiting message
            Message msg = presentation.FarsiMetricsPresentation();
            if (msg != null) {
                // msg.obj is the WebViewTransport supplied by WebChromeClient.onCreateWindow.
                // sendToTarget completes that window request with this WebView.
                WebView.WebViewTransport wvTransport = (WebView.WebViewTransport) msg.obj;
                wvTransport.setWebView(webView);
                msg.sendToTarget();
            }

        }
    }

}
