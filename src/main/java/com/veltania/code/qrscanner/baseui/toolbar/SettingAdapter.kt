/*
 * Shows a list of ItemLayoutBean rows in a RecyclerView with two row layouts. The bean's
 * layoutType is used directly as the view type: TYPE_ITEM inflates an icon-and-title row, and
 * TYPE_SPECIAL inflates an underlined text row. onBindViewHolder fills the row and sends taps to
 * listener with the row's position. Until attachListener or the listener property is set, taps do
 * nothing.
 */
package com.veltania.code.qrscanner.baseui.toolbar

import databinding.LayoutBtnSettingSpecialBinding
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltania.qr.code.scanner.reader.R

class SettingAdapter(var items: List<ItemLayoutBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    var listener: OnItemClickListener? = null

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_SPECIAL = 1
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.icon_drawer_item_imageView)!!
        val title: TextView = itemView.findViewById(R.id.text_drawer_item_textView)!!
    }

    inner class SpecialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: LayoutBtnSettingSpecialBinding =
            LayoutBtnSettingSpecialBinding.bind(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * layoutType must equal TYPE_ITEM or TYPE_SPECIAL. Any other value, such as 2, reaches the
     * else branch in onCreateViewHolder and throws.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].layoutType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // With icon -1, setImageResource is skipped, so a reused holder keeps the image from
            // its previous binding.
            if (items[position].icon != -1) holder.icon.setImageResource(items[position].icon)
            holder.title.setText(items[position].title)
        }
        if (holder is SpecialViewHolder) {
            holder.binding.textView.apply {
                // Assigning flags replaces every paint flag with underline alone, which is why
                // anti-aliasing is switched back on right after.
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                paint.setAntiAlias(true)
            }
            holder.binding.textView.setText(items[position].title)
        }
        // The lambda reports the position captured when this row was bound, not the holder's
        // current adapter position.
        holder.itemView.setOnClickListener { v: View? -> listener?.onItemClick(v!!, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_ITEM -> {
                val v =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_setting, parent, false)
                return ItemViewHolder(v)
            }

            TYPE_SPECIAL -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_btn_setting_special, parent, false)
                return SpecialViewHolder(v)
            }

            else -> throw IndexOutOfBoundsException("This type isn't exist in the adapter")
        }
    }

    fun attachListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
