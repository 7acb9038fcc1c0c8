/*
 * Shows a web page in an in-app WebView under a toolbar, with an optional banner ad and an
 * optional interstitial ad on exit. Callers launch it through the companion helpers, which all
 * lead into start. start packs the title, URL, back-navigation flag and ad scene names into Intent
 * extras, which the activity then reads lazily. onCreate inflates the layout, sets up the WebView
 * with a link-routing client and a progress client, then loads the URL. Back presses step through
 * WebView history when the caller allowed it; otherwise they may request an interstitial before
 * the activity closes.
 */
package com.veltania.code.qrscanner.drawer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.veltania.code.qrscanner.ad.BannerAdManager
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.constants.AdConstants
import com.veltania.code.qrscanner.base.util.WebViewHelper
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.google.android.gms.ads.AdView
import com.bribeza.base.app.AppBootstrap
import databinding.ActivityBrowserBinding

class BrowserToolbarActivity : ToolbarCommonActivity() {

    /**
     * Assigned in onCreate before setupWebView and loadPage use it; onBackPressed and
     * ProgressChromeClient also read it, so they rely on onCreate having run.
     */
    private lateinit var binding: ActivityBrowserBinding

    /**
     * Each extra is read on first access. A missing title or URL becomes an empty string, while
     * the two scene extras stay null when absent.
     */
    private val browserTitle by lazy { intent.getStringExtra(EXTRA_TITLE).orEmpty() }
    private val browserUrl by lazy { intent.getStringExtra(EXTRA_URL).orEmpty() }
    /**
     * Defaults to false, so a back press closes the activity rather than walking WebView history
     * unless the caller opted in.
     */
    private val canGoBack by lazy { intent.getBooleanExtra(EXTRA_CAN_GO_BACK, false) }
    private val interstitialScenes by lazy { intent.getStringExtra(EXTRA_INTERSTITIAL_SCENES) }
    private val bannerScenes by lazy { intent.getStringExtra(EXTRA_BANNER_SCENES) }

