/*
 * Shows a copied list of SuggestMessage items, and submitList replaces the list and redraws every
 * row. Each row takes the message at the item's index, falling back to the first message and then
 * to an empty string. A tap hands that same text to the listener set with setOnItemClick, which
 * does nothing until it is set.
 */
package com.bribeza.chat.conversation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.chat.data.response.SuggestMessage
import com.bribeza.chat.databinding.ChatItemQaSuggestionBinding

/** The recommended messages above the input: each row shows the message at its index and sends it when tapped. */
class RecommendMessageAdapter : RecyclerView.Adapter<RecommendMessageAdapter.ViewHolder>() {
    private val items = ArrayList<SuggestMessage>()
    private var onItemClick: (String) -> Unit = {}

    fun setOnItemClick(listener: (String) -> Unit) {
        onItemClick = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<SuggestMessage>) {
        items.clear()
        // The list is copied, so later changes to the caller's list show only after the next
        // submitList.
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ChatItemQaSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Example: messages [a, b] with index 5 shows a; an empty messages list shows an empty
        // row.
        val text = items[position].let { it.messages.getOrNull(it.index) ?: it.messages.firstOrNull() ?: "" }
        holder.binding.tvQuestion.text = text
        holder.itemView.setOnClickListener { onItemClick(text) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: ChatItemQaSuggestionBinding) : RecyclerView.ViewHolder(binding.root)
}
