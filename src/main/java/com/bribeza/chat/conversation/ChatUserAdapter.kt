/*
 * Shows a list of ChatUserInfo entries as avatar rows in a RecyclerView, one row per entry. Each
 * row inflates ChatItemUserAvatarBinding, and binding either loads the role icon with Glide or
 * clears the image when the entry has no role info.
 */
package com.bribeza.chat.conversation

import com.bribeza.chat.databinding.ChatItemUserAvatarBinding
import com.bumptech.glide.Glide

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bribeza.chat.model.ChatUserInfo

/**
 * The list is held as given, and getItemCount reads its size on each call.
 */
class ChatUserAdapter(val data: List<ChatUserInfo>) : RecyclerView.Adapter<ChatUserAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ChatItemUserAvatarBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = data[position]
        val binding = holder.binding
        // Only rows with roleInfo load an icon into ivAvatar.
        info.roleInfo?.let { roleItem ->
            Glide.with(binding.ivAvatar.context)
                .load(roleItem.roleIcon)
                .into(binding.ivAvatar)
        } ?: run {
            // Clearing cancels any Glide load still pending on this recycled view, so an icon from
            // an earlier row cannot appear after the image is emptied.
            Glide.with(binding.ivAvatar.context).clear(binding.ivAvatar)
            binding.ivAvatar.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Keeps the binding so onBindViewHolder can reach ivAvatar directly.
     */
    class ViewHolder(val binding: ChatItemUserAvatarBinding) : RecyclerView.ViewHolder(binding.root)
}
