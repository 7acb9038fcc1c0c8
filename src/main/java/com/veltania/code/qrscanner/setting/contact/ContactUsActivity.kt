/*
 * Runs a support chat screen. Launched with an entrance tag and an optional barcode, it asks
 * ContactUsViewModel to load the conversation and then shows two flows, messages and topic
 * suggestions, which are collected only while the activity is started. Typed text, a picked
 * gallery image, a tapped topic, a preview action or a confirmed resend each go to the view model,
 * whose message flow refreshes the list. A bitmap held by ScanDataHolder is written to a PNG in
 * the cache directory so its path can be sent with the first fetch. Showing or hiding the soft
 * keyboard switches the input between a compact one-line state and an expanded multi-line state.
 */
package com.veltania.code.qrscanner.setting.contact

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.veltania.code.qrscanner.QrScannerApplication
import com.veltania.code.qrscanner.base.util.UriPathResolver
import com.veltania.code.qrscanner.common.BaseViewBindingActivity
import com.veltania.code.qrscanner.purchase.PurchaseActivity
import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.veltania.code.qrscanner.scan.viewmodel.ScanDataHolder
import com.veltania.code.qrscanner.scanResult.widget.QRPhotoDialog
import com.veltania.code.qrscanner.setting.contact.adapter.ContactListAdapter
import com.veltania.code.qrscanner.setting.contact.adapter.ContactTopicAdapter
import com.veltania.code.qrscanner.setting.contact.viewmodel.ContactUsViewModel
import com.veltania.code.qrscanner.utils.BitmapUtils
import com.veltania.code.qrscanner.utils.SpaceItemDecoration
import com.veltania.code.qrscanner.widget.MessageResendDialog
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import databinding.ActivityContactUsBinding
import java.io.File
import kotlinx.coroutines.launch

class ContactUsActivity : BaseViewBindingActivity<ActivityContactUsBinding>() {

    companion object {
        private const val BARCODE_EXTRA = "barcode"
        private const val ENTRANCE_EXTRA = "entrance"
        private const val BARCODE_KEY = "barcodeKey"
        /**
         * The barcode extra is put even when null, so getStringExtra later returns null and the
         * barcode property stays null.
         */
        fun start(context: Context, entrance: String, barcode: String? = null) {
            context.startActivity(Intent(context, ContactUsActivity::class.java).apply {
                putExtra(ENTRANCE_EXTRA, entrance)
                putExtra(BARCODE_EXTRA, barcode)
            })
        }
    }

    /**
     * The intent is read on first use, which happens in initData when the fetch starts.
     */
    private val barcode: String? by lazy {
        intent.getStringExtra(BARCODE_EXTRA)
    }

    private val viewModel: ContactUsViewModel by viewModels()

    private val adapter: ContactListAdapter by lazy {
        ContactListAdapter()
    }

    private val topicAdapter: ContactTopicAdapter by lazy {
        ContactTopicAdapter()
    }

    /**
     * The launcher is registered in a property initializer because activity result registration
     * must happen before the activity reaches STARTED.
     */
    private val toAlbumLauncher = registerForActivityResult(
        GetImageContract()
    ) { uri ->
        uri?.let {
            lifecycleScope.launch {
                // A Uri that cannot be resolved to a file path ends the coroutine, and a blank
                // path is dropped too, so nothing is posted in either case.
                val realFilePath = UriPathResolver.getPathFromUri(this@ContactUsActivity, it) ?: return@launch
                if (realFilePath.isNotBlank()) {
                    viewModel.postImageMessage(realFilePath,false)
                }
            }
        }
    }

    override fun createBinding(): ActivityContactUsBinding =
        ActivityContactUsBinding.inflate(layoutInflater)

