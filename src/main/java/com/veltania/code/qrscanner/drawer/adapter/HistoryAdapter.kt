/*
 * Shows stored scan results as rows in a RecyclerView, one row per entry in resultList, and passes
 * row taps to the caller through onItemClick. onCreateViewHolder inflates a row and its holder
 * finds the four views once. onBindViewHolder then fills them with the formatted time, the note or
 * derived summary, and the format name. It also picks an icon from the format and may replace it
 * with a barcode icon. The adapter never sends change notifications itself, so whoever edits
 * resultList must also notify it.
 */
package com.veltania.code.qrscanner.drawer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.utils.ScanResultSummary
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.TimeUtils
import com.google.mlkit.vision.barcode.common.Barcode

class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
    /**
     * Backing list read by index in getItemCount and onBindViewHolder; after adding, removing or
     * replacing items the owner must call a RecyclerView notify method, since nothing here does.
     */
    var resultList = arrayListOf<ScanResult>()

    /**
     * Set by the owning screen; while it is null, taps on rows do nothing because the safe call
     * skips the invoke.
     */
    var onItemClick: ((ScanResult) -> Unit)? = null

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // createTime is formatted with TimeUtils' default date pattern.
        holder.time.text =
            TimeUtils.date2String(resultList[position].createTime)

        // A user note takes priority over the derived text. A note that is empty or only
        // whitespace falls back to the text derived from the raw value.
        val content = if (resultList[position].note.isNotBlank()) {
            resultList[position].note
        } else {
            ScanResultSummary.getData(resultList[position])
        }
        holder.content.text = content
        // The same format string is both the visible title and the key that the when below matches
        // to pick an icon.
        holder.title.text = resultList[position].format
        // Matching is exact and case-sensitive, so "website" matches no branch, and a format with
        // no branch sets no icon in this block.
        when (resultList[position].format) {
            "Contact" -> {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_contact)
            }

            "Website" -> {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_website)
            }

            "SMS" -> {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_message)
            }

            "Book" -> {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_book)
            }

            "Food" -> {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_food)
            }

            "Text" -> {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_text)
            }

            "WiFi" -> {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_wifi)
            }

            "Email" -> {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_mail)
            }

            "Event" -> {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_event)
            }

            "Phone" -> {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_phone)
            }

            "Viber" -> {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_viber)
            }

            "Facebook" -> {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_facebook)
            }

            "Twitter" -> {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_twitter)
            }

            "Product" -> {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_product)
            }

            "WhatsApp" -> {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_whatsapp)
            }

            "Instagram" -> {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_instagram)
            }
        }
        // 非扫描记录且 barcodeType 不为 256 时，显示条形码图标
        if (!resultList[position].isScan) {
            // This check runs after the when, so it overrides any format icon. For example, an
            // item with isScan false, format "Product" and a non-QR barcodeType ends up with the
            // barcode icon.
            if (resultList[position].barcodeType != Barcode.FORMAT_QR_CODE) {
                holder.formatIcon.setImageResource(R.mipmap.qr_ic_type_barcode)
            }
        }

        // The listener is replaced on every bind, so a recycled row view reports the item it
        // currently shows rather than an earlier one.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(resultList[position])
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself, while the parent still
     * supplies layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val holder = HistoryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_history_result, parent, false
            )
        )

        return holder
    }

    override fun getItemCount(): Int {
        return resultList.size
    }

    /**
     * The views are looked up once per holder so binding avoids repeated findViewById calls, and
     * the !! makes a layout that lacks any of these ids fail as soon as the holder is created.
     */
    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById<TextView>(R.id.tv_history_title)!!
        var formatIcon: ImageView = itemView.findViewById<ImageView>(R.id.iv_history_format)!!
        var time: TextView = itemView.findViewById<TextView>(R.id.tv_history_time)!!
        var content: TextView = itemView.findViewById<TextView>(R.id.tv_history_content)!!

    }
}
