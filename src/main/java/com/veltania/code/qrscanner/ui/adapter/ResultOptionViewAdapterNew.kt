/*
 * Binds result options into card-style RecyclerView rows that show an icon, a name, either a price
 * or a product description, and an optional Lottie animation. The entry keyed food_more_info gets
 * a two-line name, a background and a wider, shorter icon, while every other entry is reset to the
 * compact form. This reset keeps recycled rows from carrying styling over from earlier items.
 * Callers set data and isExpanded before binding, and a tap passes the whole option to
 * onItemClick.
 */
package com.veltania.code.qrscanner.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.veltania.code.qrscanner.scanResult.bean.FoodInfoResponse
import com.veltania.qr.code.scanner.reader.R
import com.bribeza.base.util.hide

class ResultOptionViewAdapterNew(private val context: Context?) :
    RecyclerView.Adapter<ResultOptionViewAdapterNew.OptionViewHolder>() {

    var data: List<ResultOptions.Option> = emptyList()
    var onItemClick: ((item: ResultOptions.Option) -> Unit)? = null
    /**
     * Read on each bind to choose whether the animation shows, so a change only affects rows bound
     * afterwards.
     */
    var isExpanded = false
    var setOnFoodInfoClickListener:(bean: FoodInfoResponse) -> Unit = {}

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById<TextView>(R.id.tv_result_option_view_name)!!
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.iv_result_option_view_option)!!
        val priceText: TextView = itemView.findViewById<TextView>(R.id.tv_price)!!
        val descText: TextView = itemView.findViewById<TextView>(R.id.tv_result_option_view_desc)!!
        val loadingView: LottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.lottie_loading)!!
        val container: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.container)!!
        fun getResString(@StringRes id: Int): String {
            return itemView.resources.getString(id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflater.inflate(R.layout.item_result_option_view_card, parent, false)
        return OptionViewHolder(binding)
    }


    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = data[position]
        // Hidden options are not bound at all
        if (item.isHidden){
            holder.itemView.hide()
            return
        }
        // Visibility is restored here because a recycled holder may have been hidden by an earlier
        // hidden option.
        holder.itemView.isVisible = true
        val currentItem = data[position]
        holder.icon.setImageResource(item.iconRes)
        holder.nameText.text = context?.getText(item.nameRes)
        // Both branches set maxLines, the background and the icon size, so a recycled row is
        // restyled whatever item it showed before.
        when(item.key) {
            "food_more_info" -> {
                holder.nameText.maxLines = 2
                holder.descText.isVisible = false
                holder.priceText.isVisible = false
                holder.container.setBackgroundResource(R.drawable.bg_nutrit_info)
                holder.icon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Converts dp to pixels with the system display density, rounding half up. At
                    // density 2.0, 70 dp gives 140.5, which truncates to 140 px, and 37 dp gives
                    // 74 px.
                    width = (70 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    height = (37 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    topMargin = (19 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                }
            }
            else -> {
                holder.nameText.maxLines = 1
                holder.container.background = null
                holder.icon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    width = (45 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    height = (45 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                    topMargin = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                }
            }
        }

        // Runs after the key branch, so a food_more_info item with a price or product name still
        // shows that text. Price takes precedence over product name, and when both are blank,
        // neither view's visibility is changed here.
        if (item.price.isNotBlank()) {
            holder.priceText.isVisible = true
            holder.descText.isVisible = false
            holder.priceText.text = item.price
        }else if (item.productName.isNotBlank()){
            holder.priceText.isVisible = false
            holder.descText.isVisible = true
            holder.descText.text = item.productName
        }

        // The loading view is shown only when the option is loading and the list is collapsed.
        if (!item.isHot || isExpanded) {
            holder.loadingView.hide()
        } else {
            holder.loadingView.isVisible = true
        }
        // The listener captures the item rather than the position, so the callback receives the
        // option that was bound at this time.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
