/*
 * Binds a list of LanguageItemBean into rows, each with a title and a selection icon, and forwards
 * row taps to an optional OnItemClickListener. The adapter never changes isSelect itself. For the
 * icons to change, the listener must update the items and notify the adapter.
 */
package com.veltania.code.qrscanner.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.utils.SkinUtils

class LanguageAdapter(var items: List<LanguageItemBean>) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {
    var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both branches set the icon and the tint, because a recycled holder still shows the
        // previous row's state.
        if (items[position].isSelect) {
            holder.selectIcon.setImageResource(R.mipmap.qr_ic_select)
            SkinUtils.setTint(holder.selectIcon, R.color.color_theme)
        } else {
            holder.selectIcon.setImageResource(R.mipmap.qr_ic_unselected)
            SkinUtils.setTint(holder.selectIcon, R.color.color_AEAEAE)
        }
        holder.languageText.text = items[position].title


        // The position is captured when the row is bound, so after items change the adapter must
        // be notified for taps to match the current list.
        holder.itemView.setOnClickListener {
            // With no listener set, taps are ignored.
            if (listener != null) {
                listener!!.onItemClick(items[position], position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation fail at once if the layout lacks either id.
         */
        val selectIcon: ImageView = itemView.findViewById(R.id.select)!!
        val languageText: TextView = itemView.findViewById(R.id.language_text)!!
    }

    interface OnItemClickListener {
        fun onItemClick(item: LanguageItemBean, position: Int)
    }
}
