/*
 * Supplies rows through submitList and diffs them by title. The owner assigns onTopicClick to
 * react to taps, and the same adapter serves both the quick bar and the in-chat list.
 */
package com.veltania.code.qrscanner.setting.contact.adapter

import databinding.ContactTopicItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.veltania.code.qrscanner.setting.contact.bean.ContactTopic

/**
 * The contact-us quick topics (the bar above the input and the list inside the chat); a tap hands
 * the topic to onTopicClick with its position.
 */
class ContactTopicAdapter : ListAdapter<ContactTopic, ContactTopicAdapter.TopicViewHolder>(TopicDiffCallback()) {

    /**
     * Stays null until the owner assigns it, and taps made before then are ignored.
     */
    var onTopicClick: ((position: Int, topic: ContactTopic) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        return TopicViewHolder(ContactTopicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val topic = getItem(position)
        holder.binding.textView.text = topic.title
        holder.binding.root.setOnClickListener {
            // Reads the holder's position at tap time, because after a diff moves or removes rows
            // the bound position can name another topic. A tap on a row being removed gets
            // NO_POSITION and is dropped.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) onTopicClick?.invoke(current, getItem(current))
        }
    }

    class TopicViewHolder(val binding: ContactTopicItemBinding) : RecyclerView.ViewHolder(binding.root)

    class TopicDiffCallback : DiffUtil.ItemCallback<ContactTopic>() {
        /**
         * Topics are identified by title, so two topics with the same title count as one item for
         * the diff.
         */
        override fun areItemsTheSame(oldItem: ContactTopic, newItem: ContactTopic) = oldItem.title == newItem.title
        override fun areContentsTheSame(oldItem: ContactTopic, newItem: ContactTopic) = oldItem == newItem
    }
}
