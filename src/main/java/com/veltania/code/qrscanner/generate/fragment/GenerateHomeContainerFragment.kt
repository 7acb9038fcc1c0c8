package com.veltania.code.qrscanner.generate.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltania.code.qrscanner.base.report.ReportHelper
import com.veltania.code.qrscanner.base.report.ClickReporter
import com.veltania.code.qrscanner.base.util.IntentUtil
import com.veltania.code.qrscanner.ui.ToastUtil
import com.veltania.code.qrscanner.generate.GenerateCache
import com.veltania.code.qrscanner.generate.GenerateContainerActivity
import com.veltania.code.qrscanner.generate.GenerateHomeMoreActivity
import com.veltania.code.qrscanner.generate.adapter.BarcodeAdapter
import com.veltania.code.qrscanner.generate.adapter.GenerateTypeAdapter
import com.veltania.code.qrscanner.scanResult.ResultQRActivity
import com.veltania.code.qrscanner.scanResult.bean.ScanResultBean
import com.veltania.code.qrscanner.scan.viewmodel.ScanViewModel
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.PoloRefinedCollection_2
import com.google.zxing.BarcodeFormat
import com.bribeza.cache.storage.CacheStorage
import databinding.GenerateHomeBinding
import model.BarcodeType
import model.GenerateType

class GenerateHomeContainerFragment: Fragment() {

    private var pageType = 0
    private var _binding : GenerateHomeBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding : GenerateHomeBinding get() = _binding!!

    private var generateTypes: ArrayList<GenerateType> = arrayListOf()
    private var generateAdapter: GenerateTypeAdapter? = null

    private val barcodeTypes = arrayListOf(
        BarcodeType("EAN 13", BarcodeFormat.EAN_13, "EAN13"),
        BarcodeType("EAN 8", BarcodeFormat.EAN_8, "EAN8"),
        BarcodeType("UPC E", BarcodeFormat.UPC_E, "UPCE"),
        BarcodeType("UPC A", BarcodeFormat.UPC_A, "UPCA"),
        BarcodeType("Code 128", BarcodeFormat.CODE_128, "CODE128"),
        BarcodeType("Code 93", BarcodeFormat.CODE_93, "CODE93"),
        BarcodeType("Code 39", BarcodeFormat.CODE_39, "CODE39"),
        BarcodeType("Codabar", BarcodeFormat.CODABAR, "CODABAR"),
        BarcodeType("ITF", BarcodeFormat.ITF, "IFT"),
    )
    private var barcodeAdapter: BarcodeAdapter? = null

    var generateSource = 1

    private val allGenerateTypes = arrayListOf(
        GenerateType(R.string.generate_home_type_clipboard, R.mipmap.qr_ic_type_clipboard, content = "", name = "Clipboard"),
        GenerateType(R.string.generate_home_type_website, R.mipmap.qr_ic_type_website, name = "Website"),
        GenerateType(R.string.generate_home_type_phone, R.mipmap.qr_ic_type_phone, name = "Phone"),
        GenerateType(R.string.generate_home_type_instagram, R.mipmap.qr_ic_type_instagram, name = "Instagram"),
        GenerateType(R.string.generate_home_type_facebook, R.mipmap.qr_ic_type_facebook, name = "Facebook"),
        GenerateType(R.string.generate_home_type_text, R.mipmap.qr_ic_type_text, name = "Text"),
        GenerateType(R.string.generate_home_type_whatsapp, R.mipmap.qr_ic_type_whatsapp, name = "WhatsApp"),
        GenerateType(R.string.generate_home_type_contact, R.mipmap.qr_ic_type_contact, name = "Contact"),
        GenerateType(R.string.generate_home_type_wifi, R.mipmap.qr_ic_type_wifi, name = "WiFi"),
        GenerateType(R.string.generate_home_type_sms, R.mipmap.qr_ic_type_message, name = "SMS"),
        GenerateType(R.string.generate_home_type_email, R.mipmap.qr_ic_type_mail, name = "Email"),
        GenerateType(R.string.generate_home_type_event, R.mipmap.qr_ic_type_event, name = "Event"),
        GenerateType(R.string.generate_home_type_twitter, R.mipmap.qr_ic_type_twitter, name = "Twitter"),
        GenerateType(R.string.generate_home_type_viber, R.mipmap.qr_ic_type_viber, name = "Viber"),
    )

