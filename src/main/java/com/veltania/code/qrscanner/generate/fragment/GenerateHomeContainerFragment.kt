/*
 * Shows a vertical list of generator choices: QR content types when the page type argument is 0,
 * or barcode formats when it is 1. newInstance stores the page type, and onViewCreated then reads
 * it, builds both adapters, attaches one, wires their clicks and registers a clipboard listener.
 * Clipboard text is copied into the first type item and GenerateHelper.pendingContent on each
 * resume and on each clipboard change. Tapping the clipboard item opens ResultQRActivity with that
 * text, while other taps start GenerateContainerActivity or GenerateHomeMoreActivity with intent
 * extras.
 */
package com.veltania.code.qrscanner.generate.fragment

import com.blankj.utilcode.util.ActivityUtils
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.ClipboardManager
import com.veltania.code.qrscanner.base.report.ClickReporter
import com.veltania.code.qrscanner.ui.ToastHelper
import com.veltania.code.qrscanner.generate.GenerateHelper
import com.veltania.code.qrscanner.generate.GenerateContainerActivity
import com.veltania.code.qrscanner.generate.GenerateHomeMoreActivity
import com.veltania.code.qrscanner.generate.adapter.GenerateTypeAdapter
import com.veltania.code.qrscanner.generate.adapter.GenerateMoreAdapter
import com.veltania.code.qrscanner.scanResult.ResultQRActivity
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.scanResult.bean.ScanSourceHolder
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.ClipboardUtils
import com.google.zxing.BarcodeFormat
import com.bribeza.cache.storage.CacheManager
import databinding.FragmentGenerateHomeContainerBinding
import com.veltania.code.qrscanner.generate.bean.GenerateBarCodeBean
import com.veltania.code.qrscanner.generate.bean.GenerateHomeBean

class GenerateHomeContainerFragment: Fragment() {

    /**
     * 0 selects the type list with the clipboard row and 1 selects the barcode list; any other
     * value leaves the RecyclerView with no adapter.
     */
    private var pageType = 0
    private var _binding : FragmentGenerateHomeContainerBinding? = null
    /**
     * Only valid after onCreateView has assigned _binding; an earlier access throws from the
     * non-null assertion.
     */
    private val binding : FragmentGenerateHomeContainerBinding get() = _binding!!

    /**
     * readArguments assigns allGenerateTypes itself, not a copy, so writes to desc change the
     * entries of allGenerateTypes.
     */
    private var generateTypes: ArrayList<GenerateHomeBean> = arrayListOf()
    private var generateAdapter: GenerateTypeAdapter? = null

    /**
     * Each bean pairs a display title with a ZXing format; a barcode tap sends that title and the
     * format's ordinal.
     */
    private val barcodeTypes = arrayListOf(
        GenerateBarCodeBean("EAN 13", BarcodeFormat.EAN_13, "EAN13"),
        GenerateBarCodeBean("EAN 8", BarcodeFormat.EAN_8, "EAN8"),
        GenerateBarCodeBean("UPC E", BarcodeFormat.UPC_E, "UPCE"),
        GenerateBarCodeBean("UPC A", BarcodeFormat.UPC_A, "UPCA"),
        GenerateBarCodeBean("Code 128", BarcodeFormat.CODE_128, "CODE128"),
        GenerateBarCodeBean("Code 93", BarcodeFormat.CODE_93, "CODE93"),
        GenerateBarCodeBean("Code 39", BarcodeFormat.CODE_39, "CODE39"),
        GenerateBarCodeBean("Codabar", BarcodeFormat.CODABAR, "CODABAR"),
        GenerateBarCodeBean("ITF", BarcodeFormat.ITF, "IFT"),
    )
    private var barcodeAdapter: GenerateMoreAdapter? = null

    /**
     * Forwarded as the generate_source extra; openGenerateType replaces it with 0 when its isClick
     * flag is true.
     */
    var generateSource = 1

