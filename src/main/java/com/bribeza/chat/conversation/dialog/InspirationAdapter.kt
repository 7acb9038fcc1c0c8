/*
 * Holds a copy of the submitted AiArtInspiration list and the id of the selected item. Because
 * selection is kept by id, it survives a new list that contains the same id. Each bind loads the
 * item's image with Glide and marks the row selected when its id matches. A tap first selects the
 * item, redrawing every row, then passes it to the click listener.
 */
package com.bribeza.chat.conversation.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.chat.data.response.AiArtInspiration
import com.bribeza.chat.databinding.ChatItemInspirationBinding
import com.bumptech.glide.Glide

/** The picture ideas of the prompt dialog: a tap marks one and hands it on; onReady runs each time a list arrives. */
class InspirationAdapter : RecyclerView.Adapter<InspirationAdapter.ViewHolder>() {
    private val items = ArrayList<AiArtInspiration>()
    private var selectedId: String? = null
    private var onItemClick: (AiArtInspiration) -> Unit = {}
    private var onReady: () -> Unit = {}

    fun setOnItemClick(listener: (AiArtInspiration) -> Unit) {
        onItemClick = listener
    }

    fun setOnReady(listener: () -> Unit) {
        onReady = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<AiArtInspiration>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
        // onReady runs right after the redraw is requested, before rows are bound, and also for an
        // empty list.
        onReady()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun select(item: AiArtInspiration) {
        selectedId = item.id
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ChatItemInspirationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.isSelected = item.id == selectedId
        holder.binding.prompt.text = item.prompt
        // Glide.with the view ties the load to that view, and into replaces any earlier load on
        // the recycled view.
        Glide.with(holder.binding.image).load(item.image).into(holder.binding.image)
        holder.itemView.setOnClickListener {
            select(item)
            onItemClick(item)
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: ChatItemInspirationBinding) : RecyclerView.ViewHolder(binding.root)
}
