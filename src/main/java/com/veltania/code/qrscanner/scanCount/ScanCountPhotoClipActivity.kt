/*
 * Lets the user crop an image, given by URI, and sends the cropped bitmap to a count scan, then
 * opens the result screen. The launcher passes the URI, scan type and gallery flag as intent
 * extras through start, and the lazy fields read them back. When Next is pressed, a coroutine
 * shows a loading mask, awaits the view model's scan, saves the crop as a PNG in the cache and
 * passes the file path and response to CountResultActivity.
 */
package com.veltania.code.qrscanner.scanCount

import databinding.ActivityScanCountPhotoClipBinding
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.veltania.code.qrscanner.common.BaseViewBindingActivity
import com.veltania.code.qrscanner.home.model.ScanCountType
import com.veltania.code.qrscanner.purchase.PurchaseActivity
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scanCount.viewModel.ScanCountViewModel
import com.veltania.code.qrscanner.ui.LoadingMaskView
import com.veltania.code.qrscanner.utils.BitmapUtils
import com.veltania.code.qrscanner.utils.setBottomInsetMargin
import com.veltania.code.qrscanner.utils.setTopInsetMargin
import com.veltania.code.qrscanner.utils.isFastClick
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ScanCountPhotoClipActivity : BaseViewBindingActivity<ActivityScanCountPhotoClipBinding>() {

    private val viewModel: ScanCountViewModel by viewModels()
    private val loadingMaskView by lazy { LoadingMaskView(this) }

    /**
     * Null when the extra is missing or not a Uri, in which case the crop view gets a null source.
     */
    private val uri by lazy { intent.getParcelableExtra<Parcelable>("uri") as? Uri }
    /**
     * Falls back to the General type value when no type extra is present.
     */
    private val type by lazy { intent.getStringExtra("type") ?: ScanCountType.General.value }
    private val isGallery by lazy { intent.getBooleanExtra("isGallery", false) }

    /**
     * The mask is attached to the root view each time loading starts and removed through
     * hideLoading.
     */
    private fun showLoadingMask() {
        loadingMaskView.attachTo(binding.root)
    }

    private fun hideLoadingMask() {
        loadingMaskView.hideLoading()
    }

    override fun initViews() {
        binding.toolbarSpace.setTopInsetMargin(true)
        binding.bottomSpace.setBottomInsetMargin(true)
        binding.next.setBottomInsetMargin(true)

        binding.pro.let {
            it.repeatCount = LottieDrawable.INFINITE
            it.setAnimation("anim/anim_header_pro.json")
            it.playAnimation()
            it.setOnClickListener {
                PurchaseActivity.start(
                    this,
                    "page_scan_count_photo_clip"
                )
            }
        }

        // Sets the visibility once from the current status, then the observer keeps it in sync
        // with later VIP changes.
        binding.pro.isVisible = !VipInfoManager.getInstance().obtainVipStatus()
        VipInfoManager.getInstance().getVipState().observe(this) { isVip ->
            binding.pro.isVisible = !isVip
        }

        binding.back.setOnClickListener {
            onBackPressed()
        }

        binding.uCrop.let {
            it.setImageUriAsync(uri)
            // Free aspect ratio with guidelines and multitouch lets the user draw any rectangle
            // around the items.
            it.guidelines = CropImageView.Guidelines.ON
            it.setFixedAspectRatio(false)
            it.setMultiTouchEnabled(true)
        }

        binding.next.setOnClickListener {
            // Ignores rapid repeat taps so that only one scan and result screen start.
            if (it.isFastClick()) return@setOnClickListener
            // If no crop can be produced, the tap does nothing.
            val bmp = binding.uCrop.getCroppedImage() ?: return@setOnClickListener
            lifecycleScope.launch {
                showLoadingMask()
                val scanCountResponse = viewModel.scanCount(bmp, type)
                val file = File(cacheDir, "${System.currentTimeMillis()}.png")
                // The PNG is written before the result screen starts, so the path it receives
                // already points to a saved file.
                withContext(Dispatchers.IO) { BitmapUtils.saveBitmap(bmp, 100, file) }
                CountResultActivity.start(
                    this@ScanCountPhotoClipActivity, type, file.absolutePath, scanCountResponse
                )
                hideLoadingMask()
                // Finishing after the launch removes the crop screen, so going back from the
                // results skips it.
                finish()
            }
        }
    }

    override fun createBinding(): ActivityScanCountPhotoClipBinding =
        ActivityScanCountPhotoClipBinding.inflate(layoutInflater)

    override fun initData() {
    }

    companion object {
        fun start(context: Context, uri: Uri, type: String, isGallery: Boolean) {
            val intent = Intent(context, ScanCountPhotoClipActivity::class.java)
            intent.putExtra("uri", uri)
            intent.putExtra("type", type)
            intent.putExtra("isGallery", isGallery)
            context.startActivity(intent)
        }
    }
}
