/*
 * Shows scanned text in an editable field and lets the user copy, select, share or export it. The
 * launcher passes the text and a gallery flag as extras, and onCreate logs a success event chosen
 * by that flag, shows an ad, then wires the buttons in initUI. Every action reads the field's
 * current contents instead of the original extra, so user edits carry through. Copy, edit and
 * export ignore quick repeat taps, while share opens a dialog whose result picks plain-text or CSV
 * output.
 */
package com.veltania.code.qrscanner.scanText

import databinding.ActivityToTextEditorBinding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope

import com.veltania.code.qrscanner.FileShareHelper
import com.veltania.code.qrscanner.base.cloud.AdShowManager
import com.veltania.code.qrscanner.base.report.ScanReport
import com.veltania.code.qrscanner.scanText.dialog.TextShareDialog
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.code.qrscanner.utils.copyToClipboard
import com.veltania.code.qrscanner.utils.isFastClick
import com.veltania.qr.code.scanner.reader.R

import kotlinx.coroutines.launch

class ToTextEditorActivity : ToolbarCommonActivity() {
    private lateinit var binding: ActivityToTextEditorBinding
    /**
     * Read once on first access, and null when the activity was started without the "text" extra.
     */
    private val text: String? by lazy {
        intent.getStringExtra("text")
    }
    /**
     * Defaults to false, so a launch without the flag is logged as a camera scan rather than a
     * gallery one.
     */
    private val isGallery: Boolean by lazy {
        intent.getBooleanExtra("isGallery", false)
    }

    companion object {
        /**
         * The extra keys written here must match the ones read by the lazy properties above.
         */
        fun start(context: Context, text: String, isGallery: Boolean) {
            val intent = Intent(context, ToTextEditorActivity::class.java).apply {
                putExtra("text", text)
                putExtra("isGallery", isGallery)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToTextEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (isGallery){
            ScanReport.logGallerySuccessText()
        }else{
            ScanReport.logScanSuccessText()
        }
        AdShowManager.showAd(this, "ad_scenes_scan_success_with_text", null)
        initUI()
    }

    fun initUI(){
        setTitle(getString(R.string.home_scan_text))
        binding.editText.setText(text)
        binding.copyButton.setOnClickListener { view ->
            copyText(view)
        }
        binding.editButton.setOnClickListener { view ->
            focusAndSelectText(view)
        }
        binding.shareButton.setOnClickListener { view ->
            showShareDialog(view)
        }
        binding.exportButton.setOnClickListener { view ->
            exportText(view)
        }
    }

    private fun exportText(view: View){
        // Returns early when isFastClick reports the tap as a quick repeat; copyText and
        // focusAndSelectText use the same guard.
        if (view.isFastClick())return
        ExportTextActivity.start(this, binding.editText.text.toString())
    }

    private fun copyText(view: View) {
        if (view.isFastClick())return
        copyToClipboard(binding.editText.text?.toString())
    }

    private fun focusAndSelectText(view: View) {
        if (view.isFastClick())return
        lifecycleScope.launch {
            // 获取焦点并显示光标
            binding.editText.requestFocus()
            binding.editText.isCursorVisible = true

            // 设置文本选择范围为全部文本
            binding.editText.selectAll()
        }
    }

    private fun showShareDialog(view: View) {
        val fragment = TextShareDialog.newInstance()
        fragment.show(supportFragmentManager,null)
        // The dialog's result bundle decides the format through "is_text_key". A missing key reads
        // as false, which leads to the CSV branch.
        fragment.setFragmentResultListener("text_share_request_key") { requestKey: String, bundle: Bundle ->
            val isText = bundle.getBoolean("is_text_key")
            ScanReport.logExportScanText()
            if (isText){
                // The millisecond timestamp gives each shared file its own name.
                FileShareHelper.saveTextAndShare(this, "X_Scanner_text_${System.currentTimeMillis()}",
                    binding.editText.text.toString()
                )
            }else{
                // The CSV content is a one-entry map that pairs the key "Text" with the edited
                // text.
                FileShareHelper.saveCsvAndShare(this, "X_Scanner_csv_${System.currentTimeMillis()}",
                    hashMapOf("Text" to binding.editText.text.toString())
                )
            }
        }
    }
}
