/*
 * Turns a product-info response into a price-history chart, or hides itself when no usable price
 * exists. setHistoryPriceData picks one price source, builds a list of dated prices and passes it
 * to the chart's fillData. The boolean result then selects showPrice or showNoPrice. showPrice
 * masks the min and max values and starts looping shake animations behind an ad button. Later,
 * updatePrices writes the chart's real values and hides the ad prompt. Ad-button clicks and popup
 * retries both go to onAdClickListener, which the host assigns.
 */
package com.veltania.code.qrscanner.scanResult.widget

import databinding.LayoutHistoryPriceBinding
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.scanResult.faq.FAQActivity
import com.veltania.code.qrscanner.ui.AdWatchBreakPopup
import com.veltania.code.qrscanner.utils.setVisibilityOf
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import java.util.Date

class HistoryPriceLayout : ConstraintLayout {

    companion object {
        /**
         * Passed to FAQActivity under OPEN_ANSWER_EXTRA when the no-price area is tapped.
         */
        const val FAQ_SOURCE = "faq_history_price"
    }

    private lateinit var binding: LayoutHistoryPriceBinding
    /**
     * Set only by setHistoryPriceData; showPrice and updatePrices read it as the currency prefix.
     */
    private var symbol = ""
    private var priceList = listOf<ProductInfoResponse.Amazon.PriceList>()
    var onAdClickListener: (Boolean) -> Unit = {}
    var reportResultType: String = ""

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // Inflating with this as root attaches the layout to this view before it is bound.
        binding = LayoutHistoryPriceBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_history_price, this)
        )
        binding.btnAd.setOnClickListener {
            onAdClick(it)
        }
    }

    fun reset() {

    }

    private fun onAdClick(it: android.view.View) {
        // The ad button always passes false, while the popup's retry calls the same listener with
        // whatever argument the popup supplies.
        onAdClickListener.invoke(false)
    }

    /**
     * Only showNoPrice changes this, setting it to false; nothing in this class sets it back to
     * true.
     */
    var havePrice: Boolean = true
    private fun showNoPrice() {
        // The whole widget becomes GONE, so clNoPrice and its FAQ click only show if the host
        // makes this view visible again.
        visibility = GONE
        havePrice = false
        binding.lottieHistoryPrice.hide()
        binding.clNoPrice.show()
        binding.clNoPrice.setOnClickListener { view ->
            openFaq(this, view)
        }
    }

    private fun openFaq(it: View, view: View) {
        val intent = Intent(it.context, FAQActivity::class.java).apply {
            putExtra(FAQActivity.OPEN_ANSWER_EXTRA, FAQ_SOURCE)
        }
        it.context.startActivity(intent)
    }

    private fun showPrice() {
        binding.lottieHistoryPrice.hide()
        binding.clHistoryPrice.show()
        // Real values stay masked until updatePrices runs.
        binding.tvMinPrice.text = "$symbol ???"
        binding.tvMaxPrice.text = "$symbol ???"
        binding.priceChart.invalidate()
        setVisibilityOf(
            View.VISIBLE,
            binding.btnAd,
            binding.tvTitle,
            binding.ivPriceIcon,
            binding.tvHint
        )
        startAnimations(binding.ivPriceIcon, binding.btnAd, binding.tvHint)
    }

    private fun startAnimations(vararg views: View) {
        // The 20 keyframes are evenly spaced over 2000 ms, about 105 ms apart. The first 11 hold
        // at zero, so each view rests for about 1050 ms, then shakes with shrinking offsets from
        // ±14 to ±3 px before returning to 0. It repeats indefinitely.
        val animators = views.map { view ->
            ObjectAnimator.ofFloat(
                view,
                "translationX", 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, -14f, 14f, -10f, 10f,
                -6f, 6f, -3f, 3f, 0f
            ).apply {
                duration = 2000
                repeatCount = ValueAnimator.INFINITE
            }
        }

        AnimatorSet().apply {
            playTogether(animators)
            start()
        }
    }

    /**
     * 显示广告观看中断弹窗
     */
    fun showAdBreakPopup() {
        // 显示弹窗
        AdWatchBreakPopup(
            context,
            context.getString(R.string.history_price_ad_break_tips)
        ) { }.apply {
            // A retry re-runs the same ad flow as the ad button.
            onRetry = onAdClickListener
        }.showPopupWindow()
    }

    fun updatePrices() {
        // Min and max are read back from the chart rather than from priceList.
        binding.tvMinPrice.text = "$symbol ${binding.priceChart.minValue}"
        binding.tvMaxPrice.text = "$symbol ${binding.priceChart.maxValue}"
        binding.priceChart.showChart()
        binding.priceChart.setMarkView(symbol)
        binding.priceChart.setElevation(SizeUtils.dp2px(1f).toFloat())
        setVisibilityOf(
            View.GONE,
            binding.btnAd, binding.ivPriceIcon, binding.tvHint, binding.tvTitle
        )
    }

    fun setHistoryPriceData(
        productInfoResponse: ProductInfoResponse?
    ) {
        // A null response goes straight to the no-price state.
        productInfoResponse ?: run {
            showNoPrice()
            return
        }

        // Sources other than Amazon have no dates, so each of their single-point entries is
        // stamped with today's date.
        val nowDate = TimeUtils.date2String(
            Date(), TimeUtils.getSafeDateFormat("yyyy-MM-dd")
        )
        // Sources are tried in a fixed order: the Amazon history, then the eBay price, then the
        // custom min/max, then the Google Books price, and otherwise no price.
        if (productInfoResponse.amazon.priceList.isNotEmpty()) {
            symbol = productInfoResponse.amazon.priceList[0].symbol
            priceList = productInfoResponse.amazon.priceList
        } else if (productInfoResponse.ebay.price.value.isNotEmpty()) {
            symbol = productInfoResponse.ebay.price.symbol
            priceList = arrayListOf(
                ProductInfoResponse.Amazon.PriceList(
                    date = nowDate,
                    price = productInfoResponse.ebay.price.value,
                    symbol = symbol
                )
            )
        } else if ((productInfoResponse.custom.minPrice.isNotEmpty()
                    && (productInfoResponse.custom.minPrice.toDoubleOrNull() ?: 0.0) != 0.0)
            || (productInfoResponse.custom.maxPrice.isNotEmpty()
                    && (productInfoResponse.custom.maxPrice.toDoubleOrNull() ?: 0.0) != 0.0)
        ) {
            // A custom bound counts only if it is non-empty and parses to a nonzero number; text
            // that cannot be parsed is treated as 0. For example, min "0" and max "12.5" give one
            // entry of 12.5, and valid min and max give two entries with the same date.
            val priceList = mutableListOf<ProductInfoResponse.Amazon.PriceList>()
            symbol = productInfoResponse.custom.currency
            if (productInfoResponse.custom.minPrice.isNotEmpty()
                && (productInfoResponse.custom.minPrice.toDoubleOrNull() ?: 0.0) != 0.0
            ) {
                priceList.add(
                    ProductInfoResponse.Amazon.PriceList(
                        date = nowDate,
                        price = productInfoResponse.custom.minPrice,
                        symbol = symbol
                    )
                )
            }
            if (productInfoResponse.custom.maxPrice.isNotEmpty()
                && (productInfoResponse.custom.maxPrice.toDoubleOrNull() ?: 0.0) != 0.0
            ) {
                priceList.add(
                    ProductInfoResponse.Amazon.PriceList(
                        date = nowDate,
                        price = productInfoResponse.custom.maxPrice,
                        symbol = symbol
                    )
                )
            }
            // The local list shadows the field, so this. is needed to store it.
            this.priceList = priceList
        } else if (productInfoResponse.googlebook.price.isNotEmpty()) {
            // Google Books prices always get "$" as their symbol.
            symbol = "$"
            priceList = arrayListOf(
                ProductInfoResponse.Amazon.PriceList(
                    date = nowDate,
                    price = productInfoResponse.googlebook.price,
                    symbol = symbol
                )
            )
        } else {
            showNoPrice()
            return
        }
        // The chart's fillData decides whether the list is drawable; if it returns false, the
        // widget falls back to the no-price state.
        if (binding.priceChart.fillData(priceList))
            showPrice()
        else
            showNoPrice()
    }
}
