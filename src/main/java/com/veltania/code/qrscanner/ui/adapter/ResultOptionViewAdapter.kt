/*
 * Shows result options in a RecyclerView, one inflated row per entry of data, each with an icon, a
 * text label and a divider. Callers assign data and onItemClick, and a tap reports the bound
 * position back through onItemClick.
 */
package com.veltania.code.qrscanner.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.utils.SkinUtils

class ResultOptionViewAdapter(private val context: Context?) :
    RecyclerView.Adapter<ResultOptionViewAdapter.OptionViewHolder>() {

    /**
     * Assigning a new list does not notify RecyclerView here, so callers must trigger a refresh
     * themselves.
     */
    var data: List<ResultOptions.Option> = emptyList()
    var onItemClick: ((position: Int) -> Unit)? = null

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById<TextView>(R.id.tv_result_option_view_name)!!
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.iv_result_option_view_option)!!
        val divider: View = itemView.findViewById<View>(R.id.view_line)!!
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflater.inflate(R.layout.item_result_option_view, parent, false)
        return OptionViewHolder(binding)
    }


    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.icon.setImageResource(data[position].iconRes)
        holder.name.text = context?.getText(data[position].nameRes)
        // Every row except the last shows its divider; with three options, positions 0 and 1 show
        // it and position 2 hides it.
        holder.divider.visibility = if (position != data.size - 1) View.VISIBLE else View.GONE
        // The else branch clears any color filter, so a recycled icon view does not keep one from
        // an earlier item.
        if (data[position].isTinted) {
            SkinUtils.setTint(holder.icon, R.color.color_theme)
        } else {
            holder.icon.clearColorFilter()
        }
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
