/*
 * Shows one picture in a full-screen dialog that closes on a tap anywhere or on the back button.
 * The picture is either the code bitmap held by the activity-scoped result view model, or a string
 * passed in the arguments and loaded with Glide. The isCodeBitmap argument chooses which one.
 */
package com.veltania.code.qrscanner.scanResult.widget

import bindings.DialogQrPhotoBinding

import android.graphics.Bitmap
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels

import com.veltania.code.qrscanner.common.BaseViewBindingDialogFragment
import com.veltania.code.qrscanner.scanResult.viewmodel.ScanResultViewModel
import com.veltania.code.qrscanner.utils.setTopInsetMargin
import com.veltania.qr.code.scanner.reader.R
import com.bumptech.glide.Glide

class QRPhotoDialog : BaseViewBindingDialogFragment<DialogQrPhotoBinding>() {

    /**
     * The result page's view model, which holds the code bitmap the page shows.
     */
    private val resultViewModel: ScanResultViewModel by activityViewModels()

    /**
     * Read lazily from the arguments that newInstance sets. A dialog built without them falls back
     * to an empty string and false, which means the Glide path with an empty source.
     */
    private val picture by lazy {
        arguments?.getString("picture")?:""
    }
    private val isCodeBitmap by lazy {
        arguments?.getBoolean("isCodeBitmap")?:false
    }

    companion object {
        fun newInstance(picture: String, isCodeBitmap: Boolean = false) =
            QRPhotoDialog().apply {
                arguments = bundleOf(
                    "picture" to picture,
                    "isCodeBitmap" to isCodeBitmap
                )
            }
    }

    override fun createBinding(): DialogQrPhotoBinding {
        return DialogQrPhotoBinding.inflate(layoutInflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.back.setTopInsetMargin(true)
        binding.root.setOnClickListener { dismiss() }
        binding.picture.setOnClickListener { dismiss() }
        if (isCodeBitmap){
            // A null bitmap leaves the image empty.
            val bitmap: Bitmap? = resultViewModel.getBitmap().value
            bitmap?.let {
                binding.picture.setImageBitmap(it)
            }
        }else{
            Glide.with(this@QRPhotoDialog).load(picture).into(binding.picture)
        }


        binding.back.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {

    }

    /**
     * A full-screen style lets the picture and back button cover the whole window.
     */
    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }
}
