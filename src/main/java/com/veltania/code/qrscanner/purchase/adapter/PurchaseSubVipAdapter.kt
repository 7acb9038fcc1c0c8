/*
 * Lists subscription plans in a RecyclerView and styles each row by whether its plan is
 * highlighted. setData swaps in a new list and redraws every row. onBindViewHolder shows the
 * display price, and adds a per-month price tag for a highlighted plan with a nonzero month count.
 * Taps hand the row's bean to the listener registered with setOnItemClickListener.
 */
package com.veltania.code.qrscanner.purchase.adapter

import QuareLin.PurchaseSubVipBean

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.veltania.qr.code.scanner.reader.R
import com.bribeza.base.app.BaseApplication

import java.math.BigDecimal

class PurchaseSubVipAdapter(val context: Context?) : RecyclerView.Adapter<PurchaseSubVipAdapter.ViewHolder>() {
    private var data: MutableList<PurchaseSubVipBean> = mutableListOf()
    private var mItemClickListener: ((PurchaseSubVipBean) -> Unit)? = null


    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: MutableList<PurchaseSubVipBean>) {
        // The caller's list is kept by reference, so later edits to it only show after another
        // setData or notify call.
        data = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (PurchaseSubVipBean) -> Unit) {
        mItemClickListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]

        holder.tvPrice?.text = bean.displayPrice
        if(bean.isHighlighted) {
            holder.tvPrice?.setBackgroundResource(R.drawable.bg_btn_action_state)
            // Per-month price is price divided by months, rounded half up to two decimals. For
            // example, 29.99 over 12 months gives 2.49916…, shown as 2.50/Month.
            if(bean.months != 0) bean.price.toDouble().div(bean.months).let {
                holder.tvTag?.text = "${BigDecimal(it).setScale(2, BigDecimal.ROUND_HALF_UP)}/Month"
                holder.tvTag?.visibility = View.VISIBLE
            }else holder.tvTag?.visibility = View.GONE
            holder.tvPrice?.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.white))
        }else{
            // Rows are recycled, so this branch must reset the tag visibility, text color and
            // background that a highlighted bind may have left.
            holder.tvTag?.visibility = View.GONE
            holder.tvPrice?.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_2390FF))
            holder.tvPrice?.setBackgroundResource(R.drawable.bg_btn_stroke_default)
        }

        holder.itemView.setOnClickListener {
            // Passes the bean at the bound position to the listener, and does nothing if no
            // listener has been set.
            mItemClickListener?.invoke(data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_purchase_sub_vip, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTag: TextView? = itemView.findViewById(R.id.tv_purchase_sub_vip_tag)
        var tvPrice: TextView? = itemView.findViewById(R.id.tv_purchase_sub_vip_price)
    }
}