    override fun initData() {
        // The icon is hidden for VIP users and shown otherwise, and this observer keeps it in step
        // with later state changes.
        VipInfoManager.getInstance().getVipState().observe(this@ContactUsActivity) {
            binding.vipIcon.visibility = if (it) View.GONE else View.VISIBLE
        }
        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection on stop and restarts it on each start, so the
            // adapters are not updated while the screen is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.messages.collect { messages ->
                    adapter.submitList(messages) {
                        // The scroll runs in submitList's commit callback, after the diffed list
                        // is applied, so the last index already includes the new messages.
                        binding.messageRecyclerView.scrollToPosition(adapter.itemCount - 1)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.topics.collect { topicAdapter.submitList(it) }
            }
        }
        // Only the bitmap's current value is read; when it is null no file is written and the
        // fetch gets a null image path.
        val bitmap = ScanDataHolder.getInstance().getBitmap().value
        var file: File? = null
        bitmap?.let {
            val fileName = System.currentTimeMillis().toString() + ".png"
            val bitmapFile = File(this@ContactUsActivity.cacheDir, fileName)
            // The bitmap is saved at quality 100 under a millisecond-timestamp name, so saves made
            // at different times get different files.
            BitmapUtils.saveBitmap(it, 100, bitmapFile)
            file = bitmapFile
        }
        viewModel.fetchContactMessages(barcode, file?.absolutePath)
    }

    override fun initViews() {
        binding.topBar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        // The value converts dp to pixels with rounding: at a density of 2.75, 14 × 2.75 + 0.5 =
        // 39.0, which gives 39 px of spacing.
        binding.messageRecyclerView.addItemDecoration(SpaceItemDecoration(0,
            (Resources.getSystem().displayMetrics.density * 14 + 0.5f).toInt()))
        binding.messageRecyclerView.adapter = adapter
        binding.topicRecyclerView.addItemDecoration(
            SpaceItemDecoration(
            (Resources.getSystem().displayMetrics.density * 10 + 0.5f).toInt(),
            0))
        binding.topicRecyclerView.adapter = topicAdapter
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        // The initial visibility is set from the synchronous status, before the LiveData observer
        // delivers a value.
        binding.vipIcon.visibility = if (VipInfoManager.getInstance().obtainVipStatus()) View.GONE else View.VISIBLE
        binding.vipIcon.setOnClickListener {
            PurchaseActivity.start(this,"page_contact_us")
        }
        binding.albumButton.setOnClickListener {
            toAlbumLauncher.launch(Unit)
        }
        binding.sendButton.setOnClickListener {
            // The text is read before the field is cleared inside the coroutine, so the captured
            // string is the one that gets posted.
            val content = binding.messageInput.text?.toString()
            if (!content.isNullOrBlank()) {
                lifecycleScope.launch {
                    binding.messageInput.setText("")
                    viewModel.postTextMessage(content,false)
                    binding.messageRecyclerView.scrollToPosition(adapter.itemCount - 1)
                }
            }
        }

        adapter.onPhotoClick = { path ->
            val dialog = QRPhotoDialog.newInstance(path)
            dialog.show(supportFragmentManager, null)
        }

        // A new result listener is registered on each click, and `it` is the message item handed
        // over by the adapter, which is resent only when the dialog returns true.
        adapter.onResendClick = {
            val messageResendDialog = MessageResendDialog.newInstance()
            messageResendDialog.show(supportFragmentManager, null)
            messageResendDialog.setFragmentResultListener("resend_request_key") { _, bundle ->
                val result = bundle.getBoolean("resend_result_key")
                if (result) {
                    viewModel.resendMessage(it)
                }
            }
        }

        adapter.onPreviewClick = { text, imgPath ->
            lifecycleScope.launch {
                // Both posts run one after the other in the same coroutine, so the text is posted
                // before the image; the image is posted only when imgPath is non-blank and a
                // second bitmap is present.
                viewModel.postTextMessage(text, true)
                if (!imgPath.isNullOrBlank()) {
                    val bitmap = ScanDataHolder.getInstance().getSecondBitmap().value
                    bitmap?.let {
                        val fileName = System.currentTimeMillis().toString() + ".png"
                        val file = File(this@ContactUsActivity.cacheDir, fileName)
                        BitmapUtils.saveBitmap(it, 100, file)
                        viewModel.postImageMessage(file.absolutePath, true)
                    }
                }
            }
        }

        adapter.setTopicClickListener { text ->
            lifecycleScope.launch {
                viewModel.postTextMessage(text, false)
            }
        }

        topicAdapter.onTopicClick = { _, contactTopic ->
            lifecycleScope.launch {
                // A topic chip sends its title as an ordinary text message, with the flag set to
                // false.
                viewModel.postTextMessage(contactTopic.title, false)
                binding.messageRecyclerView.scrollToPosition(adapter.itemCount - 1)
            }
        }

        // The callback's argument is ignored, and updateInputLayout checks keyboard visibility
        // again itself.
        KeyboardUtils.registerSoftInputChangedListener(this) { _ ->
            updateInputLayout()
        }
    }

    /**
     * While the keyboard is up, the input allows up to 5 lines, topics and bottom backgrounds are
     * hidden and inputBg is shown; when it is down, the reverse applies.
     */
    private fun updateInputLayout() {
        val visible = KeyboardUtils.isSoftInputVisible(this)
        binding.messageInput.apply {
            maxLines = if (visible) 5 else 1
            isSingleLine = !visible
            // Moving the caret to the end of the text keeps it after the single-line mode changes.
            setSelection(this.text?.toString()?.length ?: 0)
        }
        binding.topicRecyclerView.visibility = if (visible) View.GONE else View.VISIBLE
        binding.inputBg.visibility = if (visible) View.VISIBLE else View.GONE
        binding.bottomBackground1.visibility = if (visible) View.GONE else View.VISIBLE
        binding.bottomBackground2.visibility = if (visible) View.GONE else View.VISIBLE
        binding.messageInput.layoutParams = (binding.messageInput.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The bottom margin is 15 dp with the keyboard up and 30 dp with it down; at a density
            // of 3 that is 45 px or 90 px.
            bottomMargin = (Resources.getSystem().displayMetrics.density * (if (visible) 15 else 30) + 0.5f).toInt()
        }
    }

    inner class GetImageContract : ActivityResultContract<Unit, Uri?>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            // QrScannerApplication.allowHotSplash is set to false when the picker intent is
            // created, just before the app hands control to the picker.
            QrScannerApplication.allowHotSplash = false
            return Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            // When the picker is cancelled or returns no data, the result is null and the launcher
            // callback does nothing.
            return intent?.data
        }
    }
}
