/*
 * Backed by a ListAdapter, so a new list passed to submitList is compared by CodeDiffCallback and
 * only the rows that changed are rebound. Each row takes its image, name and a tick or cross
 * straight from its CodeSupport.
 */
package com.veltania.code.qrscanner.setting.adapter

import com.veltania.code.qrscanner.setting.CodeSupport
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.veltania.qr.code.scanner.reader.R
import databinding.ItemSupportedCodeBinding

/**
 * The help page's code formats: the sample image, the name and whether the scanner reads it.
 */
class SupportedCodeAdapter :
    ListAdapter<CodeSupport, SupportedCodeAdapter.CodeViewHolder>(CodeDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CodeViewHolder {
        return CodeViewHolder(ItemSupportedCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CodeViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.icon.setImageResource(item.codeStyleRes)
        holder.binding.codeName.text = item.name
        // isSupport chooses between the two guide drawables; there is no third state.
        holder.binding.supportIcon.setImageResource(if (item.isSupport) R.drawable.qr_img_guide_right else R.drawable.qr_img_guide_wrong)
    }

    class CodeViewHolder(val binding: ItemSupportedCodeBinding) : RecyclerView.ViewHolder(binding.root)

    // two entries share a name, so rows are told apart by their image
    class CodeDiffCallback : DiffUtil.ItemCallback<CodeSupport>() {
        /**
         * Identity is the image resource id, so two entries sharing an image would count as one
         * row during the diff.
         */
        override fun areItemsTheSame(oldItem: CodeSupport, newItem: CodeSupport) = oldItem.codeStyleRes == newItem.codeStyleRes
        /**
         * Uses CodeSupport's own equals; any difference it reports causes the row to be rebound.
         */
        override fun areContentsTheSame(oldItem: CodeSupport, newItem: CodeSupport) = oldItem == newItem
    }
}
