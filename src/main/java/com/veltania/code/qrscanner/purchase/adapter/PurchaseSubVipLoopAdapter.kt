/*
 * Feeds a carousel that looks endless. getItemCount reports Integer.MAX_VALUE, and
 * onBindViewHolder maps every position onto the data list with a modulo, so the entries repeat in
 * order. setupData loads the five built-in benefit entries through setData, which replaces the
 * list and redraws. A non-empty list must be set before rows are bound, because an empty list
 * makes the modulo divide by zero.
 */
package com.veltania.code.qrscanner.purchase.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veltania.code.qrscanner.purchase.bean.PurchaseVipLoopBean
import com.veltania.qr.code.scanner.reader.R

class PurchaseSubVipLoopAdapter(val context: Context?) :
    RecyclerView.Adapter<PurchaseSubVipLoopAdapter.ViewHolder>() {

    /**
     * Five entries holding icon and string resource ids. The titles are only resolved to text at
     * bind time, through setText.
     */
    val beanList = listOf(
        PurchaseVipLoopBean(
            icon = R.mipmap.qr_img_vip_remove_ads,
            title = R.string.purchase_sub_vip_loop_1
        ),
        PurchaseVipLoopBean(
            icon = R.mipmap.qr_img_vip_stylizes_qr,
            title = R.string.purchase_sub_vip_loop_4
        ),
        PurchaseVipLoopBean(
            icon = R.mipmap.qr_img_vip_batch_scan,
            title = R.string.purchase_sub_vip_loop_5
        ),
        PurchaseVipLoopBean(
            icon = R.mipmap.qr_img_vip_auto_wedsite,
            title = R.string.purchase_sub_vip_loop_6
        ),
        PurchaseVipLoopBean(
            icon = R.mipmap.qr_img_vip_auto_clipboard,
            title = R.string.purchase_sub_vip_loop_7
        )
    )

    private var data: List<PurchaseVipLoopBean> = mutableListOf()

    fun setData(list: List<PurchaseVipLoopBean>) {
        data = list
        notifyDataSetChanged()
    }

    fun setupData() {
        setData(beanList)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With five entries, position 7 maps to index 2, as does position 12. Icon and title
        // always come from the same index.
        holder.ivIcon?.setImageResource(data[position % data.size].icon)
        holder.tvTitle?.setText(data[position % data.size].title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_purchase_sub_loop, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        // Reports the largest Int so that scrolling practically never reaches an end. The real
        // length is only data.size.
        return Integer.MAX_VALUE
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivIcon: ImageView? = itemView.findViewById(R.id.iv_vip_purchase_icon)
        var tvTitle: TextView? = itemView.findViewById(R.id.tv_vip_purchase_pager_title)
    }
}
