/*
 * Shows a scanned website barcode. It picks the URL out of the barcode and marks it with a safety
 * icon chosen by its scheme. For text that starts with "http", it asks WebsiteParseUtils for page
 * info, and the result fills a preview card. onViewCreated sets up the clicks first and then calls
 * observeResult, which watches both the view model's barcode result and the shared websiteInfo
 * LiveData. When the view lifecycle is destroyed, websiteInfo is reset to a fresh WebSiteInfoBean
 * and its observers are removed.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import databinding.WebsiteResultBinding
import com.veltania.code.qrscanner.drawer.BrowserToolbarActivity
import com.veltania.code.qrscanner.scanResult.bean.WebSiteInfoBean
import com.veltania.code.qrscanner.utils.WebsiteParseUtils
import com.veltania.code.qrscanner.utils.isEmail
import com.veltania.code.qrscanner.utils.isTel
import com.veltania.code.qrscanner.utils.setRoundedOutline
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.SizeUtils
import com.google.mlkit.vision.barcode.common.Barcode

class WebsiteResultFragment : BaseResultFragment() {

    private lateinit var binding: WebsiteResultBinding

    companion object {
        fun newInstance() = WebsiteResultFragment()
    }

    /**
     * Holds the most recent barcode sent by the view model and is replaced on every emission.
     */
    private var resultBarcode: Barcode? = null

    private fun setupViews() {
        binding.ivBig.setRoundedOutline(SizeUtils.dp2px(6f))
        // One listener serves both views. The label text starts with two placeholder spaces, so
        // trim() removes them before the URL is handed to the browser activity.
        val onClick = View.OnClickListener {
            if (it == binding.tvUrl || it == binding.clWeb) {
                activity?.let { act ->
                    BrowserToolbarActivity.openWithAd(act, "", binding.tvUrl.text.toString().trim(), true)
                }
            }
        }
        listOf(binding.tvUrl, binding.clWeb).forEach { view ->
            view.setOnClickListener(onClick)
        }
    }

    private fun buildLabel(text: String?, @DrawableRes iconRes: Int): SpannableString {
        // The span covers only index 0, so the first space is drawn as the icon and the second is
        // a gap before the text. A null text gives "  null".
        val spannable = SpannableString("  $text") // 前面留两个空格占位
        val drawable = context?.let { ContextCompat.getDrawable(it, iconRes) }
        // ImageSpan sizes and draws the icon from its bounds, so they are set to the drawable's
        // minimum size.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        val imageSpan = CenteredImageSpan(drawable)
        spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    override fun observeResult() {
        viewModel.barcodeResult.observe(viewLifecycleOwner) {
            resultBarcode = it
            // Uses the parsed URL field and falls back to rawValue when that field is null or
            // blank.
            val url =
                    if (resultBarcode?.url?.url.isNullOrBlank()) resultBarcode?.rawValue
                    else resultBarcode?.url?.url!!
            // Phone numbers and email addresses are shown as plain text, with no icon.
            if ((url != null && url.isTel()) || (url != null && url.isEmail())) {
                binding.tvUrl.text = url
            } else if (url?.startsWith("https://", ignoreCase = true) == true) {
                binding.tvUrl.text = buildLabel(url, R.mipmap.qr_ic_website_safety)
            } else {
                binding.tvUrl.text = buildLabel(url, R.mipmap.qr_ic_website_nosafe)
            }
            url?.let {
                // The check for "http" is case-sensitive. If it fails, the card is hidden and
                // return@observe skips the fetch.
                if (!it.startsWith("http")) {
                    binding.clWeb.visibility = View.GONE
                    return@observe
                }
                // 开启解析
                WebsiteParseUtils.getWebsiteThumbInfo(it)
            }
        }
        // Clearing earlier observers for this owner first means repeated calls do not stack
        // duplicate observers.
        WebsiteParseUtils.websiteInfo.removeObservers(viewLifecycleOwner)
        WebsiteParseUtils.websiteInfo.observe(viewLifecycleOwner) {
            it ?: return@observe
            // An empty siteName is treated as no result, so the card keeps whatever visibility it
            // already has.
            if (it.siteName.isEmpty()) {
                return@observe
            }
            binding.clWeb.visibility = View.VISIBLE
            binding.tvTitle.visibility = if (it.title.isEmpty()) View.GONE else View.VISIBLE
            binding.tvDes.visibility = if (it.description.isEmpty()) View.GONE else View.VISIBLE
            binding.tvName.text = it.siteName
            binding.tvTitle.text = it.title
            binding.tvDes.text = it.description
            binding.ivThumb.visibility = if (it.thumb.isNotEmpty()) View.VISIBLE else View.GONE
            // The large image is shown only when the image string starts with "http" in any letter
            // case.
            val showBackground =
                    it.image.isNotEmpty() && (it.image.startsWith("http", ignoreCase = true) || it.image.startsWith(
                            "https", ignoreCase = true))
            binding.ivBig.visibility = if (showBackground) View.VISIBLE else View.GONE
            if (it.thumb.isNotEmpty()) {
                val thumb = if (!it.thumb.startsWith("http", true) && !it.thumb.startsWith("https", true)) "https://${it.thumb}" else it.thumb
                com.bumptech.glide.Glide.with(this).load(thumb).into(binding.ivThumb)
            }
            if (showBackground) {
                com.bumptech.glide.Glide.with(this).load(it.image.trim()).transform(
                        com.bumptech.glide.load.resource.bitmap.RoundedCorners(
                                SizeUtils.dp2px(6f)
                        )
                ).into(binding.ivBig)
            }
        }
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Reset to an empty bean so a later observer does not get this page's info.
                WebsiteParseUtils.websiteInfo.value = WebSiteInfoBean()
                WebsiteParseUtils.websiteInfo.removeObservers(owner)
            }
        })

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = WebsiteResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeResult()
    }

    // 自定义 ImageSpan，使图标垂直居中
    class CenteredImageSpan(drawable: Drawable?) : ImageSpan(drawable!!) {
        override fun draw(
                canvas: Canvas, text: CharSequence?, start: Int, end: Int,
                x: Float, top: Int, y: Int, bottom: Int, paint: Paint
        ) {
            val drawable = getDrawable()
            val fm = paint.fontMetricsInt
            // The middle of the text line is ((y+descent)+(y+ascent))/2, and half the drawable's
            // height is subtracted from it. For y=100, ascent=-30, descent=10 and a height of 20,
            // the top is 90-10=80, so the icon spans 80 to 100.
            val transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.bounds.bottom / 2
            // save and restore keep the translate from moving anything drawn afterwards.
            canvas.save()
            canvas.translate(x, transY.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }
    }

}
