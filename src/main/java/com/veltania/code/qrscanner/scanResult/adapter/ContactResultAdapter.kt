/*
 * Lists the parts of a decoded contact as rows, each with an icon and a line of text. Each
 * ContactResult in data is inflated from item_contact_result and bound by position.
 */
package com.veltania.code.qrscanner.scanResult.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veltania.code.qrscanner.scanResult.bean.ContactResult
import com.veltania.qr.code.scanner.reader.R

class ContactResultAdapter(val context: Context?) :
    RecyclerView.Adapter<ContactResultAdapter.ViewHolder>() {

    /**
     * The caller owns this list and must notify the adapter after changing it, because no method
     * here does.
     */
    var data: MutableList<ContactResult> = mutableListOf()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Nullable lookups let onBindViewHolder skip a view that the layout does not contain,
        // instead of failing.
        var icon: ImageView? = itemView.findViewById(R.id.iv_contact_result)
        var contentText: TextView? = itemView.findViewById(R.id.tv_result_contact_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.item_contact_result,
            parent, false
        )
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // icon is a drawable resource id, which is applied on every bind so recycled rows never
        // keep an old image.
        holder.icon?.setImageResource(data[position].icon)
        holder.contentText?.text = data[position].content
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
