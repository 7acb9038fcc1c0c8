/*
 * Shows one of two row styles and passes clicks to caller-set callbacks. If textItems is
 * non-empty, every row is a plain text row and a click reports the position plus that position's
 * entry in residueTimeList. Otherwise rows show an icon and string-resource title from iconItems,
 * and a click reports only the position.
 */
package com.veltania.code.qrscanner.generate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltania.qr.code.scanner.reader.R
import com.bribeza.cache.storage.CacheManager
import com.veltania.code.qrscanner.generate.bean.GenerateBarCodeBean
import com.veltania.code.qrscanner.generate.bean.GenerateHomeBean

class GenerateTypeAdapter(
    val context: Context,
    private val textItems: ArrayList<GenerateBarCodeBean>? = null,
    private val iconItems: ArrayList<GenerateHomeBean>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemWithValueClick: ((position: Int, residueTime: Int) -> Unit)? = null

    var onItemClick: ((position: Int) -> Unit)? = null

    // 用于存储每个textList项的remainingTime
    var residueTimeList = ArrayList<Int>().apply {
        // Nine entries that each start at 3; a text-row click reads the entry at the row's
        // position.
        addAll(List(9) { 3 })
    }

    // 是否Vip
    var isVip =
        CacheManager.getBoolean("sp_key_iap_is_vip", false)

    override fun getItemCount(): Int {
        // A non-empty text list takes priority over the icon list, even when both are set; if both
        // are null or empty there are no rows.
        return if (!textItems.isNullOrEmpty()) {
            textItems.size
        } else {
            iconItems?.size ?: 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns 1 for text rows and 0 for icon rows. onCreateViewHolder ignores this value and
        // checks textItems again, so the two only agree while the lists are unchanged between
        // calls.
        return if (!textItems.isNullOrEmpty()) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is IconTextHolder) {
            iconItems?.let {
                holder.textView.text = context.resources?.getString(it[position].title)
                holder.imageView.setImageResource(it[position].img)
            }
            // 设置Item点击事件
            holder.itemView.setOnClickListener {
                // Reports the position captured when the row was bound, not the holder's current
                // adapter position.
                onItemClick?.invoke(position)
            }
        } else if (holder is TextHolder) {
            holder.textView.text = textItems?.get(position)?.title
            holder.itemView.setOnClickListener {
                onItemWithValueClick?.invoke(position, residueTimeList[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (textItems.isNullOrEmpty()) {
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_generate_more, parent, false)
            IconTextHolder(view)
        } else {
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_generate_bar_code_more, parent, false)
            TextHolder(view)
        }
    }

    class TextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.tv_bar_code_type)!!
    }

    class IconTextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView =
            itemView.findViewById(R.id.iv_generate_home_type)!!
        var textView: TextView =
            itemView.findViewById(R.id.tv_generate_home_type)!!
    }
}
