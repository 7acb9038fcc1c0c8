/*
 * Shows the phone number and message of a scanned SMS code. After inflating its binding, the
 * fragment observes barcodeResult on the view model provided through BaseResultFragment and copies
 * both fields into their text views.
 */
package com.veltania.code.qrscanner.scanResult.fragment

import databinding.FragmentSmsResultBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class SMSResultFragment : BaseResultFragment() {
    private lateinit var binding: FragmentSmsResultBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSmsResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUnused()
        observeResult()
    }

    private fun initUnused() {
    }

    /**
     * When sms is null, both texts are set to null, so the views show nothing. Updates stop once
     * the view lifecycle ends.
     */
    override fun observeResult() {
        viewModel.barcodeResult.observe(viewLifecycleOwner) {
            binding.tvResultPhoneContent.text = it.sms?.phoneNumber
            binding.tvResultMainContent.text = it.sms?.message
        }
    }

    companion object {
        fun newInstance(): SMSResultFragment {
            return SMSResultFragment()
        }
    }
}
