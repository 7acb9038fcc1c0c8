/*
 * Holds the list adapter for the scan tips: each Item becomes one item_scan_help row with its
 * picture, its title and a right or wrong mark. The Holder looks up the three views once, when a
 * row is inflated. onBindViewHolder then fills them by position from the fixed items list.
 */
package com.veltania.code.qrscanner.scan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltania.qr.code.scanner.reader.R

/**
 * The scanning tips of ScanHelpActivity.
 */
class ScanHelp {

    /**
     * One tip a cell: its picture, its title and a mark telling a right way (true) from a wrong one.
     */
    class Adapter(private val context: Context, private val items: List<Item>) :
        RecyclerView.Adapter<Adapter.Holder>() {

        data class Item(val title: String, val imageRes: Int, val isRight: Boolean)

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The !! makes a layout that lacks any of these ids fail when the row is created,
             * rather than later at bind.
             */
            val image: ImageView = view.findViewById<ImageView>(R.id.iv_scan_help_image)!!
            val flag: ImageView = view.findViewById<ImageView>(R.id.iv_scan_help_flag)!!
            val title: TextView = view.findViewById<TextView>(R.id.tv_scan_help_title)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(context).inflate(R.layout.item_scan_help, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.image.setImageResource(item.imageRes)
            holder.title.text = item.title
            // The mark is set on every bind, so a recycled row never keeps the mark of its
            // previous item.
            holder.flag.setImageResource(
                if (item.isRight) R.mipmap.qr_ic_scan_help_right else R.mipmap.qr_ic_scan_help_error
            )
        }
    }
}
