/*
 * Shows a scanned Wi-Fi network's SSID and password. onViewCreated goes straight to observeResult,
 * which writes each barcode emitted by barcodeResult on the inherited viewModel into two text
 * views.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import databinding.FragmentWifiResultBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class WifiResultFragment : BaseResultFragment() {

    private lateinit var binding: FragmentWifiResultBinding

    companion object {
        fun newInstance() = WifiResultFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWifiResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView has assigned binding; the observer is tied to
        // viewLifecycleOwner, so a recreated view registers a fresh one instead of writing to a
        // stale binding.
        observeResult()
    }


    override fun observeResult() {
        // Both fields read the same wifi result; when it is null, both are
        // cleared together.
        viewModel.barcodeResult.observe(viewLifecycleOwner) { barcode ->
            binding.tvResultWifiContent.text = barcode.wifi?.ssid
            binding.tvResultPasswordContent.text = barcode.wifi?.password
        }
    }
}
