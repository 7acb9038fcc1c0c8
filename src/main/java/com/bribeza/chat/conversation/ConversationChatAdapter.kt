/*
 * Binds a list of ChatMessageInfo records to RecyclerView rows for a chat screen. getItemViewType
 * maps each record's from string to one of ten view-type constants, onCreateViewHolder inflates
 * the matching binding into a holder class, and onBindViewHolder branches on the holder's class to
 * fill in text, markdown-like spans, Glide image loads, countdown rows and click handlers. The
 * hosting screen supplies callbacks through setter methods and three public nullable properties,
 * which rows only invoke; the retry icons call notifyItemChanged to rebind their own row. Holders
 * are recycled, so the bind branches reset visibility, images and, for photo and video rows,
 * pending Glide loads left by an earlier item.
 */
package com.bribeza.chat.conversation

import com.bribeza.chat.databinding.ChatItemServerAiArtBinding
import com.bribeza.chat.databinding.ChatItemServerAiArtGuideBinding
import com.bribeza.chat.databinding.ChatItemUserAiArtBinding
import com.bribeza.chat.databinding.ChatItemWaitBinding
import com.bribeza.chat.databinding.ChatItemServerTextBinding
import com.bribeza.chat.databinding.ChatItemRetryResponseBinding
import com.bribeza.chat.databinding.ChatItemPhotoBinding
import com.bribeza.chat.databinding.ChatItemVideoBinding
import com.bribeza.chat.databinding.ChatItemUserTextBinding
import com.bribeza.chat.databinding.ChatItemNewConversationBinding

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
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bribeza.chat.data.entity.ChatMessageInfo
import com.veltania.qr.code.scanner.reader.R

import java.util.regex.Pattern

/**
 * Reads data directly in getItemCount and onBindViewHolder on every call, so the caller must keep
 * this list and its notify calls in step. enableCleanedStyle is read only when a new-conversation
 * holder is created.
 */
