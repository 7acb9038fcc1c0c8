/*
 * Shows a scanned barcode's raw value, format display name and area text, read from the view model
 * shared with the host activity. onCreateView inflates the binding first, then onViewCreated
 * starts observing, so each emitted result rewrites the three text views.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import databinding.BarcodeResultBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltania.code.qrscanner.scan.ScanHelper
import com.veltania.code.qrscanner.utils.BarcodeFormatMapper
import com.veltania.code.qrscanner.utils.FlagEmojis
import com.veltania.qr.code.scanner.reader.R

class BarcodeResultFragment : BaseResultFragment() {

    companion object {

        fun newInstance() : BarcodeResultFragment{
            val fragment = BarcodeResultFragment()
            return fragment
        }
    }

    private lateinit var binding: BarcodeResultBinding

    override fun observeResult() {
        // Observing with viewLifecycleOwner ties the subscription to the view, so updates stop
        // once the view and its binding are destroyed.
        viewModel.barcodeResult.observe(viewLifecycleOwner){ result ->
            binding.tvResultCodeContent.text = result.rawValue
            binding.tvResultTypeContent.text = BarcodeFormatMapper.toDisplayName(result.format)
            // Falls back to the "unknown area" label when the barcode has no raw value
            binding.tvResultLocationContent.text = FlagEmojis.replaceNamesWithEmoji(ScanHelper.findAreaName(context,  result.rawValue ?: getString(R.string.unknow_area),false))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // manager.
        binding = BarcodeResultBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come after onCreateView, because the observer writes into the lateinit
        // binding.
        observeResult()
    }


}
