/*
 * Shows a fixed list of three subscription benefits, each an icon with a label, in a RecyclerView.
 * The list is built once in the constructor from the passed Context's strings. onCreateViewHolder
 * inflates the item layout into a ViewHolder, whose view binding onBindViewHolder fills from the
 * bean at that position.
 */
package com.veltania.code.qrscanner.purchase.adapter

import databinding.LayoutSubscriptionFeatureItemBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.veltania.code.qrscanner.purchase.bean.PurchaseFeatureBean
import com.veltania.qr.code.scanner.reader.R

class PurchaseFeatureAdapter(var context: Context): RecyclerView.Adapter<PurchaseFeatureAdapter.ViewHolder>() {
    var curSelect = 0
    var onItemClick = {}
    /**
     * Set at construction with three entries, so getItemCount is 3 and positions 0 to 2 follow the
     * ads free, batch scan and more information order.
     */
    private var mDataList: List<PurchaseFeatureBean> = listOf(
        PurchaseFeatureBean(R.mipmap.xscan_img_pro_ads_free, context.getString(R.string.purchase_ads_free)),
        PurchaseFeatureBean(R.mipmap.xscan_img_pro_batch_scan, context.getString(R.string.purchase_batch_scan)),
        PurchaseFeatureBean(R.mipmap.xscan_img_pro_more_information, context.getString(R.string.purchase_more_information)),
    )

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // bind() attaches to the row inflated in onCreateViewHolder, so that layout must contain
        // the icon and name views.
        var binding: LayoutSubscriptionFeatureItemBinding = LayoutSubscriptionFeatureItemBinding.bind(itemView)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemBean = mDataList[position]
        val binding: LayoutSubscriptionFeatureItemBinding = holder.binding

        binding.icon.setImageResource(itemBean.resourceId)
        binding.name.text = itemBean.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_subscription_feature_item, parent, false)
        return ViewHolder(view)
    }
}
