/*
 * Shows a bottom-anchored dialog where the user types a prompt, picks an aspect ratio and can
 * choose an inspiration, all kept in an activity-scoped AIArtViewModel. Text edits go into the
 * view model's prompt and switch the create, send, clear and ad-icon state; inspiration taps fill
 * the prompt and style, and the selectedRatio LiveData drives which ratio the adapter shows as
 * selected. Tapping create first requires a ready reward or interstitial ad when
 * VipInfoHelper.vipInfo is false or unset, then runs checkSensitive. A clean result dismisses the
 * dialog and calls onConfirmed or onSkipped, depending on whether images are selected; a flagged
 * result colours the words and opens SensitiveCheckFailureDialog. The soft-keyboard listener is
 * registered in onStart and removed in onStop, and swaps which controls are visible.
 */
package com.bribeza.chat.conversation.dialog

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.telsavio.telsavio.ad.manager.InterstitialAdManager
import com.telsavio.telsavio.ad.manager.RewardAdManager
import com.bribeza.base.app.AppBootstrap
import com.bribeza.chat.conversation.EventTracker
import com.bribeza.chat.conversation.VipInfoHelper
import com.bribeza.chat.data.response.AiArtInspiration
import com.bribeza.chat.data.response.RatioItem
import com.bribeza.chat.databinding.PromptInputBinding
import com.bribeza.chat.model.AIArtViewModel
import com.veltania.qr.code.scanner.reader.R

import kotlinx.coroutines.launch

class PromptInputDialog : DialogFragment() {

    companion object {
        
        fun newInstance(): PromptInputDialog {
            return PromptInputDialog()
        }

    }

    private lateinit var binding: PromptInputBinding

    private val viewModel: AIArtViewModel by lazy { ViewModelProvider(requireActivity())[AIArtViewModel::class.java] }

    private val inspirationAdapter: InspirationAdapter by lazy { InspirationAdapter() }

    private val ratioAdapter: RatioAdapter by lazy { RatioAdapter() }

    /** Callback to parent when user confirms create (only when images are selected) */
    var onConfirmed: (() -> Unit)? = null

