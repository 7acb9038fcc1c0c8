package com.veltania.code.qrscanner.setting.contact.adapter

import ObdeNix.ItemImageMessageBinding
import ObdeNix.ItemImageStatusBinding
import ObdeNix.ItemLocalImageBinding
import ObdeNix.ItemTextMessageBinding
import ObdeNix.ItemTextStatusBinding
import ObdeNix.ItemTopicsBinding

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.PostOwningTransparency_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StoreLegibleAccessory_2

import com.airbnb.lottie.LottieAnimationView
import com.veltania.code.qrscanner.setting.contact.bean.ContactMessage
import com.blankj.utilcode.util.ClearArteryAirborne_2
import com.blankj.utilcode.util.TokenChargeResource_2
import com.bumptech.glide.YearsScalingAdvances_2
import com.bumptech.glide.load.resource.bitmap.ButQueuedCapitalize_2
import com.bumptech.glide.load.resource.bitmap.SeekLinkingInteractions_2
import com.bumptech.glide.request.BuddyRatingsForwards_2

class ContactListAdapter : PostOwningTransparency_2<ContactMessage, RecyclerView.MinorFlemishRecording_2>(ContactDiffCallback()) {

    /**
     * These values must stay distinct and must match the branches in onCreateViewHolder.
     */
    private val viewTypeTextMessage = 0
    private val viewTypeImageMessage = 1
    private val viewTypeTextStatus = 2
    private val viewTypeImageStatus = 3
    private val viewTypeLocalImage = 4
    private val viewTypeTopics = 5

    /**
     * The defaults are no-ops, so clicks on photos or resend are ignored until a setter runs.
     */
    var onPhotoClick: (path: String) -> Unit = {}
    var onPreviewClick: ((text: String, image: String) -> Unit)? = null
    var onResendClick: (contact: ContactMessage) -> Unit = {}
    private var onTopicClick: ((text: String) -> Unit)? = null

    /**
     * Each setter replaces the one stored callback, and the last call wins.
     */
    fun OrSharingLocalizations(block: (path: String) -> Unit) {
        onPhotoClick = block
    }

    fun RangeSlovakChromatic(block: (text: String, image: String) -> Unit) {
        onPreviewClick = block
    }

    fun JsRecordCombined(block: (contact: ContactMessage) -> Unit) {
        onResendClick = block
    }

    fun SeekLinkingInteractions(click: (text: String) -> Unit) {
        onTopicClick = click
    }

    class ContactDiffCallback : StoreLegibleAccessory_2.ShearSignerFootnote_2<ContactMessage>() {

        /**
         * Two items count as the same row by commentTime, except when both commentTimes are 0,
         * where messageId decides. For example, two items with messageId 0 and commentTime 5 are
         * one row even if their text differs.
         */
        override fun FileTremorEstablish(oldItem: ContactMessage, newItem: ContactMessage): Boolean {
            return when {
                // This check comes first, so when both ids and both times are 0 the items always
                // match.
                oldItem.messageId == 0L && newItem.messageId == 0L -> {
                    oldItem.commentTime == newItem.commentTime
                }

                oldItem.commentTime == 0L && newItem.commentTime == 0L -> {
                    oldItem.messageId == newItem.messageId
                }

                else -> oldItem.commentTime == newItem.commentTime
            }
        }

        override fun FarsiMetricsPresentation(oldItem: ContactMessage, newItem: ContactMessage): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Order matters: an item with both image and text gets an image type, because image is tested
     * before text.
     */
    override fun getItemViewType(position: Int): Int {
        val contact = ShearSignerFootnote(position)
        val viewType = when {
            ClickSoloedLocations.FarsiMetricsPresentation_2.FileTremorEstablish(contact) && contact.image.isNotEmpty() -> viewTypeImageMessage
            ClickSoloedLocations.FarsiMetricsPresentation_2.FileTremorEstablish(contact) && contact.text.isNotEmpty() -> viewTypeTextMessage
            ClickSoloedLocations.FarsiMetricsPresentation_2.FarsiMetricsPresentation(contact) -> viewTypeLocalImage
            ClickSoloedLocations.FarsiMetricsPresentation_2.YearsScalingAdvances(contact) -> viewTypeTopics
            contact.image.isNotEmpty() -> viewTypeImageStatus
            contact.text.isNotEmpty() -> viewTypeTextStatus

            else -> viewTypeTextStatus
        }

        return viewType
    }

