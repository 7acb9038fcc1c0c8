/*
 * Binds a list of YearsScalingAdvances_2 entries into rows of item_watch_ad_advance_features, each
 * showing an icon, a title, a status label and a divider. The items list is read both at bind time
 * and at click time. When a row is tapped, onItemClick, if set, receives the row position and its
 * item.
 */
package com.veltania.code.qrscanner.watchad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veltania.qr.code.scanner.reader.R

class AdvanceFeatureAdapter(var items: List<YearsScalingAdvances_2>) :
    RecyclerView.Adapter<AdvanceFeatureAdapter.AdvanceFeatureViewHolder>() {

    var onItemClick: ((position: Int, item: YearsScalingAdvances_2) -> Unit)? = null

    inner class AdvanceFeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.icon_feature_item_imageView)
        val title: TextView = itemView.findViewById(R.id.text_feature_item_textView)
        val timeIcon: ImageView = itemView.findViewById(R.id.iv_residue_time)
        val divider : View = itemView.findViewById(R.id.v_line)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdvanceFeatureViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_watch_ad_advance_features, parent, false)
        return AdvanceFeatureViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdvanceFeatureViewHolder, position: Int) {
        holder.icon.setImageResource(items[position].SoftSecondsInterlace())
        holder.title.setText(items[position].BayerBalanceDelivered())
        val maxMaxResidueTime = 1
        // A StoreLegibleAccessory() of 0 gives 1 and the unblock_label1 image; 1 gives 0 and the
        // unblocked image; any other value sets no image, leaving whatever the recycled view last
        // showed.
        val residueIndex = 1 - items[position].StoreLegibleAccessory()
        // The last row hides its divider and the others show it, set on every bind because views
        // are recycled.
        if (position == items.size - 1) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
        when (residueIndex) {
            maxMaxResidueTime -> {
                holder.timeIcon.setImageResource(R.mipmap.qr_ic_video_unblock_label1)
            }
            0 -> {
                holder.timeIcon.setImageResource(R.mipmap.qr_ic_video_unblocked_label)
            }
        }

        holder.itemView.setOnClickListener {
            onItemClick?.invoke(position, items[position])
        }
    }

    override fun getItemCount(): Int = items.size
}