    companion object {
        private const val EXTRA_TITLE = "browser_title"
        private const val EXTRA_URL = "browser_url"
        private const val EXTRA_CAN_GO_BACK = "web_view_can_back"
        private const val EXTRA_INTERSTITIAL_SCENES = "exits_interstitial_scenes"
        private const val EXTRA_BANNER_SCENES = "exits_banner_scenes"

        fun open(activity: Activity, title: String, url: String?) {
            start(activity, title, url)
        }

        fun openWithAd(activity: Activity, title: String, url: String?, showAd: Boolean) {
            start(activity, title, url, showAd)
        }

        fun openWithCanGoBack(
            activity: Activity,
            title: String,
            url: String?,
            showAd: Boolean,
            canGoBack: Boolean,
            interstitialScenes: String?
        ) {
            start(activity, title, url, showAd, canGoBack = canGoBack, interstitialScenes = interstitialScenes)
        }

        fun openWithInterstitial(
            activity: Activity,
            title: String,
            url: String?,
            showResultAd: Boolean,
            canGoBack: Boolean
        ) {
            start(activity, title, url, showResultAd, canGoBack = canGoBack)
        }

        /**
         * Every launch helper ends here. A launch failure is caught and printed instead of
         * propagating to the caller.
         */
        fun start(
            activity: Activity,
            title: String,
            url: String?,
            showResultAd: Boolean = false,
            canGoBack: Boolean = false,
            interstitialScenes: String? = null,
            bannerScenes: String? = null
        ) {
            try {
                val intent = Intent(activity, BrowserToolbarActivity::class.java).apply {
                    putExtra(EXTRA_TITLE, title)
                    putExtra(EXTRA_URL, url)
                    putExtra(EXTRA_CAN_GO_BACK, canGoBack)
                    putExtra(EXTRA_INTERSTITIAL_SCENES, interstitialScenes)
                    putExtra(EXTRA_BANNER_SCENES, bannerScenes)
                }
                activity.startActivity(intent)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // This runs after the launch attempt and whether or not it succeeded, against the
            // calling activity. For example, openWithAd(..., showAd = true) starts the browser and
            // then requests the "ad_scenes_open_browser_with_result" scene.
            if (showResultAd) {
                AdShowManager.showAd(activity, "ad_scenes_open_browser_with_result")
            }
        }
    }

    override fun onBackPressed() {
        // Both conditions are needed. With canGoBack true but no history, as on the first page,
        // the press falls through and the activity closes.
        if (canGoBack && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return
        }
        // A null or blank scene name shows no ad. Otherwise the ad is requested just before the
        // default back handling finishes the activity.
        interstitialScenes?.takeIf { it.isNotBlank() }?.let {
            AdShowManager.showAd(this, it, null)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setupWebView must run before loadPage so the custom clients are in place for the first
        // navigation.
        setupWebView()
        loadPage()
    }

    private fun setupWebView() {
        title = browserTitle

        with(binding.webView) {
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = false
        }

        WebViewHelper.setup(
            binding.webView,
            object : WebViewClient() {
                // Returning true stops the WebView from loading the URL itself.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request!!.url.toString()
                    return try {
                        when {
                            // Play Store links, in either market: or web form, are passed to an
                            // outside ACTION_VIEW handler; FLAG_ACTIVITY_NEW_TASK opens them in
                            // their own task.
                            url.startsWith("market:") ||
                                url.startsWith("https://play.google.com/store/") ||
                                url.startsWith("http://play.google.com/store/") -> {
                                startActivity(Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse(url)
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                })
                                true
                            }

                            // Ordinary web URLs use the default handling, so the page loads in
                            // place inside this WebView.
                            url.startsWith("http://") || url.startsWith("https://") ->
                                super.shouldOverrideUrlLoading(view, request)

                            else -> {
                                // Any other scheme is opened only when the resolved activity is
                                // exported; otherwise nothing happens. Both paths return true, so
                                // the WebView never tries to load such a URL.
                                val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                if (marketIntent.resolveActivityInfo(packageManager, 0)?.exported == true) {
                                    startActivity(marketIntent.apply {
                                        data = Uri.parse(url)
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    })
                                }
                                true
                            }
                        }
                    } catch (_: Throwable) {
                        // Any failure, for example no app able to handle the intent, is swallowed
                        // and the navigation stays blocked.
                        true
                    }
                }
            },
            ProgressChromeClient()
        )

        // The banner loads only for a non-blank scene name, which is what guarantees the non-null
        // assertions in loadBannerAd.
        if (!bannerScenes.isNullOrBlank()) {
            loadBannerAd()
        }
    }

    private fun loadPage() {
        // With an empty URL the WebView stays blank instead of loading an empty address.
        if (browserUrl.isEmpty()) return
        binding.webView.loadUrl(browserUrl)
    }

    private fun loadBannerAd() {
        // The config check chooses the big banner size, unit and "banner_big" tag; otherwise the
        // standard size, unit and "banner_s" tag are used. Both branches fill the same container
        // with the same scene.
        if (AdShowManager.shouldApplyEnabledConfig()) {
            BannerAdManager.loadBanner(
                AdView(AppBootstrap.appContext),
                binding.adViewContainer,
                BannerAdManager.getBigBannerSize(this),
                AdConstants.Banner.getBigUnitId(),
                "banner_big",
                bannerScenes!!
            )
        } else {
            BannerAdManager.loadBanner(
                AdView(AppBootstrap.appContext),
                binding.adViewContainer,
                BannerAdManager.getBannerSize(this),
                AdConstants.Banner.getUnitId(),
                "banner_s",
                bannerScenes!!
            )
        }
    }

    /**
     * An inner class, so it can reach the activity's binding and update the progress bar.
     */
    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            with(binding.progressBar) {
                // At 100 the bar is hidden; any other value, such as 45, is written to the bar as
                // its progress.
                if (newProgress == 100) {
                    visibility = View.GONE
                } else {
                    progress = newProgress
                }
            }
        }
    }
}
