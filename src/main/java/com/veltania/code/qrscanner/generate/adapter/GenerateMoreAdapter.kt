/*
 * Shows a single-line list of barcode bean titles, with a divider under every row except the last.
 * A tapped row reports its position through onItemClick.
 */
package com.veltania.code.qrscanner.generate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltania.qr.code.scanner.reader.R
import com.veltania.code.qrscanner.generate.bean.GenerateBarCodeBean

/**
 * A null items list yields zero rows, and onBindViewHolder then does nothing.
 */
class GenerateMoreAdapter constructor(val context: Context, private val items: ArrayList<GenerateBarCodeBean>? = null) : RecyclerView.Adapter<GenerateMoreAdapter.ViewHolder>() {

    var onItemClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_generate_more, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(items != null){
            holder.textView.text = items[position].title
            // With 3 items, position 2 satisfies 2 == 3 - 1, so its divider is hidden while rows 0
            // and 1 keep theirs.
            holder.barCodeViewLine.visibility = if(position == items.size -1) View.GONE else View.VISIBLE
            // The listener captures the position as it was at bind time.
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.tv_generate_home_type)!!
        var barCodeViewLine: View = itemView.findViewById(R.id.bar_code_view_line)!!
    }
}
