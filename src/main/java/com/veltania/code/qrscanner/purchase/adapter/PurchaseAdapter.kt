/*
 * Shows a selectable list of purchase options in a RecyclerView, styling the selected row and
 * filling in the title, price and description from each item's purchase details. How the price and
 * description appear depends on HotSplashState when the row is bound. Clicking a row rebuilds the
 * whole list with only that row selected, replaces the data through setData and then calls
 * onItemClick. Callers read the new selection through curSelect or getData.
 */
package com.veltania.code.qrscanner.purchase.adapter

import databinding.LayoutSubscriptionItemBinding

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telsavio.handler.hotsplash.HotSplashState
import com.veltania.code.qrscanner.purchase.bean.PurchaseBean
import com.veltania.qr.code.scanner.reader.R

class PurchaseAdapter : RecyclerView.Adapter<PurchaseAdapter.ViewHolder>() {
    /**
     * Set only by a click, so after an outside setData it can disagree with the items' isSelect
     * flags.
     */
    var curSelect = 0
    private var mDataList: List<PurchaseBean> = ArrayList()
    var onItemClick: (() -> Unit) = {}

    fun getData(): List<PurchaseBean> {
        // Returns a copy so callers cannot alter the adapter's list.
        return mDataList.toList()
    }

    fun setData(data: ArrayList<PurchaseBean>) {
        // Keeps the passed list itself, not a copy, and redraws every row.
        this.mDataList = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    @SuppressLint("ResourceType")
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val context = holder.itemView.context
        val productItem = mDataList[i]
        val binding = holder.binding

        if (productItem.isSelect) {
            binding.root.background =
                ContextCompat.getDrawable(context, R.drawable.bg_purchase_item_selected)
        } else {
            binding.root.background =
                ContextCompat.getDrawable(context, R.drawable.bg_purchase_item)
        }

        productItem.purchaseItem?.let { iapDetail ->
            binding.tvTitle.text = iapDetail.title
            // The localized price is only used outside the ad-showing state and when it is not blank
            if (!HotSplashState.isShowing() && !iapDetail.localizedPrice.isBlank()) {
                binding.desc.text = iapDetail.localizedPrice
            } else {
                // The fallback puts a dollar sign before the raw price, so a price of 4.99 shows
                // as $4.99.
                binding.desc.text = "$" + iapDetail.price
            }
            binding.tvDescInfo.text = iapDetail.description
            // The description row is visible only while HotSplashState is showing and the text is
            // non-empty.
            if (HotSplashState.isShowing() && iapDetail.description.length > 0) {
                binding.tvDescInfo.visibility = View.VISIBLE
            } else {
                binding.tvDescInfo.visibility = View.GONE
            }
        }

        holder.itemView.setOnClickListener {
            // i is the position captured at bind time. New PurchaseBean objects are built so that
            // each row's isSelect is true only at that index; for example, tapping row 1 of three
            // gives false, true, false.
            curSelect = i
            val list = arrayListOf<PurchaseBean>()
            list.clear()
            for (index in 0 until mDataList.size) {
                val curList = mDataList[index]
                val purchaseBean = PurchaseBean(index == curSelect)
                purchaseBean.purchaseItem = curList.purchaseItem
                list.add(purchaseBean)
            }
            setData(list)
            onItemClick()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val inflate = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.layout_subscription_item,
            viewGroup,
            false
        )
        return ViewHolder(inflate)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: LayoutSubscriptionItemBinding = LayoutSubscriptionItemBinding.bind(itemView)

    }

    companion object {
        const val TYPE_LIFETIME = "lifetime"
    }
}
