/*
 * Shows a book's detail properties as name/value rows in a RecyclerView. Each
 * ProductDetailInfoBean in data becomes one inflated item_book_detail_result row.
 */
package com.veltania.code.qrscanner.scanResult.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veltania.code.qrscanner.scanResult.bean.ProductDetailInfoBean
import com.veltania.qr.code.scanner.reader.R

class BookDetailAdapter(val context: Context?) :
    RecyclerView.Adapter<BookDetailAdapter.ViewHolder>() {

    /**
     * Callers fill or replace this list directly, and nothing here calls a notify method, so the
     * caller must tell the adapter after changing it.
     */
    var data: MutableList<ProductDetailInfoBean> = mutableListOf()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Both views are nullable lookups, so if the layout lacks an id, binding just skips that
        // text.
        var nameText: TextView? = itemView.findViewById(R.id.tv_property_name)
        var valueText: TextView? = itemView.findViewById(R.id.tv_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With attachToRoot false, the parent only supplies layout params, and RecyclerView
        // attaches the row itself.
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_book_detail_result, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.nameText?.text = data[position].propertyName
        holder.valueText?.text = data[position].value
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
