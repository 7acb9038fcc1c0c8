/*
 * Lists aspect-ratio items as selectable rows and tracks one selected index. replaceItems swaps
 * the whole list without touching the index. selectItem moves the index to the first item whose
 * radio text matches. A row click moves the index and reports the item through onItemSelected.
 * Each bind colors the icon white when its row is selected and color_677179 otherwise, and picks
 * the icon drawable from the radio text.
 */
package com.bribeza.chat.conversation.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.chat.data.response.RatioItem
import com.bribeza.chat.databinding.ChatItemRatioBinding
import com.veltania.qr.code.scanner.reader.R

internal class RatioAdapter : RecyclerView.Adapter<RatioAdapter.ViewHolder>() {

    private val items = mutableListOf<RatioItem>()
    /**
     * Starts at 0, so the first row shows as selected until selectItem or a click moves the index;
     * replaceItems leaves it unchanged.
     */
    private var selectedPosition = 0
    var onItemSelected: ((RatioItem) -> Unit)? = null

    /**
     * Returns a copy, so callers cannot change the adapter's own list through it.
     */
    val currentItems: List<RatioItem>
        get() = items.toList()

    fun replaceItems(data: List<RatioItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Matches only by the radio string. With items 1:1, 3:2 and 16:9, an item whose radio is 16:9
     * selects index 2, and one whose radio is 4:3 falls back to index 0.
     */
    fun selectItem(item: RatioItem) {
        val position = items.indexOfFirst { it.radio == item.radio }
        selectedPosition = if (position == -1) 0 else position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ChatItemRatioBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val isSelected = position == selectedPosition

        binding.root.isSelected = isSelected
        binding.name.isSelected = isSelected
        // Only the previous and new rows are refreshed. onItemSelected fires on every click, even
        // on the row that is already selected.
        binding.root.setOnClickListener {
            val previousPosition = selectedPosition
            if (previousPosition != position) {
                selectedPosition = position
                // -1 is passed as the change payload
                notifyItemChanged(previousPosition, -1)
                notifyItemChanged(selectedPosition, -1)
            }
            onItemSelected?.invoke(item)
        }

        binding.name.text = item.radio
        if (isSelected) {
            binding.icon.setColorFilter(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.white
                )
            )
        } else {
            binding.icon.setColorFilter(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_677179
                )
            )
        }
        // Any radio text other than the four listed here, 1:1 included, gets the 1x1 icon.
        val iconRes = when (item.radio) {
            "2:3" -> R.drawable.qr_ic_size_2x3
            "3:2" -> R.drawable.qr_ic_size_3x2
            "16:9" -> R.drawable.qr_ic_size_16x9
            "9:16" -> R.drawable.qr_ic_size_9x16
            else -> R.drawable.qr_ic_size_1x1
        }
        binding.icon.setImageResource(iconRes)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(
        val binding: ChatItemRatioBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
