/*
 * Supplies one page per asset path to the guide pager, inflating an item layout per page and
 * loading that page's animation by its path.
 */
package com.veltania.code.qrscanner.guide

import databinding.ItemGuideBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class GuidePagerAdapter(private val items: List<String>) :
    RecyclerView.Adapter<GuidePagerAdapter.PageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = ItemGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // The item position indexes straight into items, so getItemCount keeps positions in range.
        holder.binding.animationView.setAnimation(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class PageViewHolder(val binding: ItemGuideBinding) :
        RecyclerView.ViewHolder(binding.root)
}
