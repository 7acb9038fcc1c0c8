/*
 * Binds the fixed list given at construction to rows of item_coupon_list. Each row shows the
 * coupon's icon and title, and a tap launches BrowserToolbarActivity with that coupon's title and
 * URL. The list is never replaced, so the row count stays the same for the adapter's life.
 */
package com.veltania.code.qrscanner.scanResult.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veltania.code.qrscanner.drawer.BrowserToolbarActivity
import com.veltania.code.qrscanner.scanResult.bean.CouponBean
import com.veltania.qr.code.scanner.reader.R

/**
 * Rows of the coupon list; a tap opens the store's coupon page in the in-app browser.
 */
class CouponListAdapter(private val coupons: List<CouponBean>) :
    RecyclerView.Adapter<CouponListAdapter.ViewHolder>() {

    /**
     * Both views are nullable lookups, so a layout without either id leaves that part of the row
     * blank instead of crashing.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView? = itemView.findViewById(R.id.iv_coupon_icon)
        val title: TextView? = itemView.findViewById(R.id.tv_coupon_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_coupon_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val coupon = coupons[position]
        holder.icon?.setImageResource(coupon.icon)
        holder.title?.text = coupon.title
        // The page opens only when the row's context is an Activity; from any other context the
        // tap does nothing.
        holder.itemView.setOnClickListener {
            (it.context as? Activity)?.let { activity -> BrowserToolbarActivity.open(activity, coupon.title, coupon.url) }
        }
    }

    override fun getItemCount(): Int = coupons.size
}