    /**
     * The clipboard entry must stay first, because onResume and the clipboard listener write to
     * first() and refresh position 0. Its desc starts empty until clipboard text is read.
     */
    private val allGenerateTypes = arrayListOf(
        GenerateHomeBean(R.string.generate_home_type_clipboard, R.mipmap.qr_ic_type_clipboard, desc = "", format = "Clipboard"),
        GenerateHomeBean(R.string.generate_home_type_website, R.mipmap.qr_ic_type_website, format = "Website"),
        GenerateHomeBean(R.string.generate_home_type_phone, R.mipmap.qr_ic_type_phone, format = "Phone"),
        GenerateHomeBean(R.string.generate_home_type_instagram, R.mipmap.qr_ic_type_instagram, format = "Instagram"),
        GenerateHomeBean(R.string.generate_home_type_facebook, R.mipmap.qr_ic_type_facebook, format = "Facebook"),
        GenerateHomeBean(R.string.generate_home_type_text, R.mipmap.qr_ic_type_text, format = "Text"),
        GenerateHomeBean(R.string.generate_home_type_whatsapp, R.mipmap.qr_ic_type_whatsapp, format = "WhatsApp"),
        GenerateHomeBean(R.string.generate_home_type_contact, R.mipmap.qr_ic_type_contact, format = "Contact"),
        GenerateHomeBean(R.string.generate_home_type_wifi, R.mipmap.qr_ic_type_wifi, format = "WiFi"),
        GenerateHomeBean(R.string.generate_home_type_sms, R.mipmap.qr_ic_type_message, format = "SMS"),
        GenerateHomeBean(R.string.generate_home_type_email, R.mipmap.qr_ic_type_mail, format = "Email"),
        GenerateHomeBean(R.string.generate_home_type_event, R.mipmap.qr_ic_type_event, format = "Event"),
        GenerateHomeBean(R.string.generate_home_type_twitter, R.mipmap.qr_ic_type_twitter, format = "Twitter"),
        GenerateHomeBean(R.string.generate_home_type_viber, R.mipmap.qr_ic_type_viber, format = "Viber"),
    )

