/*
 * Hosts a three-tab screen whose bottom bar switches among history, scan and settings fragments
 * that share one container and are hidden and shown rather than replaced. onCreate builds the
 * layout and tabs, routes the launch intent, wires the LiveData observers and a network listener,
 * and then runs the update check, the cold-start ad, the consent form and the notification
 * request. currentFragment is the shared state: switchFragment updates it, onSaveInstanceState
 * stores its tag and setupBottomNavigation restores it. A one-shot Timer shows a scan guide popup
 * after a delay. Entering the scan tab, guide visibility turning true or the first window focus
 * can start it, and pausing or changing tabs cancels it.
 */
package com.veltania.code.qrscanner.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.applovin.sdk.AppLovinPrivacySettings
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.cloud.CloudConfigManager
import com.veltania.code.qrscanner.base.report.ClickReporter
import com.veltania.code.qrscanner.base.report.EventReporter
import com.veltania.code.qrscanner.baseui.CommonActivity
import com.veltania.code.qrscanner.baseui.bottomnavigation.BottomNavigationBar
import com.veltania.code.qrscanner.baseui.bottomnavigation.BottomNavigationItem
import com.veltania.code.qrscanner.common.AppStateViewModel
import com.veltania.code.qrscanner.generate.GenerateHomeActivity
import com.veltania.code.qrscanner.generate.popup.UpgradePopup
import com.veltania.code.qrscanner.history.HistoryViewModel
import com.veltania.code.qrscanner.history.fragment.HistoryHomeFragment
import com.veltania.code.qrscanner.home.model.HomeScanState
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scan.ScanDemoActivity
import com.veltania.code.qrscanner.scan.fragment.ScanFragment
import com.veltania.code.qrscanner.setting.SettingFragment
import com.veltania.code.qrscanner.ui.NetworkErrorPopup
import com.veltania.code.qrscanner.widget.GuidePopup
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.SkinManager
import com.syderix.skin.SkinResources
import com.syderix.skin.utils.SkinUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.vungle.ads.VunglePrivacySettings
import com.telsavio.handler.hotsplash.HotSplashState
import com.telsavio.telsavio.AdsInitializer
import com.telsavio.telsavio.ad.listener.AdShowListener
import com.telsavio.telsavio.ad.manager.ConsentManager
import com.bribeza.base.app.AppBootstrap
import com.bribeza.base.install.InstallInfo
import com.bribeza.base.util.LogUtil
import com.bribeza.base.util.MarketUtils
import com.bribeza.cache.storage.CacheManager
import databinding.HomeBinding
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeActivity : CommonActivity() {

    private val tag: String = HomeActivity::class.java.simpleName

    /**
     * Coroutine launched on the main thread by the timer task to build and show the guide popup;
     * cancelTimer cancels it alongside the timer.
     */
    private var job: Job? = null
    /**
     * Non-null only while a guide countdown is pending; startTimer refuses to schedule a second
     * one until cancelTimer resets it to null.
     */
    private var timer: Timer? = null

    /**
     * Bundle key under which onSaveInstanceState stores the visible fragment's tag for
     * setupBottomNavigation to read back.
     */
    private val stateFragmentTag = "state_current_fragment_tag"

    private lateinit var binding: HomeBinding

    private val historyViewModel by viewModels<HistoryViewModel>()

    private val homeViewModel by viewModels<HomeViewModel>()

    /**
     * The fragment currently shown in the container; switchFragment hides it when switching and
     * then replaces it with the target.
     */
    var currentFragment: Fragment? = null
    /**
     * Created lazily, so each activity instance has at most one scan fragment; tab handlers call
     * pauseScan and resumeScan on it even while it is hidden.
     */
    val scanFragment: ScanFragment by lazy {
        ScanFragment()
    }
    val historyFragment: HistoryHomeFragment by lazy {
        HistoryHomeFragment()
    }

    val settingFragment: SettingFragment by lazy {
        SettingFragment()
    }

    private lateinit var bottomNavigationBar: BottomNavigationBar

    private var networkListener: NetworkUtils.OnNetworkStatusChangedListener? = null

    /**
     * True from the cold-start ad's onAdShowed until onAdClosed; onResume uses it to decide
     * whether to resume scanning.
     */
    var adShown = false

    /**
     * Makes onWindowFocusChanged start the guide timer at most once per activity instance.
     */
    private var timerStarted = false

    /**
     * The four ad SDK flags are set only when consent exists, but Firebase consent is always
     * written from the same result, so a denial marks all Firebase types DENIED and leaves the ad
     * SDK flags untouched.
     */
    private fun initPrivacyConsent() {
        if (ConsentManager.getInstance(this).hasConsent()) {
            VunglePrivacySettings.setCCPAStatus(true)
            VunglePrivacySettings.setGDPRStatus(true, "v1.0.0")
            MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(true)
            AppLovinPrivacySettings.setHasUserConsent(true, this)
            AppLovinPrivacySettings.setDoNotSell(true, this)
        }
        setAnalyticsConsent(ConsentManager.getInstance(this).hasConsent())
    }

    /**
     * Both observers are bound to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    private fun observeLiveData() {
        SkinManager.instance.updateSignal
            .observe(this) {
                // A skin change rebuilds the whole tab bar, because its colours and drawables are
                // read from SkinResources at build time, and then returns to the scan tab.
                initBottomNavigationBar()
                showScanFragment()
            }

        // Visibility true starts the guide countdown (subject to shouldShowGuide) and false
        // cancels any pending countdown and the popup job.
        homeViewModel.guideVisibility().observe(this) {
            if (it) {
                startTimer()
            } else {
                cancelTimer()
            }
        }
    }

    /**
     * Must run after binding is inflated, since initBottomNavigationBar reads the bar from it and
     * the listener is needed before any selectTab call below.
     */
    private fun setupBottomNavigation(savedInstanceState: Bundle?) {
        initBottomNavigationBar()
        bottomNavigationBar.setTabSelectedListener(object :
            BottomNavigationBar.OnTabSelectedListener {

            // 0: history, 1: scan, 2: settings
            override fun onTabSelected(position: Int) {
                LogUtil.d(
                    tag, "$position item was selected" + "-------------------"
                )

                // The timer is cancelled on every tab change, so leaving the scan tab drops a
                // pending guide and returning to it restarts the full countdown.
                homeViewModel.currentTab = position
                cancelTimer()
                when (position) {
                    0 -> {
                        ClickReporter.logClick(
                            this@HomeActivity, "click_history_page"
                        )
                        // Scanning is paused on the history and settings tabs, even though the
                        // scan fragment stays added and only hidden.
                        scanFragment.pauseScan()
                        BarUtils.setStatusBarLightMode(window, false)
                        switchFragment(currentFragment, historyFragment)
                        // Flags history data as updated so the history screen can reload when it
                        // becomes visible.
                        historyViewModel.setDataUpdated(true)
                    }

                    1 -> {
                        ClickReporter.logClick(
                            this@HomeActivity, "click_scan_page"
                        )

                        scanFragment.resumeScan()
                        // The scan page view is logged only when the camera preview is already
                        // running and the fragment reports itself visible.
                        if (scanFragment.isPreviewStarted() && scanFragment.isPageVisible()) {
                            EventReporter.logEvent(
                                this@HomeActivity, "show_scan_page", Bundle()
                            )
                        }

                        // Without camera permission the status bar switches to light mode; with
                        // it, light mode is off, as on the other tabs.
                        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                            BarUtils.setStatusBarLightMode(window, false)
                        } else {
                            BarUtils.setStatusBarLightMode(window, true)
                        }
                        startTimer()
                        switchFragment(currentFragment, scanFragment)
                    }

                    2 -> {
                        ClickReporter.logClick(
                            this@HomeActivity, "click_setting_page"
                        )
                        scanFragment.pauseScan()
                        BarUtils.setStatusBarLightMode(window, false)
                        switchFragment(currentFragment, settingFragment)
                    }
                }
            }

        })
        // Defaults to the scan fragment so the first switchFragment call has a fragment to hide,
        // even when restoring.
        currentFragment = scanFragment
        // A fresh start adds the scan fragment under its class simple name, the same tag
        // switchFragment and showFragment use, and selects the scan tab.
        if (savedInstanceState == null) {

            if (!scanFragment.isAdded) {
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.home_content_container, scanFragment, scanFragment.javaClass.simpleName
                    ).commitAllowingStateLoss()
            }
            bottomNavigationBar.selectTab(HomeTabs.indexOfTag(ScanFragment::class.java.simpleName))
            return
        }

        // Null when the previous instance saved no current fragment.
        val stateFragTag = savedInstanceState.getString(stateFragmentTag)

        // When the saved tab was scan, the scan fragment is added only if this instance's lazy
        // scan fragment is not yet added, and the scan tab is reselected.
        if (HomeTabs.indexOfTag(stateFragTag) == HomeTabs.indexOfTag(
                ScanFragment::class.java.simpleName
            )
        ) {
            if (!scanFragment.isAdded) {
                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.home_content_container, scanFragment, scanFragment.javaClass.simpleName
                    ).commitAllowingStateLoss()
            }
            bottomNavigationBar.selectTab(HomeTabs.indexOfTag(ScanFragment::class.java.simpleName))
            return
        }

        // For another saved tag, the restored fragment found under that tag becomes
        // currentFragment so the next switch hides the right one; if none is found, the scan
        // fragment stays current.
        if (!TextUtils.isEmpty(stateFragTag)) {
            val currentFrag = supportFragmentManager.findFragmentByTag(stateFragTag)
            if (currentFrag != null) {
                currentFragment = currentFrag
            }
        }

        bottomNavigationBar.selectTab(HomeTabs.indexOfTag(stateFragTag))
    }

    /**
     * Any failure, such as a missing config or a version name that is not all digits after dot
     * removal, throws into the empty catch and no popup is shown.
     */
    private fun checkUpdate() {
        try {
            val updateResponse = CloudConfigManager.getInstance().upgradeConfig
            // The server's version name with its dots removed, compared as a number
            val newVersionCode = updateResponse.mVersionName.replace(".", "").toInt()
            // For example "4.6.25" becomes 4625 and shows the popup, while "10.0.0" becomes 1000
            // and does not, because the digits are compared as one integer rather than field by
            // field.
            val versionCode = 4624
            // Shows the popup only when the parsed server value is greater than 4624.
            if (versionCode < newVersionCode) {
                val upgradePopup = UpgradePopup(this)
                // The fourth argument is the negated force flag, so a forced update passes false;
                // both jump types open the same link.
                upgradePopup.showWithText(
                    updateResponse.mUpdateTitle,
                    updateResponse.mDesc,
                    updateResponse.mBtnTitle,
                    !updateResponse.mIsForceVersion
                ) {
                    if (updateResponse.mJumpType == 0) {
                        MarketUtils.openUrl(this, updateResponse.mUpdateLinkUrl)
                    } else {
                        MarketUtils.openUrl(this, updateResponse.mUpdateLinkUrl)
                    }
                }
            }
        } catch (e: Throwable) {

        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
     * request entirely.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            when {
                ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    // 权限已授予
                }

                // The rationale branch and the fallback both launch the same request, and the
                // launcher ignores the result, so a denial has no further effect here.
                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }

                else -> {
                    // 直接请求权限
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * VIP users never see the cold-start ad; for others the listener tracks adShown and restarts
     * scanning when the ad closes.
     */
    private fun showStartAd() {
        if (!VipInfoManager.getInstance().obtainVipStatus()) {
            AdShowManager.showAdColdStartApp(
                this,
                "ad_scenes_cold_start_app",
                object : AdShowListener {
                    override fun onAdShowed(p0: String?, p1: String?, p2: String?) {
                        adShown = true
                    }

                    override fun onAdClosed(p0: String?, p1: String?, p2: String?) {
                        // Resumes scanning only if the scan tab is current when the ad closes; a
                        // failed show leaves adShown false.
                        adShown = false
                        (currentFragment as? ScanFragment)?.resumeScan()
                    }

                    override fun onAdReward(p0: String?, p1: String?, p2: String?, p3: Int) {

                    }

                    override fun onAdShowFailed(p0: String?, p1: String?, p2: String?) {

                    }

                })
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies the ad configuration before any ad below is requested.
        AdShowManager.applyAdConfig()

        // Layout and tabs must exist before handleLaunchIntent, because showFragment uses
        // bottomNavigationBar, a lateinit field.
        setupLayout(savedInstanceState)
        handleLaunchIntent()
        observeLiveData()

        registerNetworkListener()

        // Writes false under this cache key on every creation of the activity.
        CacheManager.put("sp_key_scan_start_guide", false)
        EventReporter.logEvent(this, "show_home_page", Bundle())
        EventReporter.logEvent(this, "home", Bundle())
        BarUtils.setStatusBarColor(window, 0, false)
        BarUtils.setStatusBarLightMode(window, false)
        checkUpdate()
        showStartAd()
        loadConsentForm()

        // The notification permission is requested only when install info is not restricted and
        // the user is not VIP.
        if (!InstallInfo.isRestricted() && !VipInfoManager.getInstance()
                .obtainVipStatus()
        ) requestNotificationPermission()
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerNetworkListener so the listener does not outlive the activity.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
    }

    override fun onNewIntent(intent: Intent?) {
        // setIntent runs first so handleLaunchIntent, which reads the activity's intent, routes on
        // the new extras instead of the launch ones.
        setIntent(intent)
        super.onNewIntent(intent)
        handleLaunchIntent()
    }

    override fun onPause() {
        super.onPause()
        // Pausing drops any pending guide countdown; it restarts only through a later scan-tab
        // selection or a guideVisibility update.
        cancelTimer()
    }

    override fun onResume() {
        super.onResume()
        // Scanning resumes here only after an ad has shown and the hot-start splash is gone;
        // otherwise the fragment's own state is left as is.
        if (!HotSplashState.isShowing() && adShown) {
            if (currentFragment is ScanFragment) {
                (currentFragment as ScanFragment).resumeScan()
            }
        }
        if (currentFragment is ScanFragment) {
            if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                BarUtils.setStatusBarLightMode(window, false)
            } else {
                BarUtils.setStatusBarLightMode(window, true)
            }
        }

        // Asks the view model to recompute its state on every resume.
        homeViewModel.refreshState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The tag is the class simple name given by switchFragment or the initial add, which lets
        // findFragmentByTag locate it on restore.
        outState.putString(stateFragmentTag, currentFragment?.tag)
        super.onSaveInstanceState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only the first focus gain with camera permission starts the timer; later focus changes
        // are ignored because timerStarted stays true.
        if (hasFocus && hasCameraPermission() && !timerStarted) {
            timerStarted = true
            startTimer()
        }
    }

    private fun setupLayout(savedInstanceState: Bundle?) {
        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupBottomNavigation(savedInstanceState)
    }

    private fun openGenerate() {
        ActivityUtils.startActivity(this, Intent(this, GenerateHomeActivity::class.java))
    }

    private fun registerNetworkListener() {
        // Unregistering any earlier listener first keeps repeated calls from leaving two listeners
        // registered.
        networkListener?.let { NetworkUtils.unregisterNetworkStatusChangedListener(it) }
        networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType?) {
                // Connectivity is rechecked before marking the app ready, so a callback that fires
                // without a usable connection does not set it.
                if (NetworkUtils.isConnected()) {
                    AppStateViewModel.getInstance().updateReady(true)
                }
            }

            override fun onDisconnected() {
                // The error popup is built on the application context rather than this activity.
                NetworkErrorPopup(AppBootstrap.appContext.applicationContext)
                    .showPopupWindow()
                AppStateViewModel.getInstance().updateReady(false)
            }

        }
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
    }

    private fun cancelTimer() {
        // Cancelling the timer drops a task that has not yet run; the job is cancelled as well in
        // case the popup coroutine was already launched.
        timer?.cancel()
        timer = null
        job?.cancel()
    }

    private fun initBottomNavigationBar() {
        bottomNavigationBar = binding.bottomNavigationBar
        // clearAll lets this method run again on skin changes without duplicating items.
        bottomNavigationBar.clearAll()
        bottomNavigationBar.setMode(1)
            .setBackgroundStyle(2)
            .setBarBackgroundColor(SkinResources.instance.getColor(R.color.color_theme))
        bottomNavigationBar.setActiveColor(R.color.white)
        bottomNavigationBar.setInActiveColor(R.color.color_D2D2D2)
        bottomNavigationBar.setAnimationDuration(250)


        // Items are added in the order history, scan and settings, which must match the positions
        // the tab listener switches on.
        val item1 = BottomNavigationItem(
            SkinUtils.getTintedDrawable(
                R.mipmap.qr_ic_nav_history_selected, R.color.color_theme
            ), getString(R.string.nav_bar_history)
        ).setInactiveIconResource(R.mipmap.qr_ic_nav_history_normal).setInactiveColor(
            ContextCompat.getColor(
                this, R.color.color_a4a4a3
            )
        )
        bottomNavigationBar.addItem(item1)

        // The scan item uses the same skin drawable for its active and inactive icons and is
        // marked highlighted, unlike the other two items.
        val item2 = BottomNavigationItem(
            SkinResources.instance.getDrawable(R.mipmap.qr_ic_nav_scan_normal),
            getString(R.string.nav_bar_scan)
        ).setInactiveIcon(SkinResources.instance.getDrawable(R.mipmap.qr_ic_nav_scan_normal))
            .setInactiveColor(
                ContextCompat.getColor(
                    this, R.color.color_a4a4a3
                )
            ).setHighlighted(true)
        bottomNavigationBar.addItem(item2)

        val item4 = BottomNavigationItem(
            SkinUtils.getTintedDrawable(
                R.mipmap.qr_ic_nav_setting_selected, R.color.color_theme
            ), getString(R.string.nav_bar_setting)
        ).setInactiveIconResource(R.mipmap.qr_ic_nav_setting_normal).setInactiveColor(
            ContextCompat.getColor(
                this, R.color.color_a4a4a3
            )
        )
        bottomNavigationBar.addItem(item4)

        // initialise is called last so that the bar is built from the items and the first selected
        // position set above.
        bottomNavigationBar.setFirstSelectedPosition(
            HomeTabs.indexOfTag(
                ScanFragment::class.java.simpleName
            )
        )
        bottomNavigationBar.initialise()
    }

    private fun loadConsentForm() {
        // Once the consent request finishes, initPrivacyConsent applies the result to the ad SDKs
        // and Firebase.
        AdsInitializer.requestConsent(this, null) {
            initPrivacyConsent()
        }
    }

    override fun onTopicsChanged(topicId: Int, topicIds: MutableList<String>?) {

    }

    /**
     * All four Firebase consent types receive the same status, and any exception from Firebase is
     * swallowed.
     */
    private fun setAnalyticsConsent(granted: Boolean) {
        try {

            val consents = linkedMapOf(
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED,
                FirebaseAnalytics.ConsentType.AD_STORAGE to if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED,
                FirebaseAnalytics.ConsentType.AD_USER_DATA to if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED,
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED,
            )
            FirebaseAnalytics.getInstance(AppBootstrap.appContext)
                .setConsent(consents)
        } catch (e: Throwable) {

        }
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * If no fragment with this tag has been added yet, findFragmentByTag returns null,
     * switchFragment returns without changes and only the tab selection is issued.
     */
    private fun showFragment(fragTag: String) {
        try {
            val targetFragment = supportFragmentManager.findFragmentByTag(fragTag)
            switchFragment(currentFragment, targetFragment)
            bottomNavigationBar.selectTab(HomeTabs.indexOfTag(fragTag))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fragments are added once under their class simple name and later only hidden and shown, so
     * each keeps its view and state across tab changes.
     */
    private fun switchFragment(from: Fragment?, to: Fragment?) {
        if (from == null || to == null) return
        try {
            val ft = supportFragmentManager.beginTransaction()
            val tag = to.javaClass.simpleName
            if (!to.isAdded) {
                ft.hide(from).add(
                    R.id.home_content_container, to, tag
                )
            } else {
                ft.hide(from).show(to)
            }
            // commitAllowingStateLoss lets a switch proceed even after state has been saved, and
            // currentFragment is updated only if building and committing the transaction did not
            // throw.
            ft.commitAllowingStateLoss()
            currentFragment = to
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    private fun showSettingFragment() {
        showFragment(SettingFragment::class.java.simpleName)
    }

    // Routes by the launch source code carried in the intent
    private fun handleLaunchIntent() {
        // A missing extra yields -1, which matches no branch, so the intent is ignored.
        val intent = intent ?: return
        when (intent.getIntExtra(
            "home_activity_launch_src", -1
        )) {
            6005 -> showSettingFragment()
            6004 -> openGenerate()
            6003 -> showScanFragment()
            6012 -> {
                // Each of the three result-exit codes returns to the scan tab, posts the matching
                // scan mode to the view model and requests an ad for its own scene.
                showScanFragment()
                homeViewModel.postScanState(HomeScanState.ScanText)
                AdShowManager.showAd(
                    this, "ad_scenes_result_text_exit"
                )
            }

            6013 -> {
                showScanFragment()
                homeViewModel.postScanState(HomeScanState.ScanObject)
                AdShowManager.showAd(
                    this, "ad_scenes_result_object_exit"
                )
            }

            6014 -> {
                showScanFragment()
                homeViewModel.postScanState(HomeScanState.ScanCount)
                AdShowManager.showAd(
                    this, "ad_scenes_result_enter_count"
                )
            }
        }
    }

    fun showScanFragment() {
        showFragment(ScanFragment::class.java.simpleName)
    }


    // Shows the scan guide popup 8 seconds after the timer starts
    private fun startTimer() {
        // Nothing is scheduled when the guide should not show or a countdown is already pending,
        // so repeated calls cannot stack timers.
        if (homeViewModel.shouldShowGuide() && timer == null) {
            timer = Timer().also {
                it.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the Timer's background thread, so the popup is built
                        // on the UI thread through runOnUiThread and lifecycleScope.
                        runOnUiThread {
                            job = lifecycleScope.launch {
                                val guidePopup = GuidePopup(
                                    this@HomeActivity,
                                    getString(R.string.guide_scan_code_content),
                                    getString(R.string.guide_scan_demo),
                                    getString(R.string.guide_scan_now),
                                    "anim/xs_scan.json"
                                )
                                // Either button marks the guide as shown; the left one also opens
                                // the scan demo and dismisses the popup itself.
                                guidePopup.onRight = {
                                    homeViewModel.markGuideShown()
                                }

                                guidePopup.onLeft = {
                                    homeViewModel.markGuideShown()
                                    ScanDemoActivity.start(
                                        this@HomeActivity, "ScanCode"
                                    )
                                    guidePopup.dismiss()
                                }
                                guidePopup.showPopupWindow()
                            }
                        }
                    }
                }, 8000)
            }
        }
    }


}
