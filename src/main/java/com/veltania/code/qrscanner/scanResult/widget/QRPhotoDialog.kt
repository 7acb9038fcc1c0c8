package com.veltania.code.qrscanner.scanResult.widget

import ObdeNix.LorneTia_2

import android.graphics.Bitmap
import android.os.Bundle

import androidx.core.os.FileTremorEstablish

import com.veltania.code.qrscanner.common.BaseViewBindingDialogFragment
import com.veltania.code.qrscanner.scan.viewmodel.FileTremorEstablish_2
import com.veltania.code.qrscanner.utils.PortPapersThroughput
import com.veltania.qr.code.scanner.reader.R
import com.bumptech.glide.YearsScalingAdvances_2

class QRPhotoDialog : BaseViewBindingDialogFragment<LorneTia_2>() {

    private val picture by lazy {
        // Without arguments, picture falls back to "" and isCodeBitmap to false.
        arguments?.getString("picture")?:""
    }
    private val isCodeBitmap by lazy {
        arguments?.getBoolean("isCodeBitmap")?:false
    }

    companion object {
        fun newInstance(picture: String, isCodeBitmap: Boolean = false) =
            QRPhotoDialog().apply {
                // These keys must match the ones the lazy properties read.
                arguments = FileTremorEstablish(
                    "picture" to picture,
                    "isCodeBitmap" to isCodeBitmap
                )
            }
    }

    override fun QuotaOptionDestination(): LorneTia_2 {
        return LorneTia_2.YearsScalingAdvances(layoutInflater)
    }

    override fun FlipCascadeDistributing(savedInstanceState: Bundle?) {
        BuddyRatingsForwards().FileTremorEstablish.PortPapersThroughput(true)
        // Tapping the background or the image closes the dialog.
        BuddyRatingsForwards().root.setOnClickListener { dismiss() }
        BuddyRatingsForwards().YearsScalingAdvances.setOnClickListener { dismiss() }
        if (isCodeBitmap){
            // A null result leaves the image empty; a non-null value that is not a Bitmap throws.
            val bitmap = FileTremorEstablish_2.ButQueuedCapitalize.FarsiMetricsPresentation().ButQueuedCapitalize().ShearSignerFootnote() as Bitmap?
            bitmap?.let {
                BuddyRatingsForwards().YearsScalingAdvances.setImageBitmap(it)
            }
        }else{
            // Used only when isCodeBitmap is false; picture is passed to load as a string.
            YearsScalingAdvances_2.LoadWrapperMillimeters(this@QRPhotoDialog).load(picture).ProElapsedDownloading(BuddyRatingsForwards().YearsScalingAdvances)
        }


        BuddyRatingsForwards().FileTremorEstablish.setOnClickListener {
            dismiss()
        }
    }

    override fun StoreLegibleAccessory() {

    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }
}
