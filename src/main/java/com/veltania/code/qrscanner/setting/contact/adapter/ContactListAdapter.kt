/*
 * A RecyclerView list adapter that shows a contact or feedback conversation. For each
 * ContactMessage, getItemViewType picks one of six row layouts from its messageType, image and
 * text. onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it and wires
 * its clicks to callbacks that the caller supplies through the setters. The rows on the user's
 * side also show a loading bar, a resend button or a limit hint, depending on the message's state.
 * When a new list is submitted, ContactDiffCallback decides which rows are the same item, matching
 * them by commentTime or messageId.
 */
package com.veltania.code.qrscanner.setting.contact.adapter

import databinding.FeedbackUserMessageBinding
import databinding.ItemFeedbackServerMessageBinding
import databinding.ItemLocalImageBinding
import databinding.ItemContactusTopicBinding
import databinding.ItemFeedbackServerPhotoBinding
import databinding.ItemFeedbackUserPhotoBinding

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.veltania.code.qrscanner.setting.contact.bean.ContactMessage
import com.veltania.code.qrscanner.setting.contact.bean.ContactTopic
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class ContactListAdapter : ListAdapter<ContactMessage, RecyclerView.ViewHolder>(ContactDiffCallback()) {

    /**
     * These six view-type ids only need to be distinct. getItemViewType returns one of them for
     * each item, and onCreateViewHolder maps each one back to a binding and holder.
     */
    private val viewTypeTextMessage = 0
    private val viewTypeImageMessage = 1
    private val viewTypeTextStatus = 2
    private val viewTypeImageStatus = 3
    private val viewTypeLocalImage = 4
    private val viewTypeTopics = 5

    /**
     * The public callbacks default to no-op lambdas, so bind code can invoke them without a null
     * check. The preview and topic callbacks are nullable and are skipped while unset. Each click
     * lambda reads the property when the click happens, so a handler set after binding still takes
     * effect.
     */
    var onPhotoClick: (path: String) -> Unit = {}
    var onPreviewClick: ((text: String, image: String) -> Unit)? = null
    var onResendClick: (contact: ContactMessage) -> Unit = {}
    private var onTopicClick: ((text: String) -> Unit)? = null

    fun setPhotoClickListener(block: (path: String) -> Unit) {
        onPhotoClick = block
    }

    fun setPreviewClickListener(block: (text: String, image: String) -> Unit) {
        onPreviewClick = block
    }

    fun setResendClickListener(block: (contact: ContactMessage) -> Unit) {
        onResendClick = block
    }

    fun setTopicClickListener(click: (text: String) -> Unit) {
        onTopicClick = click
    }

    class ContactDiffCallback : DiffUtil.ItemCallback<ContactMessage>() {

        /**
         * When both messageIds are 0, rows match on commentTime. When both commentTimes are 0,
         * they match on messageId. Otherwise they match on commentTime. For example, ids 5 and 5
         * with times 0 and 0 are the same row, but ids 5 and 5 with times 1000 and 2000 are not,
         * because of the last branch. When all four values are 0, the first branch wins, so the
         * two items count as the same.
         */
        override fun areItemsTheSame(oldItem: ContactMessage, newItem: ContactMessage): Boolean {
            return when {
                oldItem.messageId == 0L && newItem.messageId == 0L -> {
                    oldItem.commentTime == newItem.commentTime
                }

                oldItem.commentTime == 0L && newItem.commentTime == 0L -> {
                    oldItem.messageId == newItem.messageId
                }

                else -> oldItem.commentTime == newItem.commentTime
            }
        }

        /**
         * The result depends on ContactMessage's equals. When it returns false, DiffUtil has the
         * row rebound.
         */
        override fun areContentsTheSame(oldItem: ContactMessage, newItem: ContactMessage): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The order of the branches matters. An assistant message that has both an image and text
     * becomes an image row, and its text is not shown. A non-assistant item with an image becomes
     * an image status row. An item with neither image nor text falls through to a text status row.
     */
    override fun getItemViewType(position: Int): Int {
        val contact = getItem(position)
        val viewType = when {
            contact.messageType == "assistant" && contact.image.isNotEmpty() -> viewTypeImageMessage
            contact.messageType == "assistant" && contact.text.isNotEmpty() -> viewTypeTextMessage
            contact.messageType == "code_message" -> viewTypeLocalImage
            contact.messageType == "topic" -> viewTypeTopics
            contact.image.isNotEmpty() -> viewTypeImageStatus
            contact.text.isNotEmpty() -> viewTypeTextStatus

            else -> viewTypeTextStatus
        }

        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A state of 3 on a row that is not last shows the resend button without the hint.
        val contact = getItem(position)
        // The limit hint is shown only below the last message, and only in state 3
        val showLimitText = contact.state == 3
                && position == itemCount - 1
        // Every visibility is set both ways on each bind because holders are recycled. Without the
        // GONE branches, a reused row would keep the loading bar or button of the message it
        // showed before.
        when (holder) {
            is TextMessageViewHolder -> holder.binding.tvMessage.text = contact.text

            is ImageMessageViewHolder -> {
                loadImage(holder.binding.ivPhoto, holder.binding.lottieLoading, contact.image)
                holder.binding.ivPhoto.setOnClickListener { onPhotoClick.invoke(contact.image) }
            }

            is TextStatusViewHolder -> {
                holder.binding.tvMessage.text = contact.text
                // State 0 shows the loading bar, and states 2 and 3 show the resend button. Any
                // other state, such as 1, shows neither.
                holder.binding.loadingBar.visibility =
                    if (contact.state == 0) View.VISIBLE else View.GONE
                holder.binding.resendButton.visibility =
                    if (contact.state == 2 || contact.state == 3) View.VISIBLE else View.GONE
                holder.binding.limitText.visibility =
                    if (showLimitText) View.VISIBLE else View.GONE
                // The listener is set again on each bind so that a click passes the contact now
                // bound, not the one this recycled holder first showed.
                holder.binding.resendButton.setOnClickListener { onResendClick.invoke(contact) }
            }

            is ImageStatusViewHolder -> {
                loadImage(holder.binding.ivPhoto, holder.binding.lottieLoading, contact.image)
                holder.binding.loadingBar.visibility =
                    if (contact.state == 0) View.VISIBLE else View.GONE
                holder.binding.resendButton.visibility =
                    if (contact.state == 2 || contact.state == 3) View.VISIBLE else View.GONE
                holder.binding.limitText.visibility =
                    if (showLimitText) View.VISIBLE else View.GONE
                holder.binding.resendButton.setOnClickListener { onResendClick.invoke(contact) }
                holder.binding.ivPhoto.setOnClickListener { onPhotoClick.invoke(contact.image) }
            }

            is LocalImageViewHolder -> {
                holder.binding.messageText.text = contact.text
                // Any exception thrown while decoding or setting the bitmap is swallowed, so a
                // failure here never stops the bind. BitmapFactory.decodeFile returns null for a
                // file it cannot decode, and that null is passed on to the image view.
                runCatching {
                    val options = BitmapFactory.decodeFile(contact.image)
                    holder.binding.ivPhoto.setImageBitmap(options)
                }
                holder.binding.openButton.setOnClickListener {
                    // This does nothing until setPreviewClickListener has supplied a handler.
                    onPreviewClick?.invoke(contact.text, contact.image)
                }
            }

            is TopicsViewHolder -> {
                // Each topic string is wrapped in a ContactTopic with an empty second argument.
                // The nested adapter's callback receives the ContactTopic, and only its title is
                // forwarded.
                holder.topicAdapter.submitList(contact.topic.map { ContactTopic(it, "") })
                // This does nothing until setTopicClickListener has supplied a handler.
                holder.topicAdapter.onTopicClick = { _, topic -> onTopicClick?.invoke(topic.title) }
            }
        }
    }

    /**
     * Each of the six view-type ids has its own branch, and any other value falls back to a text
     * status row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeTextMessage -> {
                val binding = ItemFeedbackServerMessageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TextMessageViewHolder(binding)
            }

            viewTypeImageMessage -> {
                val binding = ItemFeedbackServerPhotoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ImageMessageViewHolder(binding)
            }

            viewTypeTextStatus -> {
                val binding = FeedbackUserMessageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TextStatusViewHolder(binding)
            }

            viewTypeImageStatus -> {
                val binding = ItemFeedbackUserPhotoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ImageStatusViewHolder(binding)
            }

            viewTypeLocalImage -> {
                val binding = ItemLocalImageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LocalImageViewHolder(binding)
            }

            viewTypeTopics -> {
                val binding = ItemContactusTopicBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TopicsViewHolder(binding)
            }

            else -> {
                val binding = FeedbackUserMessageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TextStatusViewHolder(binding)
            }
        }
    }

    /**
     * Glide ties the request to the view, so loading into a recycled view replaces its earlier
     * request. CenterCrop runs before RoundedCorners, so the 12 dp radius, converted to pixels,
     * applies to the cropped bounds.
     */
    private fun loadImage(imageView: AppCompatImageView, lottieLoading: LottieAnimationView, path: String) {
        Glide.with(imageView)
            .asDrawable()
            .load(path)
            .apply(
                RequestOptions()
                    .transform(
                        CenterCrop(),
                        RoundedCorners(SizeUtils.dp2px(12f))
                    )
            )
            .listener(
                LottieLoadListener(lottieLoading)
            )
            .into(imageView)
    }

    /**
     * The message is capped at 70 percent of the screen width, so a 1080 px screen gives a limit
     * of 756 px. The limit is computed once, when the holder is created. The cast requires
     * tvMessage to sit inside a ConstraintLayout; otherwise it throws a ClassCastException.
     */
    class TextMessageViewHolder(val binding: ItemFeedbackServerMessageBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            val widthScreen = ScreenUtils.getScreenWidth()
            (binding.tvMessage.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxWidth = (widthScreen * 0.7f).toInt()
        }
    }

    class ImageMessageViewHolder(val binding: ItemFeedbackServerPhotoBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The same 70 percent width cap as the assistant text row is applied here, once per holder.
     */
    class TextStatusViewHolder(val binding: FeedbackUserMessageBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            val widthScreen = ScreenUtils.getScreenWidth()
            (binding.tvMessage.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxWidth = (widthScreen * 0.7f).toInt()
        }
    }

    class ImageStatusViewHolder(val binding: ItemFeedbackUserPhotoBinding) : RecyclerView.ViewHolder(binding.root)

    class LocalImageViewHolder(val binding: ItemLocalImageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Each topics holder creates its own nested adapter and LinearLayoutManager once, at creation.
     * A bind then only submits a new list and replaces the click callback.
     */
    class TopicsViewHolder(val binding: ItemContactusTopicBinding) : RecyclerView.ViewHolder(binding.root) {
        val topicAdapter = ContactTopicAdapter()

        init {
            binding.recyclerView.adapter = topicAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        }
    }
}