    /** Callback to parent when user confirms and no images are selected: prompt, ratio, inspiration id */
    var onSkipped: ((String, RatioItem, String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PromptInputBinding.inflate(inflater, container, false)
        // Logged on every view creation, so a recreated view logs the event again.
        EventTracker.logShowGenerateImg(requireContext())
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied here because the dialog window exists by onStart; the
        // transparent background leaves only the layout's own background visible.
        dialog?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
            it.statusBarColor = Color.TRANSPARENT
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            it.attributes = layoutParams
        }
        // Back presses and outside touches do nothing, so the dialog is dismissed only by the
        // close button or the create flow.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Must stay paired with the unregister in onStop, or each start would add another
        // listener.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height: Int ->
            onSoftInputChanged(
                height
            )
        }
    }

    override fun onStop() {
        activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        super.onStop()
    }

    /**
     * The height argument is ignored; visibility is read again from KeyboardUtils. While the
     * keyboard is up, the ratio controls and create are hidden and done is shown, and close
     * becomes INVISIBLE, so it keeps its layout space.
     */
    private fun onSoftInputChanged(height: Int) {
        if (activity == null) return
        val visible = KeyboardUtils.isSoftInputVisible(requireActivity())
        binding.aspectRatioTitle.visibility = if (!visible) View.VISIBLE else View.GONE
        binding.radioRecyclerview.visibility = if (!visible) View.VISIBLE else View.GONE
        binding.create.visibility = if (!visible) View.VISIBLE else View.GONE
        binding.done.visibility = if (visible) View.VISIBLE else View.GONE
        binding.close.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }

    private fun onInspirationsLoaded(list: List<AiArtInspiration>) = inspirationAdapter.submitList(list)

    /**
     * The setText("") also fires the text watcher, which stores "" again, hides clear and disables
     * create and send.
     */
    private fun onClearClicked(view: View) {
        viewModel.setPrompt("")
        viewModel.selectedInspiration = null
        viewModel.setStyle(null)
        binding.etPrompt.setText("")
    }

    /**
     * Selection always comes from LiveData: an adapter pick goes through onItemSelected to
     * selectRatio and then returns here.
     */
    private fun onRatioSelected(item: RatioItem) = ratioAdapter.selectItem(item)

    private fun onHideKeyboardClicked(view: View) = KeyboardUtils.hideSoftInput(dialog?.window)

    /**
     * Allowing state loss lets dismissal work even after the state has been saved.
     */
    private fun onCloseClicked(view: View) = dismissAllowingStateLoss()

    private fun onRatiosLoaded(list: List<RatioItem>) = ratioAdapter.replaceItems(list)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始状态：create按钮不可点击
        binding.create.isEnabled = false
        // 初始状态：send按钮不可点击
        binding.send.isEnabled = false
        // 初始状态：广告图标
        binding.adIcon.setImageResource(R.drawable.qr_ic_ad_grey)
        binding.etPrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as empty, so "   " keeps create and send disabled.
                val hasContent = !s.isNullOrBlank()
                
                binding.clear.visibility = if (hasContent) View.VISIBLE else View.GONE
                
                // 根据输入内容设置create按钮的启用状态
                binding.create.isEnabled = hasContent

                // 根据输入内容设置广告图标
                val adIconRes = if (hasContent) R.drawable.qr_ic_ad_new else R.drawable.qr_ic_ad_grey
                
                binding.adIcon.setImageResource(adIconRes)
                
                // 根据输入内容设置send按钮的启用状态
                binding.send.isEnabled = hasContent

                // The raw text is stored, including surrounding whitespace; a null Editable
                // becomes "".
                viewModel.setPrompt(s?.toString() ?: "")
            }
        })
        // Set after the watcher is attached so the restored prompt also sets the button states; a
        // null prompt gives empty text.
        binding.etPrompt.setText(viewModel.promptLiveData.value)
        binding.clear.setOnClickListener(::onClearClicked)
        binding.close.setOnClickListener(::onCloseClicked)

        // One decoration instance serves both lists because it keeps no per-list state.
        val rvDecoration = SpaceItemDecoration()
        binding.radioRecyclerview.addItemDecoration(rvDecoration)
        binding.radioRecyclerview.adapter = ratioAdapter
        binding.inspirationRecycler.addItemDecoration(rvDecoration)
        binding.inspirationRecycler.adapter = inspirationAdapter
        // Re-applies an inspiration that was already stored in the view model: it refills the
        // prompt, reapplies the style and highlights the item in the adapter.
        inspirationAdapter.setOnReady {
            activity?.let { act -> EventTracker.logClickInspirationBtn(act) }
            viewModel.selectedInspiration?.let {
                binding.etPrompt.setText(it.prompt)
                viewModel.setStyle(it.style)
                inspirationAdapter.select(it)
            }
        }
        // A tap replaces the prompt text, and through the watcher the view model's prompt too.
        inspirationAdapter.setOnItemClick {
            activity?.let { act -> EventTracker.logClickInspirationBtn(act) }
            viewModel.selectedInspiration = it
            binding.etPrompt.setText(it.prompt)
            viewModel.setStyle(it.style)
        }
        ratioAdapter.onItemSelected = { viewModel.selectRatio(it) }

        viewModel.inspirations.observe(viewLifecycleOwner) { onInspirationsLoaded(it) }
        viewModel.ratios.observe(viewLifecycleOwner) { onRatiosLoaded(it) }
        viewModel.selectedRatio.observe(viewLifecycleOwner) { onRatioSelected(it) }

        binding.done.setOnClickListener(::onHideKeyboardClicked)
        // The array holds only the create button, so only that button gets this listener.
        arrayOf(binding.create).forEach {
            it.setOnClickListener {
                activity?.let { act -> EventTracker.logClickText2img(act) }
                val popup = FragmentLoadingPopup(this@PromptInputDialog)
                // A missing value counts as false, so the ad gate applies.
                val enable = VipInfoHelper.vipInfo.value ?: false
                // Non-VIP users can only create once an ad is ready
                if (!enable) {
                    val application = AppBootstrap.appContext
                    // Either ad type being ready is enough to go on; if neither is ready, both
                    // start loading and the click ends without a sensitivity check.
                    if (!RewardAdManager.getInstance().hasReadyAd(application)
                        && !InterstitialAdManager.getInstance().hasReadyAd(application)
                    ) {
                        EventTracker.logWatchAdNoAds(requireContext())
                        ToastUtils.showShort("Ads are loading, please wait, let's chat first")
                        InterstitialAdManager.getInstance().loadAds(application)
                        RewardAdManager.getInstance().loadAds(application)
                        return@setOnClickListener
                    }
                }
                // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
                // destroyed; the loading popup covers the suspended check.
                lifecycleScope.launch {
                    popup.showPopupWindow()
                    val result = viewModel.checkSensitive()
                    popup.dismiss()
                    // A null result matches neither branch, so the popup closes and nothing else
                    // happens.
                    if (result?.flagged?.not() == true) {
                        // With images, the dialog is dismissed before onConfirmed. Without images,
                        // onSkipped gets the prompt (or ""), the ratio (or RatioItem.default())
                        // and the inspiration id (or "") before dismissal.
                        if (viewModel.selectedImages.isNotEmpty()) {
                            dismissAllowingStateLoss()
                            onConfirmed?.invoke()
                        } else {
                            onSkipped?.invoke(
                                viewModel.promptLiveData.value ?: "",
                                viewModel.selectedRatio.value ?: RatioItem.default(),
                                viewModel.selectedInspiration?.id ?: ""
                            )
                            dismissAllowingStateLoss()
                        }
                    } else if (result?.flagged == true) {
                        EventTracker.logShowLimitContentDialog(requireContext())
                        val sensitiveWords = result.nsfwWords.joinToString()
                        val dialog = SensitiveCheckFailureDialog.newInstance(sensitiveWords)
                        val promptText = binding.etPrompt.text?.toString() ?: ""
                        val spannableString = SpannableString(promptText)
                        result.nsfwWords.forEach { word ->
                            val foregroundColorSpan =
                                ForegroundColorSpan(Color.parseColor("#FFF14172"))
                            // Only the first case-sensitive match of each word is coloured; for
                            // the prompt "red cat red" and the word "red", only characters 0 to 3
                            // are spanned.
                            val start = promptText.indexOf(word)
                            if (start != -1) {
                                spannableString.setSpan(
                                    foregroundColorSpan,
                                    start,
                                    start + word.length,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                            }
                        }
                        // Setting the spanned text fires the watcher again, but the stored prompt
                        // string stays the same.
                        binding.etPrompt.setText(spannableString)
                        dialog.show(childFragmentManager, null)
                    }
                }
            }
        }
    }

    /**
     * Every item gets 10dp on its right and position 0 also gets 10dp on its left, so edges and
     * gaps are all 10dp; a view with no adapter position (-1) also passes the <= 0 test.
     */
    private class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Converted once, when the decoration is built.
         */
        private val spacing = SizeUtils.dp2px(10f)
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) <= 0) {
                outRect.left = spacing
            }
            outRect.right = spacing
        }

    }
}
