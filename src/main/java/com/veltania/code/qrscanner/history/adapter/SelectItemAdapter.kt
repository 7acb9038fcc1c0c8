/*
 * Shows FilterItem names as a single-choice list and highlights the row at selectedPosition. A
 * click clears isSelected on the previously chosen item. It then moves the highlight by rebinding
 * every row and reports the clicked position to the listener set through setOnItemClickListener.
 */
package com.veltania.code.qrscanner.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.veltania.code.qrscanner.history.bean.FilterItem
import com.veltania.qr.code.scanner.reader.R
import com.syderix.skin.SkinResources
import com.syderix.skin.utils.SkinUtils

class SelectItemAdapter(private val typeList: List<FilterItem>) :
    RecyclerView.Adapter<SelectItemAdapter.ItemViewHolder>() {
    /**
     * -1 means no row is selected, so no row is highlighted and a click has no previous item to
     * clear.
     */
    private var selectedPosition = -1
    private var onItemClick: ((Int) -> Unit)? = null

    fun selectPosition(position:Int){
        selectedPosition = position
        // Rebinding every row lets the old row drop its highlight as the new one gains it.
        notifyItemRangeChanged(0,typeList.size)
    }
    fun setOnItemClickListener(onItemClick: (Int) -> Unit) {
        this.onItemClick = onItemClick
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws when the inflated layout lacks this id.
         */
        val textView: TextView = itemView.findViewById<TextView>(R.id.tv_select_item)!!
        val contentLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_content)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.select_item, parent, false)
        return ItemViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (position == selectedPosition) {
            // The selected row's colors go through the skin library, while unselected rows use
            // fixed app resources.
            SkinUtils.setTextColorRes(holder.textView, R.color.color_theme)
            holder.contentLayout.background = SkinResources.instance.getDrawable(R.drawable.bg_cancel)
        } else{
            holder.textView.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_111111
                )
            )
            holder.contentLayout.setBackgroundResource(R.drawable.bg_corners_7)
        }
        holder.textView.text = typeList[position].name
        holder.itemView.setOnClickListener {
            if (selectedPosition!=-1){
                //原来的去掉
                typeList[selectedPosition].isSelected = false
            }
            selectPosition(position)
            // The listener runs after the highlight moves, so it sees the new selection already
            // applied.
            onItemClick?.invoke(position)
        }
    }

    override fun getItemCount() = typeList.size
}
