/*
 * Shows the result of a counting scan: a result image and a count, taken from a serialized
 * response in the launching intent or, in demo mode, built from a bundled drawable. initViews
 * picks the source and passes it to setupUI. setupUI fills in the count, loads the image with
 * Glide, shows the error layout when there is no response, and rebinds the share, save and compare
 * buttons to that response. The reload button scans the original file at path again and calls
 * setupUI with the new result, so the buttons always act on the latest response. Share and save
 * run on the IO dispatcher and first write a PNG into the cache directory.
 */
package com.veltania.code.qrscanner.scanCount

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.veltania.code.qrscanner.FileShareHelper
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.report.ScanReport
import com.veltania.code.qrscanner.common.BaseViewBindingActivity
import com.veltania.code.qrscanner.home.model.ScanCountType
import com.veltania.code.qrscanner.purchase.PurchaseActivity
import com.veltania.code.qrscanner.scanCount.data.ScanCountResponse
import com.veltania.code.qrscanner.scanCount.viewModel.ScanCountViewModel
import com.veltania.code.qrscanner.ui.LoadingMaskView
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.utils.BitmapUtils
import com.veltania.code.qrscanner.utils.savePngPicToAlbum
import com.veltania.code.qrscanner.utils.setBottomInsetMargin
import com.veltania.code.qrscanner.utils.setTopInsetMargin
import com.veltania.qr.code.scanner.reader.R
import com.bumptech.glide.Glide
import databinding.ActivityCountResultBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountResultActivity : BaseViewBindingActivity<ActivityCountResultBinding>() {

    override fun createBinding(): ActivityCountResultBinding {
        return ActivityCountResultBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * 启动界面
         * @param response 是可序列化的
         */
        fun start(context: Context, type: String, path: String, response: ScanCountResponse?, isDemo: Boolean = false) {
            // These four extra keys must match the keys the lazy properties below read. A null
            // response is allowed and makes the screen open on the error layout.
            val starter = Intent(context, CountResultActivity::class.java)
            starter.putExtra("response", response)
            starter.putExtra("path" , path)
            starter.putExtra("type" , type)
            starter.putExtra("isDemo", isDemo)
            context.startActivity(starter)
        }
    }

    private val path: String by lazy {
        // Falls back to an empty string when the extra is absent. This path is the original image
        // used for reload, for the compare button and as the Glide error fallback.
        intent.getStringExtra("path") ?: ""
    }

    private val response: ScanCountResponse? by lazy {
        // The safe cast gives null when the extra is missing or has another type, which setupUI
        // treats as a failed scan.
        intent.getSerializableExtra("response") as? ScanCountResponse?
    }

    private val type: String by lazy {
        intent.getStringExtra("type") ?: ScanCountType.General.value
    }

    private val isDemo: Boolean by lazy {
        intent.getBooleanExtra("isDemo", false)
    }

    private val loadingMaskView: LoadingMaskView by lazy {
        LoadingMaskView(this)
    }

    private val viewModel: ScanCountViewModel by viewModels()

    override fun initViews() {
        binding.toolbarSpace.setTopInsetMargin(true)
        binding.bottomSpace.setBottomInsetMargin(true)
        binding.bottomBtn.setBottomInsetMargin(true)

        val lottie = binding.proAnim
        lottie.repeatCount = LottieDrawable.INFINITE
        lottie.setAnimation("anim/anim_header_pro.json")
        lottie.playAnimation()
        lottie.setOnClickListener {
            PurchaseActivity.start(this, "page_scan_count_result")
        }

        binding.backBtn.setOnClickListener {
            onBackPressed()
        }

        if (isDemo) {
            // The demo response holds the bundled drawable encoded by viewModel.toBase64 with a
            // fixed count of 9. Because its image is Base64 text, setupUI decodes it with
            // decodeImage in demo mode instead of handing it to Glide directly.
            setupUI(ScanCountResponse(viewModel.toBase64(BitmapFactory.decodeResource(resources, R.drawable.xs_img_count_demo_result)), 9))
        } else {
            setupUI(response)
        }

        binding.errorLayout.tvNetworkErrorReload.setOnClickListener {
            // Decodes the original file again and reruns the scan with the same type. If the new
            // result is null, setupUI keeps the error layout visible.
            lifecycleScope.launch {
                showLoading()
                val bitmap = BitmapFactory.decodeFile(path)
                val result = viewModel.scanCount(bitmap, type)
                hideLoading()
                setupUI(result)
            }
        }

        binding.errorLayout.tvNetworkErrorSetting.setOnClickListener {
            startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScanReport.logShowCountResult()
        AdShowManager.showAd(this, "ad_scenes_enter_count_result")
    }

    private fun showLoading() {
        loadingMaskView.attachTo(binding.root)
    }

    private fun hideLoading() {
        loadingMaskView.hideLoading()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupUI(response: ScanCountResponse?) {
        // Shows "0" when either the response or its count is null.
        binding.countText.text = response?.count?.toString() ?: "0"

        val drawable = binding.resultImage
        // The image is only loaded when there is a response. Otherwise the view keeps whatever it
        // showed before. If the result image cannot be loaded, the error request shows the
        // original image at path instead.
        if (response != null) {
            if (isDemo) {
                // 使用本地图片
                Glide.with(this).load(decodeImage(response.image)).error(Glide.with(this).load(path)).into(drawable)
            } else {
                Glide.with(this).load(response.image).error(Glide.with(this).load(path)).into(drawable)
            }
        }

        // The error layout is visible exactly when the response is null.
        binding.errorLayout.root.isVisible = response == null

        binding.shareBtn.setOnClickListener {
            if (response == null) return@setOnClickListener
            // Glide's submit().get() blocks until the file is ready, so this work must stay off
            // the main thread. runCatching discards any failure, so a failed share gives the user
            // no feedback.
            lifecycleScope.launch(Dispatchers.IO) {
                runCatching {
                    // The file is named by the current time in milliseconds so that repeated
                    // shares or saves write separate files.
                    val out = File(cacheDir, "${System.currentTimeMillis()}.png")
                    if (isDemo) {
                        // A demo image that cannot be decoded ends the coroutine silently.
                        val bitmap = decodeImage(response.image) ?: return@launch
                        BitmapUtils.saveBitmap(bitmap, 100, out)
                        FileShareHelper.shareFile(this@CountResultActivity, out)
                    } else {
                        val bitmap = BitmapFactory.decodeFile(Glide.with(this@CountResultActivity).asFile().load(response.image).submit().get().absolutePath)
                        BitmapUtils.saveBitmap(bitmap, 100, out)
                        FileShareHelper.shareFile(this@CountResultActivity, out)
                    }
                }
            }
        }

        binding.saveBtn.setOnClickListener {
            if (response == null) return@setOnClickListener
            // The loading mask is attached on the main thread before the IO work starts. Both the
            // success path and the failure path remove it.
            showLoading()
            lifecycleScope.launch(Dispatchers.IO) {
                runCatching {
                    val out = File(cacheDir, "${System.currentTimeMillis()}.png")
                    if (isDemo) {
                        // error() throws inside runCatching. Unlike share, a decode failure here
                        // reaches onFailure and shows the error toast.
                        val bitmap = decodeImage(response.image) ?: error("Demo image could not be decoded")
                        BitmapUtils.saveBitmap(bitmap, 100, out)
                    } else {
                        val bitmap = BitmapFactory.decodeFile(Glide.with(this@CountResultActivity).asFile().load(response.image).submit().get().absolutePath)
                        BitmapUtils.saveBitmap(bitmap, 100, out)
                    }
                    // Reads back the PNG just written to the cache and passes that bitmap to the
                    // album save.
                    val saveBitmap = BitmapFactory.decodeFile(out.absolutePath)
                    savePngPicToAlbum(saveBitmap)
                    // Hiding the mask and showing the toast touch the UI, so they switch back to
                    // the main dispatcher.
                    withContext(Dispatchers.Main) {
                        hideLoading()
                        ToastHelper.showToast(true, getString(R.string.successfully_saved))
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        hideLoading()
                        ToastHelper.showToast(false, getString(R.string.unknown_error))
                    }
                }
            }
        }

        // 按住显示原图，松开恢复结果图
        binding.compareBtn.setOnTouchListener { _, event ->
            when(event.action) {
                // While the button is held, the original image is shown: the bundled drawable in
                // demo mode, or the file at path otherwise.
                MotionEvent.ACTION_DOWN -> {
                    if (isDemo) {
                        Glide.with(this).load(R.drawable.xs_img_count_demo_normal).into(drawable)
                    } else {
                        Glide.with(this).load(path).into(drawable)
                    }
                }
                // Restores the result image the same way setupUI loads it. CANCEL is handled too,
                // so an interrupted gesture does not leave the original image on screen.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (response != null) {
                        if (isDemo) {
                            // 使用本地图片
                            Glide.with(this).load(decodeImage(response.image)).error(Glide.with(this).load(path)).into(drawable)
                        } else {
                            Glide.with(this).load(response.image).error(Glide.with(this).load(path)).into(drawable)
                        }
                    }
                }
            }
            // Returning true consumes DOWN, which is needed for this listener to receive the later
            // UP or CANCEL.
            true
        }
    }

    /**
     * The parameter holds Base64 text, not a file path. Bad Base64 throws and gives null, and
     * bytes that BitmapFactory cannot decode also give null.
     */
    private fun decodeImage(path: String): Bitmap? {
        return try {
            val decodedBytes: ByteArray = Base64.decode(path, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (_: Exception) {
            null
        }
    }

    override fun onBackPressed() {
        // The back button in the toolbar also calls this method, so both ways of leaving the
        // screen show the exit ad first.
        AdShowManager.showAd(this, "ad_scenes_exit_count_result", null)
        super.onBackPressed()
    }

    override fun initData() {
    }
}
