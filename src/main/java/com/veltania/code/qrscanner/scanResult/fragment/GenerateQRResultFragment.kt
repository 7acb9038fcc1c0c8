package com.veltania.code.qrscanner.scanResult.fragment

import databinding.FragmentGenerateQrcodeResultBinding
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.veltania.code.qrscanner.scanResult.viewmodel.ScanResultViewModel
import com.veltania.code.qrscanner.utils.saveImageToAlbum
import com.veltania.code.qrscanner.utils.shareBitmap
import com.blankj.utilcode.util.ImageUtils
import com.google.mlkit.vision.barcode.common.Barcode

class GenerateQRResultFragment : Fragment() {

    /**
     * Assigned in onCreateView, so save, share and currentBitmap throw if they reach the
     * barcode-view branch before the view exists.
     */
    private lateinit var binding: FragmentGenerateQrcodeResultBinding

    /**
     * Scoped to the host activity, so its state is shared with the activity's other fragments.
     */
    val viewModel: ScanResultViewModel by activityViewModels()

    private var generatedBitmap: Bitmap? = null
    
    /**
     * Starts true, so until the first barcode arrives, save, share and currentBitmap use
     * generatedBitmap, which stays null until the first bitmap emission.
     */
    var showGenerated: Boolean = true

    companion object {
        fun newInstance(): GenerateQRResultFragment {
            return GenerateQRResultFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGenerateQrcodeResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeResults()
    }

    private fun observeResults() {
        // Both views get the same bitmap, so a later format change only flips visibility.
        // viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.getBitmap().observe(viewLifecycleOwner) { bitmap ->
            generatedBitmap = bitmap
            binding.ivGenerateQrcode.setImageBitmap(generatedBitmap)
            binding.ivGenerateBarcode.setImageBitmap(generatedBitmap)
        }

        viewModel.barcodeResult.observe(viewLifecycleOwner) { barcode ->
            // Format 256 shows the generated bitmap view; any other format shows the second view
            showGenerated = barcode.format == Barcode.FORMAT_QR_CODE
            if (showGenerated) {
                binding.ivGenerateQrcode.visibility = View.VISIBLE
                binding.ivGenerateBarcode.visibility = View.GONE
            } else {
                binding.ivGenerateQrcode.visibility = View.GONE
                binding.ivGenerateBarcode.visibility = View.VISIBLE
            }
        }
    }

    fun save() {
        if (showGenerated) {
            // Does nothing when the fragment is detached.
            activity?.let { activity ->
                activity.saveImageToAlbum(generatedBitmap)
            }
        } else {
            activity?.let { activity ->
                activity.saveImageToAlbum(ImageUtils.view2Bitmap(binding.ivGenerateBarcode))
            }
        }
    }

    fun share() {
        if (showGenerated) {
            activity?.let { activity ->
                activity.shareBitmap(generatedBitmap)
            }
        } else {
            activity?.let { activity ->
                activity.shareBitmap(ImageUtils.view2Bitmap(binding.ivGenerateBarcode))
            }
        }
    }

    fun currentBitmap(): Bitmap? {
        // In the non-generated case the bitmap comes from the barcode view on each call rather
        // than from a stored field.
        return if (showGenerated) generatedBitmap else ImageUtils.view2Bitmap(binding.ivGenerateBarcode)
    }
}
