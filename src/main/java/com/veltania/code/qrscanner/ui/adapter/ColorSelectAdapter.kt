package com.veltania.code.qrscanner.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemColorSelectBinding

/**
 * The colours of the theme popup: each cell shows its colour, the selected one its check mark.
 * A tap selects the cell and hands its item to the click listener.
 */
class ColorSelectAdapter(private val items: List<ColorItem>) :
    RecyclerView.Adapter<ColorSelectAdapter.ColorViewHolder>() {

    // skinFile is the skin package in assets/skins, null for the default colours
    data class ColorItem(val name: String, val color: String, val skinFile: String?)

    var selectedPosition = 0

    private var onItemClick: ((ColorItem) -> Unit)? = null

    fun setOnItemClickListener(listener: (ColorItem) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        return ColorViewHolder(ItemColorSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val item = items[position]
        holder.binding.root.setBackgroundColor(Color.parseColor(item.color))
        holder.binding.ivSelect.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener {
            val previous = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            onItemClick?.invoke(item)
        }
    }

    override fun getItemCount(): Int = items.size

    class ColorViewHolder(val binding: ItemColorSelectBinding) : RecyclerView.ViewHolder(binding.root)
}
