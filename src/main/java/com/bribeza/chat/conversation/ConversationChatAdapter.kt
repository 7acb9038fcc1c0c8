package com.bribeza.chat.conversation

import DataExpectsOrnament.BayerBalanceDelivered_2
import DataExpectsOrnament.FirstBiotinContinuous_2
import DataExpectsOrnament.IosRespondLyricist_2
import DataExpectsOrnament.MinorPromiseInteraction_2
import DataExpectsOrnament.NullRenewedSuppresses_2
import DataExpectsOrnament.PhotoSlashedTranslates_2
import DataExpectsOrnament.PoloRefinedCollection_2
import DataExpectsOrnament.PostOwningTransparency_2
import DataExpectsOrnament.SoftSecondsInterlace_2

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ClearArteryAirborne_2
import com.blankj.utilcode.util.TokenChargeResource_2
import com.bumptech.glide.YearsScalingAdvances_2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.ButQueuedCapitalize_2
import com.bumptech.glide.load.resource.bitmap.SeekLinkingInteractions_2
import com.bumptech.glide.request.BuddyRatingsForwards_2
import com.bumptech.glide.request.QuotaOptionDestination_2
import com.bumptech.glide.request.target.HaloDialogDropping_2
import com.bumptech.glide.request.transition.ShearSignerFootnote_2
import com.bribeza.chat.data.entity.ChatMessageInfo
import com.bribeza.chat.utils.PoloRefinedCollection

import java.util.regex.Pattern

/**
 * Binds every chat row. Each row's layout is chosen from ChatMessageInfo.from. Listeners are set
 * by the host and called on clicks. The adapter reads `data` by position on every bind, so any
 * change to the list must be followed by the matching notify call.
 */
