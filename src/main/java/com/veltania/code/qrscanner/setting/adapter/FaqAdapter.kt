/*
 * Displays FaqItem entries as expandable question-and-answer rows in a RecyclerView. Each bound
 * holder shows the question and answer, picks an icon by position, and registers itself with the
 * shared itemActions helper; tapping the row asks that helper to toggle it, passing bindListener.
 * Both properties are public vars, and the click lambda reads them when the tap happens, so a
 * replacement takes effect for rows already on screen.
 */
package com.veltania.code.qrscanner.setting.adapter

import databinding.ItemFaqBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.veltania.code.qrscanner.scanResult.faq.FaqItem
import com.veltania.code.qrscanner.scanResult.faq.animation.ExpandCollapseAnimations
import com.veltania.qr.code.scanner.reader.R

class FaqAdapter :
    ListAdapter<FaqItem, FaqAdapter.FaqViewHolder>(FaqDiffCallback()){

    /**
     * Shared by every holder: bind registers each holder with its position here, and row clicks
     * route their toggles through it.
     */
    var itemActions: ExpandCollapseAnimations.ExpandableHelper<FaqViewHolder> = ExpandCollapseAnimations.ExpandableHelper()
    /**
     * The default listener ignores both of its arguments, so nothing reacts to a toggle until a
     * caller assigns a real listener.
     */
    var bindListener: ExpandCollapseAnimations.ExpansionListener<*> = ExpandCollapseAnimations.ExpansionListener<FaqViewHolder> { _, _ -> }

    /**
     * There are nine drawables here. For example, position 9 gets index 9 % 9 = 0, which is the
     * first icon again.
     */
    private val iconResIds = mutableListOf(
        R.drawable.qr_ic_help_q1,
        R.drawable.qr_ic_help_q2,
        R.drawable.qr_ic_help_q3,
        R.drawable.qr_ic_help_q4,
        R.drawable.qr_ic_help_q5,
        R.drawable.qr_ic_help_q6,
        R.drawable.qr_ic_help_q7,
        R.drawable.qr_ic_help_q8,
        R.drawable.qr_ic_help_q9
    )

    inner class FaqViewHolder(val binding: ItemFaqBinding) :
        RecyclerView.ViewHolder(binding.root), ExpandCollapseAnimations.Expandable {

        fun bind(position: Int, item: FaqItem) {
            binding.title.text = item.question
            binding.detail.text = item.answer
            // The click listener is set again on every bind, replacing the one left from this
            // holder's previous row.
            binding.container.setOnClickListener {
                try {
                    // Any exception thrown while toggling is printed and swallowed, so a failing
                    // toggle does not crash the click handler.
                    itemActions.toggle(this, bindListener)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // Passes the current position on every bind, because a recycled holder may have shown
            // a different row before.
            itemActions.bindExpansion(this, position)
            // Icons repeat when there are more items than icons
            binding.icon.setImageResource(iconResIds[position % iconResIds.size])
        }

        // Supplies the answer view as this row's expandable part.
        override fun getExpandableView(): View {
            return this.binding.detail
        }
    }

    /**
     * Both checks use equals, so an item that differs in any compared field counts as a different
     * item. DiffUtil then removes and reinserts it rather than rebinding it in place.
     */
    class FaqDiffCallback : DiffUtil.ItemCallback<FaqItem>() {
        override fun areItemsTheSame(
            oldItem: FaqItem,
            newItem: FaqItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: FaqItem,
            newItem: FaqItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FaqAdapter.FaqViewHolder {
        return FaqViewHolder(
            ItemFaqBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: FaqAdapter.FaqViewHolder,
        position: Int
    ) {
        holder.bind(position, getItem(position))
    }
}
