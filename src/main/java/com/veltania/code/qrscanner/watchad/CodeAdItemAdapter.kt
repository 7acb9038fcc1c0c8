/*
 * Binds YearsScalingAdvances_2 entries into rows with an icon, a title and a status label. Each
 * view holder inflates either the bar code row layout or the QR code row layout, depending on
 * codeType. Taps go to onItemClick, if set, with the position and item.
 */
package com.veltania.code.qrscanner.watchad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veltania.qr.code.scanner.reader.R

class CodeAdItemAdapter(var items: List<YearsScalingAdvances_2>, val codeType: Int) :
    RecyclerView.Adapter<CodeAdItemAdapter.CodeAdViewHolder>() {

    var onItemClick: ((position: Int, item: YearsScalingAdvances_2) -> Unit)? = null

    /**
     * The same three view ids are looked up in both row layouts, so each layout needs all of them.
     */
    inner class CodeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.icon_watcher_ad_item_imageView)
        val title: TextView = itemView.findViewById(R.id.text_watch_ad_item_textView)
        val label: ImageView = itemView.findViewById(R.id.iv_label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CodeAdViewHolder {
        // Code type 1 uses the bar code layout, anything else the QR code layout
        return if (codeType == 1) {
            val barCodeView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_watch_ad_bar_code, parent, false)
            CodeAdViewHolder(barCodeView)
        } else {
            val qrCodeView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_watch_ad_qr_code, parent, false)
            CodeAdViewHolder(qrCodeView)
        }
    }

    override fun onBindViewHolder(holder: CodeAdViewHolder, position: Int) {
        holder.icon.setImageResource(items[position].SoftSecondsInterlace())
        holder.title.setText(items[position].BayerBalanceDelivered())
        val maxMaxResidueTime = 1
        // StoreLegibleAccessory() of 0 yields 1 and the unblock_label1 image, and 1 yields 0 and
        // the unblocked image; other values leave the label as it was.
        val residueIndex = 1 - items[position].StoreLegibleAccessory()
        when (residueIndex) {
            maxMaxResidueTime -> {
                holder.label.setImageResource(R.mipmap.qr_ic_video_unblock_label1)
            }
            0 -> {
                holder.label.setImageResource(R.mipmap.qr_ic_video_unblocked_label)
            }
        }

        // The listener captures the position from this bind and reads items at tap time, so items
        // must still match what was bound until the list is rebound.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(position, items[position])
        }
    }

    override fun getItemCount(): Int = items.size
}
