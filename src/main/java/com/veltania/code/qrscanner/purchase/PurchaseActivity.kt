/*
 * Shows the paid-plan page: a four-image banner, a list of purchasable plans, a pulsing buy button
 * and a legal-tips text with tappable links. On creation it reads the entry source, reports the
 * page view, builds the views and renders plans from the cached purchase config; later config
 * updates re-render through a config listener. Tapping the button stores the adapter's current row
 * in selectedBean and passes that item to IapManager.pay under a loading mask. The pay listener,
 * registered for the activity's lifecycle, hides the mask on every outcome and, on a verified
 * order, marks the user VIP, saves the plan label and closes the page.
 */
package com.veltania.code.qrscanner.purchase

import databinding.ActivityPurchaseBinding
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Observer
import com.android.billingclient.api.ProductDetails
import com.veltania.code.qrscanner.base.base.BaseActivity
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.constants.IapPreferences
import com.veltania.code.qrscanner.drawer.BrowserToolbarActivity
import com.veltania.code.qrscanner.drawer.feedback.FeedbackActivity
import com.veltania.code.qrscanner.purchase.adapter.PurchaseAdapter
import com.veltania.code.qrscanner.purchase.bean.PurchaseBean
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.setting.contact.ContactUsActivity
import com.veltania.code.qrscanner.ui.LoadingMaskView
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.widget.banner.PurchaseViewFactory
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.TimeUtils
import com.bribeza.base.app.AppBootstrap
import com.bribeza.iap.IapManager
import com.bribeza.iap.PurchaseConfigManager
import com.bribeza.iap.PurchaseVerifyError
import com.bribeza.iap.report.PurchasePageReporter
import com.bribeza.iap.server.request.VerifySubRequest
import com.bribeza.iap.server.response.purchase.ComboInfo
import com.bribeza.iap.server.response.purchase.PurchaseItem
import com.bribeza.iap.server.response.purchase.PurchaseConfigResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PurchaseActivity : BaseActivity() {
    /**
     * Plan group picked by renderProducts; its buttonTitle becomes the buy button text.
     */
    private var selectedPresentation: ComboInfo? = null
    /**
     * Set to 1, 2 or 3 by renderProducts, matching whichever of the three plan groups was picked.
     */
    private var presentationKind = 0
    /**
     * Lazy, so the mask is built on first use, either when a purchase starts or when a pay
     * callback hides it.
     */
    private val loadingMaskView by lazy { LoadingMaskView(this@PurchaseActivity) }

    private lateinit var binding: ActivityPurchaseBinding
    /**
     * Plan the buy button acts on and that onPurchaseSuccess reads when the order is confirmed;
     * null until plans render.
     */
    private var selectedBean: PurchaseBean? = null
    /**
     * Starts from the cached config and is replaced whenever PurchaseConfigManager pushes a new
     * one.
     */
    private var productResponse: PurchaseConfigResponse = PurchaseConfigManager.getConfig()
    /**
     * Cancelled in the lifecycle observer's onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * Launch errors are caught and only printed, so a caller never crashes here; the entrance
         * tag travels as an extra that onCreate reads.
         */
        fun start(context: Activity, entrance: String) {
            try {
                val intent = Intent(context, PurchaseActivity::class.java)
                intent.putExtra(FROM_TO_SUB_PAGE, entrance)
                context.startActivity(intent)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        const val FROM_TO_SUB_PAGE: String = "from_to_sub_page"
    }

    override fun onBackPressed() {
        // Reports the exit and asks for the quit-page ad before super closes the activity.
        PurchasePageReporter.reportPage(baseContext, 50)
        AdShowManager.showAd(this@PurchaseActivity, "ad_scenes_quit_purchase_page")
        super.onBackPressed()
    }

    @RequiresApi(23)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent != null) {
            // A missing extra becomes an empty string, so pageEntrance is never null.
            val entrance = intent.getStringExtra(FROM_TO_SUB_PAGE).orEmpty()
            PurchasePageReporter.pageEntrance = entrance
        }
        PurchasePageReporter.pageKind = "normal"
        PurchasePageReporter.reportPage(this@PurchaseActivity, 10)

        // initView attaches the adapter and banner before setupListeners renders the plans into
        // them.
        initView()
        setupListeners()
        observeLifecycle()
    }

    private val adapter: PurchaseAdapter = PurchaseAdapter()
        .apply {
            // curSelect is checked against the data size first, so a click before data arrives or
            // after a shrink leaves selectedBean unchanged.
            onItemClick = {
                if (getData().size > curSelect) {
                    selectedBean = getData().get(curSelect)
                    if (selectedBean?.purchaseItem?.productType == "subs") {
                        binding.btnTitle.text = if (selectedBean != null && selectedBean!!.purchaseItem != null) selectedBean!!.purchaseItem!!.buttonText else null
                    } else {
                        binding.btnTitle.text = if (selectedBean != null && selectedBean!!.purchaseItem != null) selectedBean!!.purchaseItem!!.buttonText else null
                    }
                }
            }
        }

    private fun startPurchase() {
        // With no selected item nothing happens and no mask is shown; otherwise the mask stays
        // until a pay listener callback hides it.
        selectedBean?.purchaseItem?.let { item ->
            loadingMaskView.attachTo(binding.root)
            IapManager.pay(
                this@PurchaseActivity, item.productType, item.productId
            )
            // Every product type other than "subs" is reported as "inapp".
            PurchasePageReporter.reportPage(
                this@PurchaseActivity,
                30,
                if (item.productType != "subs") "inapp" else "subs",
                item.productId
            )
        }
    }

    private fun pulseAnimate(view: View) {
        // Fifteen evenly spaced keyframes over 1500 ms give 14 steps of about 107 ms; the scale
        // moves only over the first five steps (about 536 ms) and holds at 1.0 for the other nine,
        // so each loop is a short wobble followed by a pause.
        val animator = ValueAnimator
            .ofFloat(1.0f, 0.95f, 1.05f, 0.98f, 1.02f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f)
            .apply {
                duration = 1500L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener { a: ValueAnimator ->
                    val float = a.animatedValue as Float
                    view.setScaleX(float)
                    view.setScaleY(float)
                }
            }
        animator.start()
    }

    private fun observeLifecycle() {
        // Ties the pay listener to the activity: added once the lifecycle reports created and
        // removed on destroy.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                IapManager.addPayListener(payListener)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                IapManager.removePayListener(payListener)
                countDownTimer?.cancel()
            }
        })
    }

    /**
     * Built at construction, before onCreate, so it exists when the observer registers it.
     */
    private val payListener = object : billing.IapReporter() {
        override fun onSubsFailure(
            code: Int, message: String?, productId: String, acknowledged: Boolean
        ) {
            super.onSubsFailure(code, message, productId, acknowledged)
            // View work goes to the main dispatcher, and lifecycleScope drops it once the activity
            // is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                loadingMaskView.hideLoading()
            }
        }

        override fun onInfo(productType: String, productId: String) {
            super.onInfo(productType, productId)
            lifecycleScope.launch(Dispatchers.Main) {
                loadingMaskView.hideLoading()
                val text = resources.getString(R.string.google_play_service_connecting_tips)
                ToastHelper.showToast(false, text)
            }
        }

        override fun onRequestResult(
            code: Int,
            errorMsg: String,
            verifyResult: VerifySubRequest?,
            productDetails: ProductDetails?,
            purchaseType: String
        ) {
            // The mask is hidden for every result code; only the success code leads on to
            // onPurchaseSuccess.
            lifecycleScope.launch(Dispatchers.Main) {
                loadingMaskView.hideLoading()
                // Only an order the server verified is a purchase
                if (code == PurchaseVerifyError.SUCCESS.value) onPurchaseSuccess()
            }
        }

        override fun onOneTimePurchaseFailure(code: Int, errorMsg: String, productId: String) {
            super.onOneTimePurchaseFailure(code, errorMsg, productId)
            lifecycleScope.launch(Dispatchers.Main) {
                loadingMaskView.hideLoading()
            }
        }
    }

    /**
     * The saved purchase type comes from selectedBean as it is when the result arrives, mapped
     * through periodName.
     */
    private fun onPurchaseSuccess() {
        VipInfoManager.getInstance().updateVipStatus(true)
        ToastHelper.showToast(true, getString(R.string.purchase_subscribe_success))
        selectedBean?.purchaseItem?.let { item ->
            IapPreferences.savePurchaseType(periodName(item.period))
        }
        finish()
    }

    /**
     * Safe to call repeatedly: each call re-picks the plan group, rebuilds the rows and resets the
     * selection to the first row.
     */
    private fun renderProducts() {
        val product = productResponse
        val items = product.purchasePageBean
        val subs = items.holiday
        val fey = items.newUser
        val lifetime = items.default
        var selected: List<PurchaseItem> = emptyList()
        // A limited-time plan wins while it lasts, then the countdown plan, else the default plan
        if (subs.purchaseList.isNotEmpty() && TimeUtils.string2Millis(subs.endTime) - System.currentTimeMillis() > 0) selectedPresentation = subs.also {
            presentationKind = 1
            selected = it.purchaseList
        } else if (fey.purchaseList.isNotEmpty() && fey.duration * 1000L - (System.currentTimeMillis() - packageManager.getPackageInfo(packageName, 0).firstInstallTime) > 0) selectedPresentation = fey.also { selected = it.purchaseList }
            .also { presentationKind = 2 }
        else if (lifetime.purchaseList.isNotEmpty()) selectedPresentation = lifetime.also { selected = it.purchaseList }
            .also { presentationKind = 3 }
        // If no group qualifies, the earlier rows and texts are left as they were.
        if (selected.isEmpty()) return
        // A null or blank title falls back to "Continue".
        binding.btnTitle.text = selectedPresentation?.buttonTitle?.takeUnless { str -> str.isBlank() } ?: "Continue"
        val beans = ArrayList<PurchaseBean>()
        beans.clear()
        val productList: Int = selected.size
        for (i in 0 until productList) {
            // Only the first row is created with the selected flag set.
            beans.add(PurchaseBean(i == 0).apply { purchaseItem = selected.get(i) })
        }
        selectedBean = beans.get(0)
        adapter.setData(beans)
        if (AdShowManager.shouldApplyEnabledConfig()) {
            binding.tvTips.text = getString(R.string.purchase_tips)
            binding.tvTips.gravity = 49
        } else {
            var text = getString(R.string.purchase_tips_new)
            // Each non-blank price fills the first placeholder of its type, inapp "$29.99" and
            // other types "$4.99"; once it is filled, later items of that type find no
            // placeholder, so the first item of each type sets the shown price.
            selected.forEach { item ->
                if (!item.price.isNullOrBlank()) {
                    if (item.productType == "inapp") text = text.replace("$29.99", item.price, false)
                    else text = text.replace("$4.99", item.price, false)
                }
            }
            val spannableString = SpannableString(text)
            // indexOf finds only the first occurrence, and a translated text without the exact
            // English word gets no link.
            val refundIndex = text.indexOf("refund")
            if (refundIndex != -1) {
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        BrowserToolbarActivity.start(
                            this@PurchaseActivity,
                            "Refund",
                            "https://support.google.com/googleplay/workflow/9813244"
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = resources.getColor(R.color.color_theme)
                        ds.isUnderlineText = true
                    }
                }, refundIndex, refundIndex + "refund".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val contactUsIndex = text.indexOf("contact us")
            if (contactUsIndex != -1) {
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // VIP users go to the contact page, everyone else to the feedback form.
                        if (VipInfoManager.getInstance().obtainVipStatus()) ContactUsActivity.start(
                            this@PurchaseActivity,
                            "purchase"
                        )
                        else FeedbackActivity.start(widget.getContext())
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = resources.getColor(R.color.color_theme)
                        ds.isUnderlineText = true
                    }
                }, contactUsIndex, contactUsIndex + "contact us".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val cancelContributionIndex = text.indexOf("cancel subscription")
            if (cancelContributionIndex != -1) {
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        BrowserToolbarActivity.start(
                            this@PurchaseActivity,
                            "Cancel Subscription",
                            "https://support.google.com/googleplay/workflow/9827184"
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = resources.getColor(R.color.color_theme)
                        ds.isUnderlineText = true
                    }
                }, cancelContributionIndex, cancelContributionIndex + "cancel subscription".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.tvTips.gravity = Gravity.START
            // Without LinkMovementMethod the ClickableSpans draw but never receive taps.
            binding.tvTips.movementMethod = LinkMovementMethod.getInstance()
            binding.tvTips.text = spannableString
        }
    }

    private fun initBanner() {
        // The indicator's dot count comes from this list's size, so adding an image also adds its
        // dot.
        val images = listOf(R.drawable.xs_pro_page_1, R.drawable.xs_pro_page_2, R.drawable.xs_pro_page_3, R.drawable.xs_pro_page_4)
        binding.indicator.setPointSelectColor(ContextCompat.getColor(this, R.color.color_theme))
        binding.indicator.setPointUnSelectColor(ContextCompat.getColor(this, R.color.color_E5E5E5))
        binding.indicator.initIndicatorCount(images.size)
        binding.banner.setHolderCreator(PurchaseViewFactory())
        binding.banner.setIndicator2(binding.indicator)
        binding.banner.setPagerScrollDuration(1500)
        // Pages start at index 0, the first image.
        binding.banner.setPages(images, 0)
    }

    private fun setupListeners() {
        // Renders from the cached config at once, so the page does not wait for the listener's
        // first update.
        renderProducts()
        PurchaseConfigManager.addListener(Observer { product ->
            productResponse = product
            renderProducts()
        })
        binding.btnTitle.setOnClickListener { v: View? ->
            if (adapter.getData().size > adapter.curSelect) {
                selectedBean = adapter.getData().get(adapter.curSelect)
                startPurchase()
            }
        }
    }

    private fun initView() {
        initBanner()
        val window = window
        BarUtils.transparentStatusBar(window)
        val statusBarColor = ContextCompat.getColor(AppBootstrap.appContext, R.color.transparent)
        BarUtils.setStatusBarColor(window, statusBarColor, false)
        (binding.ivBack.getLayoutParams() as ViewGroup.MarginLayoutParams).topMargin = BarUtils.getStatusBarHeight()
        binding.rvProducts.adapter = adapter
        pulseAnimate(binding.btnTitle)
        val listener = View.OnClickListener { v: View ->
            if (v == binding.ivBack) {
                onBackPressed()
            } else if (v == binding.tvPrivacy) {
                PurchasePageReporter.reportPage(
                    this@PurchaseActivity,
                    51
                )
                BrowserToolbarActivity.start(
                    this@PurchaseActivity, getString(R.string.privacy_policy_activity_title), "https://policy.example/static/app/privacy-policy.html"
                )
            }
        }
        // One shared listener serves both views and tells them apart by identity.
        for (view in arrayOf<View>(binding.ivBack, binding.tvPrivacy)) view.setOnClickListener(listener)
    }

    /**
     * Maps a plan period to the stored label; for example "month" gives "Monthly", and any value
     * not listed gives "Pro".
     */
    private fun periodName(period: String): String {
        return when (period) {
            "week" -> "Weekly"
            "month" -> "Monthly"
            "quarter" -> "Quarterly"
            "year" -> "Yearly"
            "lifetime" -> "Lifetime"
            else -> "Pro"
        }
    }
}