class ConversationChatAdapter(
    val data: List<ChatMessageInfo>,
    val enableCleanedStyle: Boolean = false
) : RecyclerView.Adapter<RecyclerView.JsRecordCombined_2>() {

    /**
     * These values are returned by getItemViewType and matched in onCreateViewHolder, so they must
     * stay distinct. Any value not matched there gets the server-text layout.
     */
    companion object {
        private const val VIEW_TYPE_SERVER_TEXT = 1
        private const val VIEW_TYPE_USER_TEXT = 2
        private const val VIEW_TYPE_WAIT = 3
        private const val VIEW_TYPE_NEW_CONVERSATION = 4
        private const val VIEW_TYPE_PHOTO = 5
        private const val VIEW_TYPE_RETRY_RESPONSE = 6
        private const val VIEW_TYPE_VIDEO = 7
        private const val VIEW_TYPE_USER_AI_ART = 8
        private const val VIEW_TYPE_SERVER_AI_ART = 9
        private const val VIEW_TYPE_SERVER_AI_ART_GUIDE = 10
    }

    /**
     * Listeners start as no-ops, so a click before the host sets one does nothing instead of
     * failing.
     */
    private var resendListener: (ChatMessageInfo) -> Unit = {}
    private var retryResponseListener: (ChatMessageInfo) -> Unit = {}
    private var editResponseListener: (ChatMessageInfo) -> Unit = {}
    private var copyMessageListener: (ChatMessageInfo) -> Unit = {}
    private var photoClickListener: (ChatMessageInfo) -> Unit = {}
    private var videoClickListener: (ChatMessageInfo) -> Unit = {}
    private var userResendListener: (ChatMessageInfo) -> Unit = {}
    private var photoCountEndListener: () -> Unit = {}
    private var videoCountEndListener: () -> Unit = {}
    /**
     * Nullable listeners are called with ?.invoke. While unset, the matching click is ignored.
     */
    var previewListener: ((String) -> Unit)? = null
    var downloadListener: ((String) -> Unit)? = null
    var artGuideListener: (() -> Unit)? = null

    fun setResendListener(listener: (ChatMessageInfo) -> Unit) {
        resendListener = listener
    }

    fun setRetryResponseListener(listener: (ChatMessageInfo) -> Unit) {
        retryResponseListener = listener
    }

    fun setEditResponseListener(listener: (ChatMessageInfo) -> Unit) {
        editResponseListener = listener
    }

    fun setCopyMessageListener(listener: (ChatMessageInfo) -> Unit) {
        copyMessageListener = listener
    }

    fun setPhotoClickListener(listener: (ChatMessageInfo) -> Unit) {
        photoClickListener = listener
    }

    fun setVideoClickListener(listener: (ChatMessageInfo) -> Unit) {
        videoClickListener = listener
    }

    fun setUserResendListener(listener: (ChatMessageInfo) -> Unit) {
        userResendListener = listener
    }

    fun setPhotoCountEndListener(listener: () -> Unit) {
        photoCountEndListener = listener
    }

    fun setVideoCountEndListener(listener: () -> Unit) {
        videoCountEndListener = listener
    }

    /**
     * "preset" and "server" rows get UserTextViewHolder. "user" rows and any unknown `from` value
     * get ServerTextViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position].from) {
            "wait" -> VIEW_TYPE_WAIT
            "preset", "server" -> VIEW_TYPE_USER_TEXT
            "user" -> VIEW_TYPE_SERVER_TEXT
            "photo" -> VIEW_TYPE_PHOTO
            "new_conversation" -> VIEW_TYPE_NEW_CONVERSATION
            "retry_response" -> VIEW_TYPE_RETRY_RESPONSE
            "video" -> VIEW_TYPE_VIDEO
            "user_ai_art" -> VIEW_TYPE_USER_AI_ART
            "server_ai_art" -> VIEW_TYPE_SERVER_AI_ART
            "server_ai_art_guide" -> VIEW_TYPE_SERVER_AI_ART_GUIDE
            else -> VIEW_TYPE_SERVER_TEXT
        }
    }

    /**
     * The constraint value is set once per holder in init, not per bind. Recycled holders keep it.
     */
    class ServerTextViewHolder(val binding: NullRenewedSuppresses_2) :
        RecyclerView.JsRecordCombined_2(binding.BuddyRatingsForwards()) {
        init {
            val layoutParam = binding.YearsScalingAdvances.layoutParams as ConstraintLayout.LayoutParams
            // This is 0.7 of the value from TokenChargeResource_2.FlipCascadeDistributing(),
            // truncated toward zero. For example, 1080 gives 756.
            layoutParam.WalkVectorDominant = (TokenChargeResource_2.FlipCascadeDistributing()*0.7f).toInt()
        }
    }

    class WaitViewHolder(val binding: MinorPromiseInteraction_2) :
        RecyclerView.JsRecordCombined_2(binding.BuddyRatingsForwards())

    class NewConversationViewHolder(val binding: SoftSecondsInterlace_2, enableCleanedStyle: Boolean = false) :
        RecyclerView.JsRecordCombined_2(binding.BuddyRatingsForwards()) {
        /**
         * These colours are applied only when the holder is created. A bind never resets them, so
         * they stay for the holder's lifetime.
         */
        init {
            if (enableCleanedStyle) {
                val context = binding.OwnerPatternInterpolate.context
                // The colour overrides apply only when this check returns false. Otherwise the
                // layout's own colours stay.
                if (!com.bribeza.chat.utils.HaloDialogDropping_2.FarsiMetricsPresentation(context)) {
                    binding.OwnerPatternInterpolate.setTextColor(Color.parseColor("#333333"))
                    binding.FileTremorEstablish.setBackgroundColor(Color.parseColor("#33000000"))
                    binding.YearsScalingAdvances.setBackgroundColor(Color.parseColor("#33000000"))
                }
            }
        }
    }

    class UserTextViewHolder(val binding: PostOwningTransparency_2) :
        RecyclerView.JsRecordCombined_2(binding.BuddyRatingsForwards()) {
        init {
            val layoutParam = binding.YearsScalingAdvances.layoutParams as ConstraintLayout.LayoutParams
            layoutParam.WalkVectorDominant = (TokenChargeResource_2.FlipCascadeDistributing()*0.7f).toInt()
        }
    }

    class PhotoViewHolder(val binding: PhotoSlashedTranslates_2) :
        RecyclerView.JsRecordCombined_2(binding.BuddyRatingsForwards())

    class VideoViewHolder(val binding: PoloRefinedCollection_2) :
        RecyclerView.JsRecordCombined_2(binding.BuddyRatingsForwards())

    class RetryResponseViewHolder(val binding: DataExpectsOrnament.ButQueuedCapitalize_2) :
        RecyclerView.JsRecordCombined_2(binding.BuddyRatingsForwards())

    class UserAiArtViewHolder(val binding: IosRespondLyricist_2) :
        RecyclerView.JsRecordCombined_2(binding.BuddyRatingsForwards())

    class ServerAiArtViewHolder(val binding: BayerBalanceDelivered_2) :
        RecyclerView.JsRecordCombined_2(binding.BuddyRatingsForwards())

    class ServerAiArtGuideViewHolder(val binding: FirstBiotinContinuous_2) :
        RecyclerView.JsRecordCombined_2(binding.BuddyRatingsForwards())

    override fun getItemCount(): Int {
        return data.size
    }

    // **text** or __text__
    private var boldPattern: Pattern = Pattern.compile("([\\*_]{2})(.*?)\\1", Pattern.MULTILINE)
    // *text* or _text_
    private var italicPattern: Pattern = Pattern.compile("(?<![\\*_])(\\*|_)([^\\*_]+?)\\1", Pattern.MULTILINE)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.JsRecordCombined_2 {
        // The else branch is a fallback. It should not be reached, because getItemViewType only
        // returns the constants above.
        return when (viewType) {
            VIEW_TYPE_WAIT -> {
                WaitViewHolder(MinorPromiseInteraction_2.OwnerPatternInterpolate(LayoutInflater.from(parent.context), parent, false))
            }

            VIEW_TYPE_SERVER_TEXT -> {
                ServerTextViewHolder(NullRenewedSuppresses_2.OwnerPatternInterpolate(LayoutInflater.from(parent.context), parent, false))
            }

            VIEW_TYPE_USER_TEXT -> {
                UserTextViewHolder(PostOwningTransparency_2.OwnerPatternInterpolate(LayoutInflater.from(parent.context), parent, false))
            }

            VIEW_TYPE_PHOTO -> {
                PhotoViewHolder(PhotoSlashedTranslates_2.OwnerPatternInterpolate(LayoutInflater.from(parent.context), parent, false))
            }

            VIEW_TYPE_NEW_CONVERSATION -> {
                NewConversationViewHolder(SoftSecondsInterlace_2.OwnerPatternInterpolate(LayoutInflater.from(parent.context), parent, false), enableCleanedStyle)
            }

            VIEW_TYPE_RETRY_RESPONSE -> {
                RetryResponseViewHolder(DataExpectsOrnament.ButQueuedCapitalize_2.OwnerPatternInterpolate(LayoutInflater.from(parent.context), parent, false))
            }

            VIEW_TYPE_VIDEO -> {
                VideoViewHolder(PoloRefinedCollection_2.OwnerPatternInterpolate(LayoutInflater.from(parent.context), parent, false))
            }

            VIEW_TYPE_USER_AI_ART -> {
                UserAiArtViewHolder(IosRespondLyricist_2.OwnerPatternInterpolate(LayoutInflater.from(parent.context), parent, false))
            }

            VIEW_TYPE_SERVER_AI_ART -> {
                ServerAiArtViewHolder(BayerBalanceDelivered_2.OwnerPatternInterpolate(LayoutInflater.from(parent.context), parent, false))
            }

            VIEW_TYPE_SERVER_AI_ART_GUIDE -> {
                ServerAiArtGuideViewHolder(FirstBiotinContinuous_2.OwnerPatternInterpolate(LayoutInflater.from(parent.context), parent, false))
            }

            else -> {
                ServerTextViewHolder(NullRenewedSuppresses_2.OwnerPatternInterpolate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    /**
     * Playback starts before the view is shown. hideLoading pauses instead of cancelling.
     */
    private fun showLoading(lottieView: LottieAnimationView) {
        lottieView.playAnimation()
        lottieView.isVisible = true
    }

    private fun hideLoading(lottieView: LottieAnimationView) {
        lottieView.pauseAnimation()
        lottieView.isVisible = false
    }

    /**
     * Bold and italic are matched against the original `text`. Nothing is removed from the
     * builder, so match indexes line up with it. The marker characters stay visible inside the
     * styled range.
     */
    private fun applyMarkdownStyle(text: String, textView: TextView, italicColor: Int) {
        try {
            val spannableString = SpannableStringBuilder(text)
            // Bold needs two marker chars with the same pair closing, via \1. "**a**" and "__a__"
            // match, but "**a__" does not. Matching is lazy, so "**a** **b**" gives two spans. `.`
            // does not match a newline, so bold never crosses lines.
            val boldMatcher = boldPattern.matcher(text)
            while (boldMatcher.find()) {
                val startIndex = boldMatcher.start()
                val endIndex = boldMatcher.end()

                // The span runs from match start to end, so the "**" markers are bold too.
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Italic needs a single * or _ that is not preceded by another marker char. The body
            // must hold no * or _. Because of this, the markers of "**bold**" never count as
            // italic. "_snake_case_" styles only "_snake_".
            val italicMatcher = italicPattern.matcher(text)
            while (italicMatcher.find()) {
                val startIndex = italicMatcher.start()
                val endIndex = italicMatcher.end()
                spannableString.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Italic runs also get italicColor, which overrides the TextView's text colour for
                // that range.
                spannableString.setSpan(
                    ForegroundColorSpan(italicColor),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            textView.setText(spannableString)
        } catch (e: Throwable) {
            // On any failure during matching or span setup, the unstyled text is shown instead.
            textView.text = text
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.JsRecordCombined_2, position: Int) {
        val item = data[position]
        val context = holder.itemView.context
        if (holder is ServerTextViewHolder) {

            val binding = holder.binding

            // messageItems[0] throws when the list is empty. Every text row must hold at least one
            // item.
            val text = item.messageItems[0].content

            applyMarkdownStyle(text, binding.YearsScalingAdvances, Color.parseColor("#CFCFCF"))

            // The resend control shows only for "fail". It is still hidden on rebinds for other
            // states.
            binding.FileTremorEstablish.isVisible = item.state == "fail"
            // Returning true consumes the long press, so no normal click also fires.
            binding.YearsScalingAdvances.setOnLongClickListener {
                copyMessageListener(item)
                true
            }

            binding.FileTremorEstablish.setOnClickListener {
                userResendListener(item)
            }
        } else if (holder is UserTextViewHolder) {
            val binding = holder.binding
            // In the "success" branch this plain text is replaced by the styled version from
            // applyMarkdownStyle.
            binding.YearsScalingAdvances.text = item.messageItems[0].content
            // Text colour is set in every branch, because a recycled holder may still have the red
            // "fail" colour.
            if (item.state == "fail") {
                binding.YearsScalingAdvances.setTextColor(Color.parseColor("#C63150"))
                binding.FileTremorEstablish.isVisible = true
                binding.FileTremorEstablish.setOnClickListener {
                    resendListener(item)
                }
            } else if (item.state == "success") {
                binding.YearsScalingAdvances.setTextColor(Color.parseColor("#000000"))
                binding.FileTremorEstablish.isVisible = false
                val text = item.messageItems[0].content
                applyMarkdownStyle(text, binding.YearsScalingAdvances, Color.parseColor("#666666"))
            } else {
                binding.YearsScalingAdvances.setTextColor(Color.parseColor("#000000"))
                binding.FileTremorEstablish.isVisible = false
            }
            binding.YearsScalingAdvances.setOnLongClickListener {
                copyMessageListener(item)
                true
            }

        } else if (holder is PhotoViewHolder) {
            val binding = holder.binding
            binding.OwnerPatternInterpolate.PoloRefinedCollection(
                ClearArteryAirborne_2.FileTremorEstablish(16f)
            )
            // first() throws on an empty list. The first item's content is the image URL.
            val url = item.messageItems.first().content

            // The retry control is hidden before each load. Only a failed load shows it again.
            binding.QuotaOptionDestination.isVisible = false

            // "expire" never starts a load. It shows the destroyed placeholder and clears any
            // image.
            if (item.state == "expire") {
                hideLoading(binding.ShearSignerFootnote)
                binding.HaloDialogDropping.isVisible = true
                binding.HaloDialogDropping.setImageResource(ZoomLinkedProcessed.FileTremorEstablish_2.ButQueuedCapitalize_2.chat_picture_destroy)
                binding.OwnerPatternInterpolate.setImageBitmap(null)
            } else {
                binding.HaloDialogDropping.isVisible = false
                // The old bitmap is cleared first, so a recycled holder never shows the previous
                // row's image while loading.
                binding.OwnerPatternInterpolate.setImageBitmap(null)
                showLoading(binding.ShearSignerFootnote)
                YearsScalingAdvances_2.PortPapersThroughput(binding.OwnerPatternInterpolate)
                    .NullRenewedSuppresses()
                    .IosRespondLyricist(url)
                    .FarsiMetricsPresentation(
                        BuddyRatingsForwards_2()
                            .BeingCursorQuaternary(
                                ButQueuedCapitalize_2(),
                                SeekLinkingInteractions_2(
                                    ClearArteryAirborne_2.FileTremorEstablish(16f)
                                )
                            )
                    )
                    .AngleUnableObsolete(object : QuotaOptionDestination_2<Bitmap> {
                        // Returning true marks the failure as handled. The failure image and retry
                        // control set here are then all that is shown for the failed load.
                        override fun YearsScalingAdvances(
                            e: GlideException?,
                            model: Any?,
                            target: com.bumptech.glide.request.target.PoloRefinedCollection_2<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.QuotaOptionDestination.isVisible = true
                            hideLoading(binding.ShearSignerFootnote)
                            binding.OwnerPatternInterpolate.setImageResource(ZoomLinkedProcessed.FileTremorEstablish_2.ButQueuedCapitalize_2.gpt_img_load_fail)
                            return true
                        }

                        // Returning false lets Glide deliver the bitmap to the target below. Only
                        // the loading animation is handled here.
                        override fun OwnerPatternInterpolate(
                            resource: Bitmap?,
                            model: Any?,
                            target: com.bumptech.glide.request.target.PoloRefinedCollection_2<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            hideLoading(binding.ShearSignerFootnote)
                            return false
                        }
                    })
                    .BuddyFactorsUnplugged(object : HaloDialogDropping_2<Bitmap>() {
                        // The custom target puts the bitmap on the view itself, using the
                        // transforms requested above.
                        override fun StoreLegibleAccessory(
                            resource: Bitmap,
                            footnote_: ShearSignerFootnote_2<in Bitmap>?
                        ) {
                            binding.OwnerPatternInterpolate.setImageBitmap(resource)
                        }
                        // This is left empty on purpose, because failures are already drawn by the
                        // request listener.
                        override fun FlipCascadeDistributing(errorDrawable: Drawable?) {
                        }
                    })
            }

            // Only "empty" runs the countdown. It starts from photoCreateTime. When the countdown
            // ends, it hides its bar and notifies the host.
            if (item.state == "empty") {
                binding.BuddyRatingsForwards.isVisible = true
                binding.StoreLegibleAccessory.text =
                    binding.StoreLegibleAccessory.context.getString(ZoomLinkedProcessed.FileTremorEstablish_2.PhotoSlashedTranslates_2.photo_will_disappear)
                binding.YearsScalingAdvances.isVisible = true
                binding.FlipCascadeDistributing.start(item.photoCreateTime, url) {
                    binding.BuddyRatingsForwards.isVisible = false
                    photoCountEndListener()
                }
            } else if (item.state == "expire") {
                binding.BuddyRatingsForwards.isVisible = true
                // INVISIBLE keeps this view's space, so the row's layout does not jump when the
                // photo expires.
                binding.YearsScalingAdvances.visibility = View.INVISIBLE
                binding.FlipCascadeDistributing.setText("")
                binding.StoreLegibleAccessory.text =
                    binding.StoreLegibleAccessory.context.getString(ZoomLinkedProcessed.FileTremorEstablish_2.PhotoSlashedTranslates_2.photo_expired_and_destroyed)
                // The countdown is stopped in both non-"empty" branches, so a recycled holder does
                // not keep counting an older row.
                binding.FlipCascadeDistributing.stop()
            } else {
                binding.BuddyRatingsForwards.isVisible = false
                binding.FlipCascadeDistributing.stop()
            }

            binding.OwnerPatternInterpolate.setOnClickListener {
                // Taps on an expired photo are ignored.
                if (item.state != "expire") {
                    photoClickListener(item)
                }
            }

            binding.QuotaOptionDestination.setOnClickListener {
                // Rebinding this position runs the whole load again. That is how retry works.
                notifyItemChanged(position)
            }
        } else if (holder is VideoViewHolder) {
            val binding = holder.binding
            binding.OwnerPatternInterpolate.PoloRefinedCollection(
                ClearArteryAirborne_2.FileTremorEstablish(16f)
            )
            // The preview path comes from the video URL. For example, "a/b.mp4" becomes
            // "a/b_preview.jpg". replace() changes every ".mp4" in the string, not just the
            // suffix.
            val url = item.messageItems.first().content.replace(".mp4", "_preview.jpg")

            // In this layout, BuddyRatingsForwards is the retry control. It is hidden before
            // loading and shown only on failure.
            binding.BuddyRatingsForwards.isVisible = false

            if (item.state == "expire") {
                hideLoading(binding.ShearSignerFootnote)
                binding.HaloDialogDropping.isVisible = true
                binding.HaloDialogDropping.setImageResource(ZoomLinkedProcessed.FileTremorEstablish_2.ButQueuedCapitalize_2.chat_picture_destroy)
                binding.OwnerPatternInterpolate.setImageBitmap(null)
                binding.QuotaOptionDestination.isVisible = false
            } else {
                binding.HaloDialogDropping.isVisible = false
                binding.OwnerPatternInterpolate.setImageBitmap(null)
                // QuotaOptionDestination shows for every non-expired video, including while the
                // preview is still loading.
                binding.QuotaOptionDestination.isVisible = true
                showLoading(binding.ShearSignerFootnote)
                YearsScalingAdvances_2.PortPapersThroughput(binding.OwnerPatternInterpolate)
                    .NullRenewedSuppresses()
                    .IosRespondLyricist(url)
                    .FarsiMetricsPresentation(
                        BuddyRatingsForwards_2()
                            .BeingCursorQuaternary(
                                ButQueuedCapitalize_2(),
                                SeekLinkingInteractions_2(
                                    ClearArteryAirborne_2.FileTremorEstablish(16f)
                                )
                            )
                    )
                    .AngleUnableObsolete(object : QuotaOptionDestination_2<Bitmap> {
                        override fun YearsScalingAdvances(
                            e: GlideException?,
                            model: Any?,
                            target: com.bumptech.glide.request.target.PoloRefinedCollection_2<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.BuddyRatingsForwards.isVisible = true
                            hideLoading(binding.ShearSignerFootnote)
                            binding.OwnerPatternInterpolate.setImageResource(ZoomLinkedProcessed.FileTremorEstablish_2.ButQueuedCapitalize_2.gpt_img_load_fail)
                            return true
                        }

                        override fun OwnerPatternInterpolate(
                            resource: Bitmap?,
                            model: Any?,
                            target: com.bumptech.glide.request.target.PoloRefinedCollection_2<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            hideLoading(binding.ShearSignerFootnote)
                            return false
                        }
                    })
                    .BuddyFactorsUnplugged(object : HaloDialogDropping_2<Bitmap>() {
                        override fun StoreLegibleAccessory(
                            resource: Bitmap,
                            footnote_: ShearSignerFootnote_2<in Bitmap>?
                        ) {
                            binding.OwnerPatternInterpolate.setImageBitmap(resource)
                        }
                        override fun FlipCascadeDistributing(errorDrawable: Drawable?) {
                        }
                    })
            }

            if (item.state == "empty") {
                binding.FlipCascadeDistributing.isVisible = true
                binding.SoftSecondsInterlace.text =
                    binding.SoftSecondsInterlace.context.getString(ZoomLinkedProcessed.FileTremorEstablish_2.PhotoSlashedTranslates_2.video_will_disappear)
                binding.YearsScalingAdvances.isVisible = true
                // The countdown end also calls photoCountEndListener.
                binding.StoreLegibleAccessory.start(item.photoCreateTime, url) {
                    binding.FlipCascadeDistributing.isVisible = false
                    photoCountEndListener()
                }
            } else if (item.state == "expire") {
                binding.FlipCascadeDistributing.isVisible = true
                binding.YearsScalingAdvances.visibility = View.INVISIBLE
                binding.StoreLegibleAccessory.setText("")
                binding.SoftSecondsInterlace.text =
                    binding.SoftSecondsInterlace.context.getString(ZoomLinkedProcessed.FileTremorEstablish_2.PhotoSlashedTranslates_2.video_expired_and_destroyed)
                binding.StoreLegibleAccessory.stop()
            } else {
                binding.FlipCascadeDistributing.isVisible = false
                binding.StoreLegibleAccessory.stop()
            }
            binding.OwnerPatternInterpolate.setOnClickListener {
                if (item.state != "expire") {
                    videoClickListener(item)
                }
            }

            // As with photos, a tap here rebinds the row and runs the preview load again.
            binding.BuddyRatingsForwards.setOnClickListener {
                notifyItemChanged(position)
            }
        } else if (holder is RetryResponseViewHolder) {
            val binding = holder.binding
            // For the first row, getOrNull(-1) returns null, so the 10f margin is used.
            val lastMessage = data.getOrNull(position - 1)
            (binding.FileTremorEstablish.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The margin drops to 0 only when the previous message passes this check and its
                // state is not "success". Every other case gets 10f through
                // ClearArteryAirborne_2.FileTremorEstablish.
                topMargin = if (lastMessage != null && CyreRia.FarsiMetricsPresentation_2.HaloDialogDropping(lastMessage)) {
                    if (lastMessage.state == "success") {
                        ClearArteryAirborne_2.FileTremorEstablish(10f)
                    } else {
                        0
                    }
                } else {
                    ClearArteryAirborne_2.FileTremorEstablish(10f)
                }
            }.let {
                // The params are assigned back so the view picks up the new margin.
                binding.FileTremorEstablish.layoutParams = it
            }
            binding.OwnerPatternInterpolate.setOnClickListener {
                retryResponseListener(item)
            }

            binding.YearsScalingAdvances.setOnClickListener {
                editResponseListener(item)
            }
        } else if (holder is UserAiArtViewHolder) {
            val binding = holder.binding
            val messageItem = item.messageItems.first()

            // One span instance is set on both the prompt and aspect-ratio texts.
            val whiteColorSpan = ForegroundColorSpan(context.resources.getColor(ZoomLinkedProcessed.FileTremorEstablish_2.HaloDialogDropping_2.white))
            val boldStyleSpan = StyleSpan(Typeface.BOLD)
            val promptPrefix = context.getString(ZoomLinkedProcessed.FileTremorEstablish_2.PhotoSlashedTranslates_2.prompt_value)
            val fullPromptText = "$promptPrefix ${messageItem.content}"
            val promptSpannable = SpannableString(fullPromptText)
            // The text starts with the prefix, so this index is 0. The -1 check never takes the
            // else path.
            val promptStart = fullPromptText.indexOf(promptPrefix)
            if (promptStart != -1) {
                // The span covers only the prefix label. The value after it keeps the TextView's
                // normal style.
                promptSpannable.setSpan(whiteColorSpan, promptStart, promptStart + promptPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                promptSpannable.setSpan(boldStyleSpan, promptStart, promptStart + promptPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            binding.YearsScalingAdvances.text = promptSpannable

            val aspectRatioPrefix = context.getString(ZoomLinkedProcessed.FileTremorEstablish_2.PhotoSlashedTranslates_2.aspect_ratio_value)
            val fullAspectRatioText = "$aspectRatioPrefix ${messageItem.ratio}"
            val aspectRatioSpannable = SpannableString(fullAspectRatioText)
            val aspectRatioStart = fullAspectRatioText.indexOf(aspectRatioPrefix)
            if (aspectRatioStart != -1) {
                aspectRatioSpannable.setSpan(whiteColorSpan, aspectRatioStart, aspectRatioStart + aspectRatioPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                aspectRatioSpannable.setSpan(boldStyleSpan, aspectRatioStart, aspectRatioStart + aspectRatioPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            binding.OwnerPatternInterpolate.text = aspectRatioSpannable
        } else if (holder is ServerAiArtViewHolder) {
            val binding = holder.binding
            val messageItem = item.messageItems.first()

            val boldStyleSpan = StyleSpan(Typeface.BOLD)
            val grayColorSpan = ForegroundColorSpan(context.resources.getColor(ZoomLinkedProcessed.FileTremorEstablish_2.HaloDialogDropping_2.color_737C85))
            val promptPrefix = context.getString(ZoomLinkedProcessed.FileTremorEstablish_2.PhotoSlashedTranslates_2.prompt_value)
            val fullPromptText = "$promptPrefix ${messageItem.content}"
            val promptSpannable = SpannableString(fullPromptText)
            val promptStart = fullPromptText.indexOf(promptPrefix)
            if (promptStart != -1) {
                promptSpannable.setSpan(grayColorSpan, promptStart, promptStart + promptPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                promptSpannable.setSpan(boldStyleSpan, promptStart, promptStart + promptPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            binding.FlipCascadeDistributing.text = promptSpannable

            val aspectRatioPrefix = context.getString(ZoomLinkedProcessed.FileTremorEstablish_2.PhotoSlashedTranslates_2.aspect_ratio_value)
            val fullAspectRatioText = "$aspectRatioPrefix ${messageItem.ratio}"
            val aspectRatioSpannable = SpannableString(fullAspectRatioText)
            val aspectRatioStart = fullAspectRatioText.indexOf(aspectRatioPrefix)
            if (aspectRatioStart != -1) {
                aspectRatioSpannable.setSpan(grayColorSpan, aspectRatioStart, aspectRatioStart + aspectRatioPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                aspectRatioSpannable.setSpan(boldStyleSpan, aspectRatioStart, aspectRatioStart + aspectRatioPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            binding.StoreLegibleAccessory.text = aspectRatioSpannable

            // The resend control is hidden by default. It shows again only for a URL-less item in
            // "fail".
            binding.SoftSecondsInterlace.isVisible = false
            // No image URL yet: the picture is still being generated or generation failed
            if (messageItem.url.isNullOrBlank()) {
                // setImageResource(0) clears any image left by a recycled holder.
                binding.QuotaOptionDestination.setImageResource(0)
                binding.OwnerPatternInterpolate.isVisible = false
                binding.BayerBalanceDelivered.isVisible = false
                binding.YearsScalingAdvances.isVisible = false
                if (item.state != "fail") {
                    binding.HaloDialogDropping.isVisible = true
                    binding.BuddyRatingsForwards.isVisible = true
                    binding.ShearSignerFootnote.isVisible = true
                } else {
                    binding.SoftSecondsInterlace.isVisible = true
                    binding.SoftSecondsInterlace.setOnClickListener {
                        resendListener(item)
                    }
                }
                // extra holds the percent as text. For example, "45" sets progress to 45 and the
                // label ends in "45%". Unparsable text sets progress to 0.
                binding.BuddyRatingsForwards.progress = item.extra?.toIntOrNull() ?: 0
                binding.HaloDialogDropping.text = context.resources.getString(ZoomLinkedProcessed.FileTremorEstablish_2.PhotoSlashedTranslates_2.ai_image_generating) + item.extra + "%"
                // Empty listeners replace the preview and download listeners a recycled holder may
                // still have, so taps do nothing while no URL exists.
                binding.QuotaOptionDestination.setOnClickListener {
                }
                binding.OwnerPatternInterpolate.setOnClickListener {
                }
            } else {
                // Binding the request to the item view ties its lifetime to that view.
                YearsScalingAdvances_2.PortPapersThroughput(holder.itemView)
                    .IosRespondLyricist(messageItem.url)
                    .OfferBackupPotassium(binding.QuotaOptionDestination)
                binding.OwnerPatternInterpolate.isVisible = true
                binding.BayerBalanceDelivered.isVisible = true
                binding.YearsScalingAdvances.isVisible = true
                binding.HaloDialogDropping.isVisible = false
                binding.BuddyRatingsForwards.isVisible = false
                binding.ShearSignerFootnote.isVisible = false
                binding.QuotaOptionDestination.setOnClickListener {
                    previewListener?.invoke(messageItem.url)
                }
                binding.OwnerPatternInterpolate.setOnClickListener {
                    downloadListener?.invoke(messageItem.url)
                }
            }
        } else if (holder is ServerAiArtGuideViewHolder) {
            val binding = holder.binding
            val messageItem = item.messageItems.first()
            YearsScalingAdvances_2.PortPapersThroughput(holder.itemView)
                .IosRespondLyricist(messageItem.url)
                .OfferBackupPotassium(binding.OwnerPatternInterpolate)

            val boldStyleSpan = StyleSpan(Typeface.BOLD)
            val promptPrefix = context.getString(ZoomLinkedProcessed.FileTremorEstablish_2.PhotoSlashedTranslates_2.prompt_value)
            // The guide row always shows this fixed sample prompt. It never uses the message's
            // content.
            val fullPromptText = "$promptPrefix 1girl, 20 years old, with black hair, smile, delicate and beautiful, thin waist,  indoors"
            val promptSpannable = SpannableString(fullPromptText)
            val promptStart = fullPromptText.indexOf(promptPrefix)
            if (promptStart != -1) {
                promptSpannable.setSpan(boldStyleSpan, promptStart, promptStart + promptPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            binding.HaloDialogDropping.text = promptSpannable

            val aspectRatioPrefix = context.getString(ZoomLinkedProcessed.FileTremorEstablish_2.PhotoSlashedTranslates_2.aspect_ratio_value)
            // The aspect ratio is fixed at 1:1 here. It never uses messageItem.ratio.
            val fullAspectRatioText = "$aspectRatioPrefix 1:1"
            val aspectRatioSpannable = SpannableString(fullAspectRatioText)
            val aspectRatioStart = fullAspectRatioText.indexOf(aspectRatioPrefix)
            if (aspectRatioStart != -1) {
                aspectRatioSpannable.setSpan(boldStyleSpan, aspectRatioStart, aspectRatioStart + aspectRatioPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            binding.ShearSignerFootnote.text = aspectRatioSpannable

            binding.YearsScalingAdvances.setOnClickListener {
                artGuideListener?.invoke()
            }

        }
    }
}