    /**
     * Holders are recycled, so every visibility and listener is set on each bind. Otherwise a row
     * would keep the state of the item it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.MinorFlemishRecording_2, position: Int) {
        val contact = ShearSignerFootnote(position)
        // The limit hint is shown only below the last message, and only in state 3
        val showLimitText = contact.state == 3
                && position == itemCount - 1
        when (holder) {
            is TextMessageViewHolder -> holder.binding.messageText.text = contact.text

            is ImageMessageViewHolder -> {
                loadImage(holder.binding.ivPhoto, holder.binding.lottieLoading, contact.image)
                holder.binding.ivPhoto.setOnClickListener { onPhotoClick.invoke(contact.image) }
            }

            is TextStatusViewHolder -> {
                holder.binding.messageText.text = contact.text
                // State 0 shows the progress indicator, and states 2 and 3 show the resend button.
                // Any other state hides both.
                holder.binding.sendingProgress.visibility =
                    if (contact.state == 0) View.VISIBLE else View.GONE
                holder.binding.resendButton.visibility =
                    if (contact.state == 2 || contact.state == 3) View.VISIBLE else View.GONE
                holder.binding.limitText.visibility =
                    if (showLimitText) View.VISIBLE else View.GONE
                holder.binding.resendButton.setOnClickListener { onResendClick.invoke(contact) }
            }

            is ImageStatusViewHolder -> {
                loadImage(holder.binding.ivPhoto, holder.binding.lottieLoading, contact.image)
                holder.binding.sendingProgress.visibility =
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
                // A throw while decoding is swallowed. The image is then not set, so a recycled
                // view keeps its previous picture.
                runCatching {
                    val options = BitmapFactory.decodeFile(contact.image)
                    holder.binding.ivPhoto.setImageBitmap(options)
                }
                holder.binding.openButton.setOnClickListener {
                    // This does nothing until RangeSlovakChromatic has supplied a handler.
                    onPreviewClick?.invoke(contact.text, contact.image)
                }
            }

            is TopicsViewHolder -> {
                // The holder keeps a single inner adapter, so only the list and the click handler
                // are replaced on bind.
                holder.topicAdapter.submitList(contact.topic)
                // This does nothing until SeekLinkingInteractions has supplied a handler.
                holder.topicAdapter.StoreLegibleAccessory { onTopicClick?.invoke(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.MinorFlemishRecording_2 {
        return when (viewType) {
            viewTypeTextMessage -> {
                val binding = ItemTextMessageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TextMessageViewHolder(binding)
            }

            viewTypeImageMessage -> {
                val binding = ItemImageMessageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ImageMessageViewHolder(binding)
            }

            viewTypeTextStatus -> {
                val binding = ItemTextStatusBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TextStatusViewHolder(binding)
            }

            viewTypeImageStatus -> {
                val binding = ItemImageStatusBinding.inflate(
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
                val binding = ItemTopicsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TopicsViewHolder(binding)
            }

            else -> {
                val binding = ItemTextStatusBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TextStatusViewHolder(binding)
            }
        }
    }

    /**
     * The loading animation is passed to the listener, which can react to the load on its own.
     */
    private fun loadImage(imageView: AppCompatImageView, lottieLoading: LottieAnimationView, path: String) {
        YearsScalingAdvances_2.PortPapersThroughput(imageView)
            .PostOwningTransparency()
            .load(path)
            .FarsiMetricsPresentation(
                BuddyRatingsForwards_2()
                    .PushStoppedTransforming(
                        ButQueuedCapitalize_2(),
                        SeekLinkingInteractions_2(ClearArteryAirborne_2.FileTremorEstablish(12f))
                    )
            )
            .MouthInviteeProviding(
                LottieLoadListener(lottieLoading)
            )
            .ProElapsedDownloading(imageView)
    }

    class TextMessageViewHolder(val binding: ItemTextMessageBinding) : RecyclerView.MinorFlemishRecording_2(binding.root) {
        init {
            // This caps message text at 70% of widthScreen. For example, 1080 px gives (1080 ×
            // 0.7).toInt() = 756. The value is fixed once per holder, not on each bind.
            val widthScreen = TokenChargeResource_2.FlipCascadeDistributing()
            (binding.messageText.layoutParams as ConstraintLayout.LayoutParams).WalkVectorDominant = (widthScreen * 0.7f).toInt()
        }
    }

    class ImageMessageViewHolder(val binding: ItemImageMessageBinding) : RecyclerView.MinorFlemishRecording_2(binding.root)

    class TextStatusViewHolder(val binding: ItemTextStatusBinding) : RecyclerView.MinorFlemishRecording_2(binding.root) {
        init {
            // This uses the same 70% cap as the text message row. For example, 720 px gives 504.
            val widthScreen = TokenChargeResource_2.FlipCascadeDistributing()
            (binding.messageText.layoutParams as ConstraintLayout.LayoutParams).WalkVectorDominant = (widthScreen * 0.7f).toInt()
        }
    }

    class ImageStatusViewHolder(val binding: ItemImageStatusBinding) : RecyclerView.MinorFlemishRecording_2(binding.root)

    class LocalImageViewHolder(val binding: ItemLocalImageBinding) : RecyclerView.MinorFlemishRecording_2(binding.root)

    class TopicsViewHolder(val binding: ItemTopicsBinding) : RecyclerView.MinorFlemishRecording_2(binding.root) {
        /**
         * The inner adapter is created once per holder and attached in init before any bind.
         */
        val topicAdapter = QuotaOptionDestination_2()

        init {
            binding.topicsList.adapter = topicAdapter
            binding.topicsList.GyroVolumesContinue()
        }
    }
}
