/*
 * Shows an image from a Uri in a crop view and, when the crop button is tapped, runs ML Kit text
 * recognition on the cropped bitmap. Found text is passed to ToTextEditorActivity along with the
 * gallery flag. Callers open this screen through start, which stores the Uri and the flag as
 * extras that the lazy properties read back later. A loading mask covers the screen while
 * recognition runs; if no text is found, a toast appears and the screen goes back.
 */
package com.veltania.code.qrscanner.scanText

import databinding.ActivityToTextCropBinding
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.veltania.code.qrscanner.scan.mlkit.MLKitTextDetector
import com.veltania.code.qrscanner.ui.LoadingMaskViewNew
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.code.qrscanner.utils.isFastClick
import com.veltania.qr.code.scanner.reader.R
import com.canhub.cropper.CropImageView
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ToTextCropActivity : ToolbarCommonActivity() {

    private lateinit var binding: ActivityToTextCropBinding

    private val loadingMaskView by lazy {
        LoadingMaskViewNew(this)
    }

    private fun hideLoading() {
        loadingMaskView.dismiss()
    }

    private fun showLoading() {
        loadingMaskView.showPopupWindow()
    }
    /**
     * Is null if the extra is missing or is not a Uri.
     */
    private val uri: Uri? by lazy {
        intent.getParcelableExtra<Parcelable>(START_DATA) as? Uri
    }

    private val isGallery: Boolean by lazy {
        intent.getBooleanExtra(IS_GALLERY, false)
    }



    /** Called when user taps the crop button */
    private fun onCropClick(view: View) {
        if (view.isFastClick()) {
            return
        }
        // Without a crop result there is nothing to recognize, so the tap does nothing.
        val cropped = binding.cropImageView.getCroppedImage() ?: return

        lifecycleScope.launch {
            showLoading()
            val inputImage = InputImage.fromBitmap(cropped, 0)
            val text = MLKitTextDetector.recognize(inputImage)

            // Counts both a null result and a whitespace-only result as no text.
            if (text.isNullOrBlank()) {
                hideLoading()
                ToastHelper.showToast(false, getString(R.string.no_text_found))
                onBackPressed()
            } else {
                // Keeps the mask visible for two more seconds, and hides it only after the editor
                // has been started.
                delay(2000)
                ToTextEditorActivity.start(this@ToTextCropActivity, text, isGallery)
                hideLoading()
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToTextCropBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        initUI()
    }


    fun initUI() {
        // Loads the image asynchronously, so it may appear after onCreate returns.
        binding.cropImageView.setImageUriAsync(uri)
        binding.cropImageView.guidelines = CropImageView.Guidelines.ON
        binding.cropImageView.setFixedAspectRatio(false)
        binding.cropImageView.setMultiTouchEnabled(true)

        binding.cropButton.setOnClickListener{
            onCropClick(it)
        }
    }

    companion object {
        /**
         * Shared by start and the lazy readers, so a key must match on both sides.
         */
        private const val START_DATA       = "uri"
        private const val IS_GALLERY      = "isGallery"

        fun start(context: Context, uri: Uri, isGallery: Boolean) {
            context.startActivity(Intent(context, ToTextCropActivity::class.java).apply {
                putExtra(START_DATA, uri)
                putExtra(IS_GALLERY, isGallery)
            })
        }
    }
}
