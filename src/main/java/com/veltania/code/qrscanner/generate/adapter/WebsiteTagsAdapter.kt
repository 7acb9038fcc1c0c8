/*
 * Renders each string in tags as a tappable row. A tap passes both the row position and its text
 * to onItemClick.
 */
package com.veltania.code.qrscanner.generate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltania.qr.code.scanner.reader.R

class WebsiteTagsAdapter constructor(val context: Context?,
                                var tags : List<String>
) : RecyclerView.Adapter<WebsiteTagsAdapter.ViewHolder>() {

    var onItemClick: ((Int,String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_website_tag, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.textView.text = tags[position]
        // Every row view gets the same constant tag string, regardless of its position.
        holder.itemView.tag = "WebsiteTagsAdapter"
        holder.itemView.setOnClickListener {
            // The text is read from tags when the tap happens, not when the row is bound.
            onItemClick?.invoke(position,tags[position])
        }
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.tv_select_item)!!
    }
}
