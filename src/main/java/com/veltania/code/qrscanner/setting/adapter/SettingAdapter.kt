/*
 * Shows SettingItem entries in a RecyclerView, with each row holding the item's image, a right or
 * wrong mark and a description. ListAdapter diffs each submitted list with SettingDiffCallback.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder copies the item at that position
 * into it.
 */
package com.veltania.code.qrscanner.setting.adapter

import databinding.ItemSettingBinding
import model.SettingItem

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.veltania.qr.code.scanner.reader.R

class SettingAdapter :
    ListAdapter<SettingItem, SettingAdapter.SettingViewHolder>(SettingDiffCallback()) {

    override fun onBindViewHolder(
        holder: SettingAdapter.SettingViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SettingAdapter.SettingViewHolder {
        // Passing false lets RecyclerView attach the row itself, while parent still supplies the
        // layout params.
        return SettingViewHolder(
            ItemSettingBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    class SettingDiffCallback : DiffUtil.ItemCallback<SettingItem>() {
        /**
         * Rows are matched by image resource alone, so two items that share imageRes are treated
         * as the same row. areContentsTheSame then decides whether that row must be rebound.
         */
        override fun areItemsTheSame(
            oldItem: SettingItem,
            newItem: SettingItem
        ): Boolean {
            return oldItem.imageRes == newItem.imageRes
        }

        override fun areContentsTheSame(
            oldItem: SettingItem,
            newItem: SettingItem
        ): Boolean {
            // Full equality here means that a changed answer or isCorrect flag with the same image
            // gives a rebind rather than a remove and insert.
            return oldItem == newItem
        }
    }

    inner class SettingViewHolder(val binding: ItemSettingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SettingItem) {

            binding.image.setImageResource(item.imageRes)
            // The mark is set on every bind, so a recycled row never keeps the previous item's
            // mark. isCorrect true selects the right-guide drawable, and false selects the
            // wrong-guide drawable.
            binding.resultMark.setImageResource(if (item.isCorrect) R.drawable.qr_img_guide_right else R.drawable.qr_img_guide_wrong)
            binding.description.text = item.answer
        }
    }

}
