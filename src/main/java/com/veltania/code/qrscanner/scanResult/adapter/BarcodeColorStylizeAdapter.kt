package com.veltania.code.qrscanner.scanResult.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.veltania.code.qrscanner.scanResult.bean.BarcodeColorStylizeBean
import com.veltania.qr.code.scanner.reader.R
import databinding.ItemColorSelectBinding

/**
 * The palette of the recolour screen: each cell shows its swatch, the selected one its mark. A tap
 * selects that cell alone and hands the whole list back to the click listener.
 */
class BarcodeColorStylizeAdapter(val context: Context) :
    RecyclerView.Adapter<BarcodeColorStylizeAdapter.ViewHolder>() {

    private var data: List<BarcodeColorStylizeBean> = emptyList()

    private var onItemClick: ((List<BarcodeColorStylizeBean>) -> Unit)? = null

    fun setData(list: List<BarcodeColorStylizeBean>) {
        data = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (List<BarcodeColorStylizeBean>) -> Unit) {
        onItemClick = listener
    }

    class ViewHolder(val binding: ItemColorSelectBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemColorSelectBinding.inflate(LayoutInflater.from(context), parent, false)
        // item_color_select fills the width; in this horizontal row each swatch is a square
        val size = SizeUtils.dp2px(40f)
        binding.root.layoutParams = RecyclerView.LayoutParams(size, size)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.binding.root.setBackgroundResource(item.colorIcon)
        holder.binding.ivSelect.setImageResource(R.drawable.placeholder_icon)
        holder.binding.ivSelect.visibility = if (item.isSelect) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener {
            data.forEachIndexed { index, bean -> bean.isSelect = index == holder.bindingAdapterPosition }
            notifyDataSetChanged()
            onItemClick?.invoke(data)
        }
    }

    override fun getItemCount(): Int = data.size
}
