/*
 * Takes one URL from a text field and turns it into a QR string for the hosting generate screen.
 * onViewCreated reads the source and fills a horizontal row of four URL parts, each of which
 * inserts its text into the field when tapped. It also wires the button and logs that the form was
 * shown. submit trims the input, refuses empty text with a toast, and passes the QR string of a
 * Website QRScanResultData to GenerateContainerActivity.handleQrString.
 */
package com.veltania.code.qrscanner.generate.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltania.code.qrscanner.base.report.GenerateReport
import com.veltania.code.qrscanner.generate.GenerateContainerActivity
import com.veltania.code.qrscanner.generate.adapter.WebsiteTagsAdapter
import com.veltania.code.qrscanner.scanResult.bean.QRScanResultData
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.utils.toQrString
import com.veltania.qr.code.scanner.reader.R
import databinding.FragmentWebsiteGenerateBinding

/**
 * Website form: one URL field; a tag row adds the usual URL parts at the cursor.
 */
class WebsiteGenerateFragment : Fragment() {

    private var _binding: FragmentWebsiteGenerateBinding? = null
    private val binding get() = _binding!!

    private var source = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentWebsiteGenerateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A Bundle without the key yields 0; only missing arguments give 1.
        source = arguments?.getInt("generate_source") ?: 1
        val tagsAdapter = WebsiteTagsAdapter(context, listOf("https://", "http://", "www.", ".com"))
        tagsAdapter.onItemClick = { _, tag ->
            binding.etWebsiteInput.text.insert(binding.etWebsiteInput.selectionStart.coerceAtLeast(0), tag)
        }
        binding.rlWebsiteTags.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rlWebsiteTags.adapter = tagsAdapter
        binding.btnWebsiteGenerate.setOnClickListener { submit() }
        GenerateReport.logGenerateMinimal("Website", source)
    }

    private fun submit() {
        val url = binding.etWebsiteInput.text.toString().trim()
        // Only emptiness after trimming is checked; any other text is passed on as given.
        if (url.isEmpty()) {
            ToastHelper.showToast(false, resources.getString(R.string.generate_empty_toast))
            return
        }
        val qrData = QRScanResultData(type = "Website", websiteUrl = url).toQrString()
        (activity as? GenerateContainerActivity)?.handleQrString(qrData)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is destroyed.
        _binding = null
    }

    companion object {
        fun newInstance(source: Int): WebsiteGenerateFragment {
            return WebsiteGenerateFragment().apply {
                arguments = Bundle().apply { putInt("generate_source", source) }
            }
        }
    }
}