    companion object {
        const val KEY_PAGE_TYPE = "page_type"

        // The page type travels in the arguments bundle, which the framework restores with the
        // fragment, rather than in a constructor parameter.
        fun newInstance(pageType: Int): GenerateHomeContainerFragment{
            val args = Bundle()
            val fragment = GenerateHomeContainerFragment()
            args.putInt(KEY_PAGE_TYPE, pageType)
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // Both adapters are built whatever the page type, so setupAdapterEvents can wire both.
        generateAdapter = GenerateTypeAdapter(requireContext(), iconItems = generateTypes)
        barcodeAdapter = GenerateMoreAdapter(requireContext(), barcodeTypes)
        when(pageType) {
            0 -> {
                binding.recyclerView.adapter = generateAdapter
            }
            1 -> {
                binding.recyclerView.adapter = barcodeAdapter
            }
        }
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Logs the format before routing. The adapter path passes isClick false, so generateSource is
     * forwarded; true would send 0 instead.
     */
    private fun openGenerateType(isClick: Boolean, type: GenerateHomeBean) {
        context?.let { ClickReporter.logGenerateClick(it, type.format) }
        when(type.format) {
            "Clipboard" -> {
                val content = type.desc
                // A blank desc means no non-blank clipboard text has been read yet, so a toast is
                // shown instead.
                if (content.isNotBlank()) {
                    val result = ScanSourceHolder()
                    result.mode = 3
                    result.result = ScanResult().apply { rawString = content }
                    // The holder goes into the shared ScanDataHolder before the activity starts,
                    // because ResultQRActivity receives no extras here.
                    ScanDataHolder.getInstance().setSourceHolder(result)
                    ActivityUtils.startActivity(requireActivity(), Intent(activity, ResultQRActivity::class.java))
                } else {
                    ToastHelper.showToast(false, getString(R.string.generate_home_clipboard_empty))
                }
                // Runs after either branch, so one clipboard tap logs the Clipboard event and then
                // a Text event.
                context?.let { ClickReporter.logGenerateClick(it, "Text") }
            }
            "Barcode" -> {
                context?.let { ClickReporter.logClick(it, "barcode") }
                ActivityUtils.startActivity(requireActivity(), Intent(activity, GenerateHomeMoreActivity::class.java)
                    .putExtra("is_barcode", true)
                    .putExtra("generate_source", if (isClick) 0 else generateSource))
            }
            else -> {
                // The title is resolved from its resource id; it is null if the fragment has no
                // context.
                ActivityUtils.startActivity(requireActivity(), Intent(activity, GenerateContainerActivity::class.java)
                    .putExtra("generate_type_title", context?.resources?.getString(type.title))
                    .putExtra("generate_type", type.format)
                    .putExtra("generate_source", if (isClick) 0 else generateSource)
                )
            }
        }
    }

    private fun setupAdapterEvents() {
        generateAdapter?.onItemClick = { position ->
            openGenerateType(false, generateTypes[position])
        }
        // Barcode taps bypass openGenerateType, so no click is logged and generateSource is always
        // sent. For example, position 4 sends the title "Code 128" and
        // BarcodeFormat.CODE_128.ordinal.
        barcodeAdapter?.onItemClick = { position ->
            ActivityUtils.startActivity(requireActivity(), Intent(context, GenerateContainerActivity::class.java)
                .putExtra("generate_source", generateSource)
                .putExtra("generate_type_title", barcodeTypes[position].title)
                .putExtra("generate_barcode_source", barcodeTypes[position].type.ordinal)
            )
        }
    }

    private fun readArguments() {
        // Without arguments, pageType stays 0 and generateTypes stays the empty list the adapter
        // will receive.
        val args = arguments ?: return
        pageType = args.getInt(KEY_PAGE_TYPE)
        generateTypes = allGenerateTypes
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGenerateHomeContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed here in onDestroy, not when the view is destroyed.
        ClipboardUtils.removeChangedListener(clipboardChangedListener)
    }

    /**
     * Acts only on page type 0 and ignores blank text, so the last non-blank clipboard value stays
     * in the row.
     */
    private val clipboardChangedListener = ClipboardManager.OnPrimaryClipChangedListener {
        val clipText = ClipboardUtils.getText().toString()
        if (pageType == 0 && clipText.isNotBlank()) {
            generateTypes.first().desc = clipText
            GenerateHelper.pendingContent = clipText
            generateAdapter?.notifyItemChanged(0)
        }
    }

    /**
     * Read once when the fragment is constructed, then reread on each resume.
     */
    private var isVip = CacheManager.getBoolean("sp_key_iap_is_vip", false)

    /**
     * Rereads the clipboard on every resume as well as through the listener. The VIP flag is then
     * pushed to the adapter, and a full notifyDataSetChanged redraws every row.
     */
    override fun onResume() {
        super.onResume()
        if (pageType == 0) {
            val clipText = ClipboardUtils.getText().toString()
            if (clipText.isNotBlank()) {
                generateTypes.first().desc = clipText
                GenerateHelper.pendingContent = clipText
                generateAdapter?.notifyItemChanged(0)
            }
        }
        isVip = CacheManager.getBoolean("sp_key_iap_is_vip", false)
        generateAdapter?.isVip = isVip
        generateAdapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // readArguments must run first: setupRecyclerView hands generateTypes to the adapter and
        // picks the adapter by pageType, and setupAdapterEvents needs both adapters to exist.
        readArguments()
        setupRecyclerView()
        setupAdapterEvents()
        // The listener is a single property, so removing it before adding keeps exactly one
        // registration when the view is created again for the same fragment.
        ClipboardUtils.removeChangedListener(clipboardChangedListener)
        ClipboardUtils.addChangedListener(clipboardChangedListener)
    }
}