class ConversationChatAdapter(
    val data: List<ChatMessageInfo>,
    val enableCleanedStyle: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ten values are distinct, so each one picks exactly one holder class in
     * onCreateViewHolder; a value with no branch there falls back to the server-text holder.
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
     * These default to empty lambdas, so a row event fired before its setter is called does
     * nothing instead of throwing.
     */
    private var resendListener: (ChatMessageInfo) -> Unit = {}
    private var retryResponseListener: (ChatMessageInfo) -> Unit = {}
    private var editResponseListener: (ChatMessageInfo) -> Unit = {}
    private var copyMessageListener: (ChatMessageInfo) -> Unit = {}
    private var photoClickListener: (ChatMessageInfo) -> Unit = {}
    private var videoClickListener: (ChatMessageInfo) -> Unit = {}
    private var userResendListener: (ChatMessageInfo) -> Unit = {}
    /**
     * Both photo and video countdown rows call this listener when their countdown ends.
     */
    private var photoCountEndListener: () -> Unit = {}
    private var videoCountEndListener: () -> Unit = {}
    /**
     * These three are nullable and invoked with ?.invoke, so leaving one null makes the matching
     * tap do nothing.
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
     * Matches the from string exactly and case-sensitively. "preset" and "server" map to the
     * user-text layout, "user" maps to the server-text layout, and any unlisted value, such as
     * "User", also gets the server-text layout (1).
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
     * Sets the bubble's width cap once, when the holder is created, not on each bind, so a
     * rotation only takes effect for holders created after it.
     */
    class ServerTextViewHolder(val binding: ChatItemServerTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            val layoutParam = binding.tvContent.layoutParams as ConstraintLayout.LayoutParams
            // This is 0.7 of the screen width,
            // truncated toward zero. For example, 1080 gives 756.
            layoutParam.matchConstraintMaxWidth = (ScreenUtils.getScreenWidth()*0.7f).toInt()
        }
    }

    class WaitViewHolder(val binding: ChatItemWaitBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * enableCleanedStyle is applied only here, at creation; a holder keeps whatever colours it got
     * then for as long as it is reused.
     */
    class NewConversationViewHolder(val binding: ChatItemNewConversationBinding, enableCleanedStyle: Boolean = false) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            if (enableCleanedStyle) {
                val context = binding.tvNewConversation.context
                // The colour overrides apply only outside night mode. Otherwise the
                // layout's own colours stay.
                if (!isNightMode(context)) {
                    binding.tvNewConversation.setTextColor(Color.parseColor("#333333"))
                    binding.viewLineStart.setBackgroundColor(Color.parseColor("#33000000"))
                    binding.viewLineEnd.setBackgroundColor(Color.parseColor("#33000000"))
                }
            }
        }
    }

    /**
     * Applies the same 0.7-of-screen width cap as the server-text holder.
     */
    class UserTextViewHolder(val binding: ChatItemUserTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            val layoutParam = binding.tvContent.layoutParams as ConstraintLayout.LayoutParams
            layoutParam.matchConstraintMaxWidth = (ScreenUtils.getScreenWidth()*0.7f).toInt()
        }
    }

    class PhotoViewHolder(val binding: ChatItemPhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the Glide target of this holder's latest photo request, so the next bind can
         * cancel it before the view shows another item.
         */
        var photoTarget: CustomTarget<Bitmap>? = null
    }

    class VideoViewHolder(val binding: ChatItemVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the Glide target of this holder's latest preview request, for the same
         * cancel-on-rebind step as photoTarget.
         */
        var previewTarget: CustomTarget<Bitmap>? = null
    }

    class RetryResponseViewHolder(val binding: ChatItemRetryResponseBinding) :
        RecyclerView.ViewHolder(binding.root)

    class UserAiArtViewHolder(val binding: ChatItemUserAiArtBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ServerAiArtViewHolder(val binding: ChatItemServerAiArtBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ServerAiArtGuideViewHolder(val binding: ChatItemServerAiArtGuideBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return data.size
    }

    // **text** or __text__
    private var boldPattern: Pattern = Pattern.compile("([\\*_]{2})(.*?)\\1", Pattern.MULTILINE)
    // *text* or _text_
    private var italicPattern: Pattern = Pattern.compile("(?<![\\*_])(\\*|_)([^\\*_]+?)\\1", Pattern.MULTILINE)

    /**
     * Each binding is inflated with attachToRoot false, because RecyclerView adds the item view to
     * the parent itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_WAIT -> {
                WaitViewHolder(ChatItemWaitBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            VIEW_TYPE_SERVER_TEXT -> {
                ServerTextViewHolder(ChatItemServerTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            VIEW_TYPE_USER_TEXT -> {
                UserTextViewHolder(ChatItemUserTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            VIEW_TYPE_PHOTO -> {
                PhotoViewHolder(ChatItemPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            VIEW_TYPE_NEW_CONVERSATION -> {
                NewConversationViewHolder(ChatItemNewConversationBinding.inflate(LayoutInflater.from(parent.context), parent, false), enableCleanedStyle)
            }

            VIEW_TYPE_RETRY_RESPONSE -> {
                RetryResponseViewHolder(ChatItemRetryResponseBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            VIEW_TYPE_VIDEO -> {
                VideoViewHolder(ChatItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            VIEW_TYPE_USER_AI_ART -> {
                UserAiArtViewHolder(ChatItemUserAiArtBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            VIEW_TYPE_SERVER_AI_ART -> {
                ServerAiArtViewHolder(ChatItemServerAiArtBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            VIEW_TYPE_SERVER_AI_ART_GUIDE -> {
                ServerAiArtGuideViewHolder(ChatItemServerAiArtGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            else -> {
                ServerTextViewHolder(ChatItemServerTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    /**
     * Starts the animation and shows the view; hideLoading below reverses both steps.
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
     * Styles the text without removing the markers: each span covers the whole match. For example,
     * "**hi**" stays six characters, all bold. Italic spans also get italicColor. If matching or
     * span setting throws, the TextView gets the plain text instead.
     */
    private fun applyMarkdownStyle(text: String, textView: TextView, italicColor: Int) {
        try {
            val spannableString = SpannableStringBuilder(text)
            val boldMatcher = boldPattern.matcher(text)
            while (boldMatcher.find()) {
                val startIndex = boldMatcher.start()
                val endIndex = boldMatcher.end()

                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Runs on the original text after the bold pass. An italic span can overlap a bold
            // one, since both are set on the same builder.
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
                spannableString.setSpan(
                    ForegroundColorSpan(italicColor),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            textView.setText(spannableString)
        } catch (e: Throwable) {
            textView.text = text
        }
    }


    /**
     * Branches on the holder's runtime class. Each branch reads the item at position, and click
     * lambdas capture that item when the row is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        val context = holder.itemView.context
        if (holder is ServerTextViewHolder) {

            val binding = holder.binding

            // Needs at least one message item; an empty list throws here.
            val text = item.messageItems[0].content

            applyMarkdownStyle(text, binding.tvContent, Color.parseColor("#CFCFCF"))

            // Failed items show the resend icon, which calls userResendListener, not the
            // resendListener used by user-text rows.
            binding.ivResend.isVisible = item.state == "fail"
            // Returning true consumes the long press, so it does not also count as a click.
            binding.tvContent.setOnLongClickListener {
                copyMessageListener(item)
                true
            }

            binding.ivResend.setOnClickListener {
                userResendListener(item)
            }
        } else if (holder is UserTextViewHolder) {
            val binding = holder.binding
            // Plain text is set first. Only the "success" branch below replaces it with the
            // markdown-styled version.
            binding.tvContent.text = item.messageItems[0].content
            if (item.state == "fail") {
                // Failed items get this colour and a visible resend icon wired to resendListener.
                // Other states reset to black and hide the icon, because the holder may have last
                // shown a failed item.
                binding.tvContent.setTextColor(Color.parseColor("#C63150"))
                binding.ivResend.isVisible = true
                binding.ivResend.setOnClickListener {
                    resendListener(item)
                }
            } else if (item.state == "success") {
                binding.tvContent.setTextColor(Color.parseColor("#000000"))
                binding.ivResend.isVisible = false
                val text = item.messageItems[0].content
                applyMarkdownStyle(text, binding.tvContent, Color.parseColor("#666666"))
            } else {
                binding.tvContent.setTextColor(Color.parseColor("#000000"))
                binding.ivResend.isVisible = false
            }
            binding.tvContent.setOnLongClickListener {
                copyMessageListener(item)
                true
            }

        } else if (holder is PhotoViewHolder) {
            val binding = holder.binding
            // Passes 16dp in pixels, the same radius that the RoundedCorners transform below bakes
            // into the bitmap.
            binding.ivPhoto.setRadius(
                SizeUtils.dp2px(16f)
            )
            // first() throws if messageItems is empty; the first item's content is used as the
            // image URL.
            val url = item.messageItems.first().content

            binding.ivRetry.isVisible = false
            // Cancels the previous request for this recycled holder, so a late bitmap from an
            // earlier item cannot land on this row.
            holder.photoTarget?.let { Glide.with(binding.ivPhoto).clear(it) }
            holder.photoTarget = null

            // Expired photos skip loading entirely: the spinner is hidden, the destroyed icon is
            // shown and the image is cleared.
            if (item.state == "expire") {
                hideLoading(binding.lottieLoading)
                binding.ivDestroyed.isVisible = true
                binding.ivDestroyed.setImageResource(R.drawable.chat_picture_destroy)
                binding.ivPhoto.setImageBitmap(null)
            } else {
                binding.ivDestroyed.isVisible = false
                binding.ivPhoto.setImageBitmap(null)
                showLoading(binding.lottieLoading)
                // The returned target is kept for the clear step above. CenterCrop runs before
                // RoundedCorners, so the corners are rounded on the cropped bitmap.
                holder.photoTarget = Glide.with(binding.ivPhoto)
                    .asBitmap()
                    .load(url)
                    .apply(
                        RequestOptions()
                            .transform(
                                CenterCrop(),
                                RoundedCorners(
                                    SizeUtils.dp2px(16f)
                                )
                            )
                    )
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning true tells Glide the failure is handled here, so the
                            // target's own failure callback is not run; this branch shows the
                            // retry icon and the fallback image.
                            binding.ivRetry.isVisible = true
                            hideLoading(binding.lottieLoading)
                            binding.ivPhoto.setImageResource(R.drawable.gpt_img_load_fail)
                            return true
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide pass the bitmap on to the CustomTarget
                            // below, which puts it into ivPhoto.
                            hideLoading(binding.lottieLoading)
                            return false
                        }
                    })
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            binding.ivPhoto.setImageBitmap(resource)
                        }
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }

            // "empty" starts a countdown keyed by photoCreateTime and the URL. When it ends, the
            // countdown row is hidden and photoCountEndListener fires. "expire" shows a stopped,
            // blank countdown with the destroyed tip. Other states hide the row and stop the
            // countdown.
            if (item.state == "empty") {
                binding.llCountdown.isVisible = true
                binding.tvCountdownTip.text =
                    binding.tvCountdownTip.context.getString(R.string.photo_will_disappear)
                binding.ivCountdown.isVisible = true
                binding.tvCountdown.start(item.photoCreateTime, url) {
                    binding.llCountdown.isVisible = false
                    photoCountEndListener()
                }
            } else if (item.state == "expire") {
                binding.llCountdown.isVisible = true
                // INVISIBLE keeps the icon's space in the row, unlike isVisible = false, which
                // removes it.
                binding.ivCountdown.visibility = View.INVISIBLE
                binding.tvCountdown.setText("")
                binding.tvCountdownTip.text =
                    binding.tvCountdownTip.context.getString(R.string.photo_expired_and_destroyed)
                binding.tvCountdown.stop()
            } else {
                binding.llCountdown.isVisible = false
                binding.tvCountdown.stop()
            }

            binding.ivPhoto.setOnClickListener {
                // Taps on an expired photo are ignored; the check uses the item captured at bind
                // time.
                if (item.state != "expire") {
                    photoClickListener(item)
                }
            }

            binding.ivRetry.setOnClickListener {
                // Rebinds this row, which runs the photo branch again: the old target is cleared
                // and a fresh Glide request starts. The position is the one captured when the row
                // was bound.
                notifyItemChanged(position)
            }
        } else if (holder is VideoViewHolder) {
            val binding = holder.binding
            binding.ivPreview.setRadius(
                SizeUtils.dp2px(16f)
            )
            // Derives the preview image URL from the video URL, for example ".../clip.mp4" becomes
            // ".../clip_preview.jpg"; every ".mp4" in the string is replaced.
            val url = item.messageItems.first().content.replace(".mp4", "_preview.jpg")

            // In this layout, ivRetry is the retry control. It is hidden before
            // loading and shown only on failure.
            binding.ivRetry.isVisible = false
            // Cancels the previous preview request for this recycled holder before loading a new
            // one.
            holder.previewTarget?.let { Glide.with(binding.ivPreview).clear(it) }
            holder.previewTarget = null

            // Expired videos hide the play icon as well as the spinner, and show the destroyed
            // icon instead.
            if (item.state == "expire") {
                hideLoading(binding.lottieLoading)
                binding.ivDestroyed.isVisible = true
                binding.ivDestroyed.setImageResource(R.drawable.chat_picture_destroy)
                binding.ivPreview.setImageBitmap(null)
                binding.ivPlay.isVisible = false
            } else {
                binding.ivDestroyed.isVisible = false
                binding.ivPreview.setImageBitmap(null)
                // ivPlay shows for every non-expired video, including while the
                // preview is still loading.
                binding.ivPlay.isVisible = true
                showLoading(binding.lottieLoading)
                // Same request chain as the photo branch: crop, round the corners, and report the
                // outcome through the listener below.
                holder.previewTarget = Glide.with(binding.ivPreview)
                    .asBitmap()
                    .load(url)
                    .apply(
                        RequestOptions()
                            .transform(
                                CenterCrop(),
                                RoundedCorners(
                                    SizeUtils.dp2px(16f)
                                )
                            )
                    )
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning true marks the failure as handled, so the retry icon and
                            // fallback image set here are what the user sees.
                            binding.ivRetry.isVisible = true
                            hideLoading(binding.lottieLoading)
                            binding.ivPreview.setImageResource(R.drawable.gpt_img_load_fail)
                            return true
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            hideLoading(binding.lottieLoading)
                            return false
                        }
                    })
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            binding.ivPreview.setImageBitmap(resource)
                        }
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }

            // The countdown gets the derived preview URL, not the video URL. When it ends, it
            // calls the same photoCountEndListener as photo rows.
            if (item.state == "empty") {
                binding.llCountdown.isVisible = true
                binding.tvCountdownTip.text =
                    binding.tvCountdownTip.context.getString(R.string.video_will_disappear)
                binding.ivCountdown.isVisible = true
                binding.tvCountdown.start(item.photoCreateTime, url) {
                    binding.llCountdown.isVisible = false
                    photoCountEndListener()
                }
            } else if (item.state == "expire") {
                binding.llCountdown.isVisible = true
                binding.ivCountdown.visibility = View.INVISIBLE
                binding.tvCountdown.setText("")
                binding.tvCountdownTip.text =
                    binding.tvCountdownTip.context.getString(R.string.video_expired_and_destroyed)
                binding.tvCountdown.stop()
            } else {
                binding.llCountdown.isVisible = false
                binding.tvCountdown.stop()
            }
            binding.ivPreview.setOnClickListener {
                // Taps on an expired video are ignored.
                if (item.state != "expire") {
                    videoClickListener(item)
                }
            }

            binding.ivRetry.setOnClickListener {
                // Rebinds this row to retry the preview load, as in the photo branch.
                notifyItemChanged(position)
            }
        } else if (holder is RetryResponseViewHolder) {
            val binding = holder.binding
            // getOrNull makes the first row (position 0) see null here, which takes the 10dp
            // branch below.
            val lastMessage = data.getOrNull(position - 1)
            (binding.llActions.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The margin drops to 0 only when the previous message passes this check and its
                // state is not "success". Every other case gets 10f through
                // SizeUtils.dp2px.
                topMargin = if (lastMessage != null && lastMessage.from == "user") {
                    if (lastMessage.state == "success") {
                        SizeUtils.dp2px(10f)
                    } else {
                        0
                    }
                } else {
                    SizeUtils.dp2px(10f)
                }
            }.let {
                // Assigning the params back makes the view request a new layout, so the margin
                // change takes effect.
                binding.llActions.layoutParams = it
            }
            binding.tvRetry.setOnClickListener {
                retryResponseListener(item)
            }

            binding.tvEdit.setOnClickListener {
                editResponseListener(item)
            }
        } else if (holder is UserAiArtViewHolder) {
            val binding = holder.binding
            val messageItem = item.messageItems.first()

            // The same span objects are reused for the prompt and the ratio strings; each string
            // gets its own span entries.
            val whiteColorSpan = ForegroundColorSpan(context.resources.getColor(R.color.white))
            val boldStyleSpan = StyleSpan(Typeface.BOLD)
            val promptPrefix = context.getString(R.string.prompt_value)
            val fullPromptText = "$promptPrefix ${messageItem.content}"
            val promptSpannable = SpannableString(fullPromptText)
            // The text always begins with promptPrefix, so indexOf returns 0 and the spans cover
            // exactly the prefix. For example, a 7-character prefix gives spans over 0..7.
            val promptStart = fullPromptText.indexOf(promptPrefix)
            if (promptStart != -1) {
                promptSpannable.setSpan(whiteColorSpan, promptStart, promptStart + promptPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                promptSpannable.setSpan(boldStyleSpan, promptStart, promptStart + promptPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            binding.tvPrompt.text = promptSpannable

            val aspectRatioPrefix = context.getString(R.string.aspect_ratio_value)
            // Builds "prefix ratio" the same way as the prompt, styling only the prefix.
            val fullAspectRatioText = "$aspectRatioPrefix ${messageItem.ratio}"
            val aspectRatioSpannable = SpannableString(fullAspectRatioText)
            val aspectRatioStart = fullAspectRatioText.indexOf(aspectRatioPrefix)
            if (aspectRatioStart != -1) {
                aspectRatioSpannable.setSpan(whiteColorSpan, aspectRatioStart, aspectRatioStart + aspectRatioPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                aspectRatioSpannable.setSpan(boldStyleSpan, aspectRatioStart, aspectRatioStart + aspectRatioPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            binding.tvRatio.text = aspectRatioSpannable
        } else if (holder is ServerAiArtViewHolder) {
            val binding = holder.binding
            val messageItem = item.messageItems.first()

            val boldStyleSpan = StyleSpan(Typeface.BOLD)
            // Same layout of spans as the user AI-art row, but the prefix is grey instead of
            // white.
            val grayColorSpan = ForegroundColorSpan(context.resources.getColor(R.color.color_737C85))
            val promptPrefix = context.getString(R.string.prompt_value)
            val fullPromptText = "$promptPrefix ${messageItem.content}"
            val promptSpannable = SpannableString(fullPromptText)
            val promptStart = fullPromptText.indexOf(promptPrefix)
            if (promptStart != -1) {
                promptSpannable.setSpan(grayColorSpan, promptStart, promptStart + promptPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                promptSpannable.setSpan(boldStyleSpan, promptStart, promptStart + promptPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            binding.tvPrompt.text = promptSpannable

            val aspectRatioPrefix = context.getString(R.string.aspect_ratio_value)
            val fullAspectRatioText = "$aspectRatioPrefix ${messageItem.ratio}"
            val aspectRatioSpannable = SpannableString(fullAspectRatioText)
            val aspectRatioStart = fullAspectRatioText.indexOf(aspectRatioPrefix)
            if (aspectRatioStart != -1) {
                aspectRatioSpannable.setSpan(grayColorSpan, aspectRatioStart, aspectRatioStart + aspectRatioPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                aspectRatioSpannable.setSpan(boldStyleSpan, aspectRatioStart, aspectRatioStart + aspectRatioPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            binding.tvRatio.text = aspectRatioSpannable

            binding.tvResend.isVisible = false
            // No image URL yet: the picture is still being generated or generation failed
            if (messageItem.url.isNullOrBlank()) {
                // Cancels any load still running into ivImage and blanks it, so a recycled holder
                // does not keep an earlier item's picture.
                Glide.with(holder.itemView).clear(binding.ivImage)
                binding.ivImage.setImageResource(0)
                binding.ivDownload.isVisible = false
                binding.ivPreviewIcon.isVisible = false
                binding.tvDownload.isVisible = false
                if (item.state != "fail") {
                    binding.tvProgress.isVisible = true
                    binding.progressGenerating.isVisible = true
                    binding.lottieGenerating.isVisible = true
                } else {
                    binding.tvProgress.isVisible = false
                    binding.progressGenerating.isVisible = false
                    binding.lottieGenerating.isVisible = false
                    binding.tvResend.isVisible = true
                    binding.tvResend.setOnClickListener {
                        resendListener(item)
                    }
                }
                // extra is read as a percentage. For example, "45" sets progress to 45 and the
                // label to the generating string followed by "45%". Text that does not parse sets
                // the bar to 0.
                binding.progressGenerating.progress = item.extra?.toIntOrNull() ?: 0
                binding.tvProgress.text = context.resources.getString(R.string.ai_image_generating) + item.extra + "%"
                // Empty listeners replace the preview and download handlers a recycled holder may
                // still carry from a finished image.
                binding.ivImage.setOnClickListener {
                }
                binding.ivDownload.setOnClickListener {
                }
            } else {
                // A URL is present, so generation is done: the image loads, the download and
                // preview controls show, and the progress widgets hide.
                Glide.with(holder.itemView)
                    .load(messageItem.url)
                    .into(binding.ivImage)
                binding.ivDownload.isVisible = true
                binding.ivPreviewIcon.isVisible = true
                binding.tvDownload.isVisible = true
                binding.tvProgress.isVisible = false
                binding.progressGenerating.isVisible = false
                binding.lottieGenerating.isVisible = false
                binding.ivImage.setOnClickListener {
                    // orEmpty passes "" if url turns null after this bind; the blank check above
                    // ran only at bind time.
                    previewListener?.invoke(messageItem.url.orEmpty())
                }
                binding.ivDownload.setOnClickListener {
                    downloadListener?.invoke(messageItem.url.orEmpty())
                }
            }
        } else if (holder is ServerAiArtGuideViewHolder) {
            val binding = holder.binding
            val messageItem = item.messageItems.first()
            // Loads the example picture from the first message item's url.
            Glide.with(holder.itemView)
                .load(messageItem.url)
                .into(binding.ivExample)

            val boldStyleSpan = StyleSpan(Typeface.BOLD)
            val promptPrefix = context.getString(R.string.prompt_value)
            // The guide row shows a fixed example prompt and a fixed 1:1 ratio, not values from
            // the item, and styles only their prefixes in bold.
            val fullPromptText = "$promptPrefix 1girl, 20 years old, with black hair, smile, delicate and beautiful, thin waist,  indoors"
            val promptSpannable = SpannableString(fullPromptText)
            val promptStart = fullPromptText.indexOf(promptPrefix)
            if (promptStart != -1) {
                promptSpannable.setSpan(boldStyleSpan, promptStart, promptStart + promptPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            binding.tvPrompt.text = promptSpannable

            val aspectRatioPrefix = context.getString(R.string.aspect_ratio_value)
            val fullAspectRatioText = "$aspectRatioPrefix 1:1"
            val aspectRatioSpannable = SpannableString(fullAspectRatioText)
            val aspectRatioStart = fullAspectRatioText.indexOf(aspectRatioPrefix)
            if (aspectRatioStart != -1) {
                aspectRatioSpannable.setSpan(boldStyleSpan, aspectRatioStart, aspectRatioStart + aspectRatioPrefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            binding.tvRatio.text = aspectRatioSpannable

            // The "try" action invokes artGuideListener if one is set.
            binding.tvTry.setOnClickListener {
                artGuideListener?.invoke()
            }

        }
    }
}

/**
 * Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES, so an undefined
 * night mode counts as day. It is private to this file and used only by the new-conversation
 * holder.
 */
private fun isNightMode(context: android.content.Context): Boolean =
    (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
        android.content.res.Configuration.UI_MODE_NIGHT_YES
