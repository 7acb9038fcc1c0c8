/*
 * Lists either barcode formats or extra QR content types, depending on the boolean extra under
 * IS_BARCODE_KEY, and opens GenerateContainerActivity for the row the user taps. The two arrays
 * below supply the rows. The same index passed to the adapter callbacks selects the bean whose
 * data is forwarded. The stored VIP flag is handed to the adapter and re-read on every resume. Ads
 * and a click report are tied to opening the screen and to leaving it in barcode mode.
 */
package com.veltania.code.qrscanner.generate

import com.blankj.utilcode.util.ActivityUtils
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.report.ClickReporter
import com.veltania.code.qrscanner.generate.adapter.GenerateTypeAdapter
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.qr.code.scanner.reader.R
import com.google.zxing.BarcodeFormat
import com.bribeza.cache.storage.CacheManager
import binding.ActivityGenerateMoreBinding
import com.veltania.code.qrscanner.generate.bean.GenerateBarCodeBean
import com.veltania.code.qrscanner.generate.bean.GenerateHomeBean

class GenerateHomeMoreActivity : ToolbarCommonActivity() {

    private lateinit var binding: ActivityGenerateMoreBinding
    private var adapter: GenerateTypeAdapter? = null
    /**
     * Falls back to 1 when the caller supplies no "generate_source" extra, and is forwarded
     * unchanged to the next screen.
     */
    private var generateSource = 1
    /**
     * Decides the title, which list the adapter shows, and whether pressing back triggers an ad
     * and a click report.
     */
    private var isBarcode = false
    /**
     * Read once at construction and again in onResume, so a change stored while another screen was
     * in front reaches the adapter.
     */
    private var isVip: Boolean = CacheManager.getBoolean("sp_key_iap_is_vip", false)

    /**
     * Row order here is the position that onItemWithValueClick receives, so reordering entries
     * changes which format each row opens.
     */
    private val barcodeFormats = arrayListOf(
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

    /**
     * Each title is a string resource id, resolved at click time, while format is sent as-is as
     * the "generate_type" extra.
     */
    private val moreTypes = arrayListOf(
        GenerateHomeBean(R.string.generate_home_type_email, R.mipmap.qr_ic_type_mail, format = "Email"),
        GenerateHomeBean(R.string.generate_home_type_event, R.mipmap.qr_ic_type_event, format = "Event"),
        GenerateHomeBean(R.string.generate_home_type_sms, R.mipmap.qr_ic_type_message, format = "SMS"),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenerateMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both extras must be read before initView, because initView picks the title and list from
        // isBarcode.
        generateSource = intent.getIntExtra("generate_source", 1)
        isBarcode = intent.getBooleanExtra(IS_BARCODE_KEY, false)
        // initView has to run first: initEvent attaches callbacks through adapter?., which would
        // silently do nothing while the adapter is still null.
        initView()
        initEvent()

        AdShowManager.showAdOpenBarCodeChoosePage(this, "ad_scenes_create_barcode_into_type")
    }

    override fun onResume() {
        super.onResume()
        isVip = CacheManager.getBoolean("sp_key_iap_is_vip", false)
        adapter?.isVip = isVip
        // A full refresh is used because the VIP flag can affect every row.
        adapter?.notifyDataSetChanged()
    }

    private fun initView() {
        if(isBarcode){
            setTitle(getString(R.string.generate_home_type_barcode))
            adapter = GenerateTypeAdapter(this, textItems = barcodeFormats)
        }else{
            setTitle(getString(R.string.generate_home_type_more))
            adapter = GenerateTypeAdapter(this, iconItems = moreTypes)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    private fun initEvent() {
        // The callback index is used directly into moreTypes, so it must be a valid moreTypes
        // position.
        adapter?.onItemClick = { click ->
            ActivityUtils.startActivity(this, Intent(this, GenerateContainerActivity::class.java)
                .putExtra("generate_source", generateSource)
                .putExtra("generate_type_title", resources.getString(moreTypes[click].title))
                .putExtra("generate_type", moreTypes[click].format)
            )
        }

        // Sends the BarcodeFormat ordinal as an Int, not the enum itself, so the receiver depends
        // on ZXing's declaration order; for example CODE_128 is sent as its ordinal. The title
        // here is already a plain string.
        adapter?.onItemWithValueClick = { position, _ ->
            ActivityUtils.startActivity(this, Intent(this, GenerateContainerActivity::class.java)
                .putExtra("generate_source", generateSource)
                .putExtra("generate_type_title", barcodeFormats[position].title)
                .putExtra("generate_barcode_source", barcodeFormats[position].type.ordinal)
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Only the barcode list shows the exit ad and logs "click_barcode_back"; the other mode
        // just closes.
        if(isBarcode){
            AdShowManager.showAdExitBarCodeChoosePage(this, "ad_scenes_create_barcode_back")
            ClickReporter.logClick(this, "click_barcode_back")
        }
    }

    companion object{
        const val IS_BARCODE_KEY = "is_barcode"
    }
}