    companion object {
        const val KEY_PAGE_TYPE = "page_type"

        // pageType goes into arguments rather than a field, so it is still there when the
        // framework re-creates the fragment.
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
        // Both adapters are built whatever the page type, so setupAdapterEvents can attach
        // handlers to either.
        generateAdapter = GenerateTypeAdapter(context, generateTypes)
        barcodeAdapter = BarcodeAdapter(requireContext(), barcodeTypes)
        // Values other than 0 and 1 leave the list without an adapter.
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

    private fun openGenerateType(isClick: Boolean, type: GenerateType) {
        context?.let { ReportHelper.logGenerateType(it, type.name) }
        when(type.name) {
            "Clipboard" -> {
                val content = type.content
                // Blank clipboard content shows a toast instead of saving a record.
                if (content.isNotBlank()) {
                    val result = ScanResultBean()
                    result.type = 3
                    result.format = 13
                    result.text = content
                    ScanViewModel.shared.saveRecord(result)
                    IntentUtil.startActivity(activity, Intent(activity, ResultQRActivity::class.java))
                } else {
                    ToastUtil.showToast(false, getString(R.string.generate_home_clipboard_empty))
                }
                // Reported as "Text" whether or not anything was saved.
                ClickReporter.reportClick("Text")
            }
            "Barcode" -> {
                context?.let { ReportHelper.logEvent(it, "barcode") }
                IntentUtil.startActivity(activity as Activity, Intent(activity, GenerateHomeMoreActivity::class.java)
                    .putExtra("is_barcode", true)
                    .putExtra("generate_source", if (isClick) 0 else generateSource))
            }
            else -> {
                IntentUtil.startActivity(activity as Activity, Intent(activity, GenerateContainerActivity::class.java)
                    .putExtra("generate_type_title", context?.resources?.getString(type.titleRes))
                    .putExtra("generate_type", type.name)
                    .putExtra("generate_source", if (isClick) 0 else generateSource)
                )
            }
        }
    }

    private fun setupAdapterEvents() {
        generateAdapter?.setOnClick { index, _ ->
            openGenerateType(false, generateTypes[index])
        }
        generateAdapter?.setOnItemClick { position, _, _ ->
            openGenerateType(false, generateTypes[position])
        }
        barcodeAdapter?.setOnItemClick { position ->
            IntentUtil.startActivityFromContext(context, Intent(context, GenerateContainerActivity::class.java)
                .putExtra("generate_source", "generate_source")
                .putExtra("generate_type_title", barcodeTypes[position].displayName)
                .putExtra("generate_barcode_source", barcodeTypes[position].format.ordinal)
            )
        }
    }

    private fun readArguments() {
        // With no arguments, pageType stays 0 and generateTypes stays empty, so the generate list
        // shows no rows.
        val args = arguments ?: return
        pageType = args.getInt(KEY_PAGE_TYPE)
        generateTypes = allGenerateTypes
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = GenerateHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The same listener instance registered in onViewCreated is passed back here. It is a val,
        // so the identity stays the same.
        PoloRefinedCollection_2.QuotaOptionDestination(clipboardChangedListener)
    }

    private val clipboardChangedListener: () -> Unit = {
        val clipText = PoloRefinedCollection_2.ShearSignerFootnote().toString()
        if (pageType == 0 && clipText.isNotBlank()) {
            // Relies on generateTypes being allGenerateTypes, whose first entry is Clipboard, so
            // index 0 below is the same row. If readArguments found no arguments, the list is
            // empty.
            generateTypes.first().content = clipText
            GenerateCache.saveText(clipText)
            generateAdapter?.notifyItemChanged(0)
        }
    }

    /**
     * Read once at construction and read again in onResume, so a change made on another screen
     * shows on return.
     */
    private var isVip = CacheStorage.getBoolean("sp_key_iap_is_vip", false)

    override fun onResume() {
        super.onResume()
        if (pageType == 0) {
            // Same update as clipboardChangedListener, and blank text is likewise ignored.
            val clipText = PoloRefinedCollection_2.ShearSignerFootnote().toString()
            if (clipText.isNotBlank()) {
                generateTypes.first().content = clipText
                GenerateCache.saveText(clipText)
                generateAdapter?.notifyItemChanged(0)
            }
        }
        isVip = CacheStorage.getBoolean("sp_key_iap_is_vip", false)
        generateAdapter?.setVipState(isVip)
        // A full refresh follows setVipState because the VIP state is passed to the adapter as a
        // whole, not to a single row.
        generateAdapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupRecyclerView: the adapter is built with the list object
        // generateTypes refers to at that moment, so assigning generateTypes later would not reach
        // it.
        readArguments()
        setupRecyclerView()
        setupAdapterEvents()
        // Registered after setupRecyclerView because the listener updates generateAdapter.
        PoloRefinedCollection_2.FarsiMetricsPresentation(clipboardChangedListener)
    }
}
