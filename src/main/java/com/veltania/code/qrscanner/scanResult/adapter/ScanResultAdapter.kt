/*
 * Shows stored scan records, each with a type icon, a type label, the raw scanned text and the
 * creation time. updateItems swaps in a whole new list and redraws every row. A tap on a row
 * passes its adapter position to onItemClickListener.
 */
package com.veltania.code.qrscanner.scanResult.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.utils.typeIconRes
import com.veltania.code.qrscanner.utils.typeStringRes
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.TimeUtils

class ScanResultAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ScanResult> = mutableListOf()

    /**
     * While this is null, taps on rows are ignored.
     */
    var onItemClickListener: ((position: Int) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<ScanResult>?) {
        if (newItems != null) {
            this.items = newItems
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_batch_scan_result, parent, false)
        return ViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this nested ViewHolder.
        val vh = holder as ViewHolder
        val data = items[position]
        vh.typeIcon.setImageResource(data.typeIconRes())
        vh.typeText.text = context.resources.getString(data.typeStringRes())
        vh.rawText.text = data.rawString
        // Formats createTime as year-month-day and 24-hour time to the minute, for example
        // "2000-01-31 14:05".
        vh.timeText.text = TimeUtils.date2String(data.createTime, "yyyy-MM-dd HH:mm")
        // The listener is set again on each bind and captures the position at bind time. That
        // position stays right because updateItems rebinds every row whenever the list changes.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onItemClicked(position, v)
            }
        })
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * requireViewById fails at once if item_batch_scan_result is missing any of these ids.
         */
        var typeIcon: ImageView = itemView.requireViewById(R.id.iv_batch_scan_result_type)
        var typeText: TextView = itemView.requireViewById(R.id.tv_batch_scan_result_type)
        var timeText: TextView = itemView.requireViewById(R.id.tv_batch_scan_result_time)
        var rawText: TextView = itemView.requireViewById(R.id.tv_batch_scan_result_raw)
    }

    private fun onItemClicked(position: Int, view: View) {
        onItemClickListener?.invoke(position)
    }
}
