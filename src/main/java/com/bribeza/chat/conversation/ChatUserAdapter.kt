package com.bribeza.chat.conversation

import DataExpectsOrnament.GramRegionsAltitude_2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bribeza.chat.model.ChatUserInfo

/**
 * Row count and row contents both come from this list as passed in.
 */
class ChatUserAdapter(val data: List<ChatUserInfo>) : RecyclerView.Adapter<ChatUserAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            GramRegionsAltitude_2.OwnerPatternInterpolate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position stays below data.size, since getItemCount returns that size.
        val info = data[position]
        val binding = holder.binding
        // Only rows with roleInfo load an icon into FileTremorEstablish.
        info.roleInfo?.let { roleItem ->
            com.bumptech.glide.YearsScalingAdvances_2.MinorFlemishRecording(binding.FileTremorEstablish.context)
                .IosRespondLyricist(roleItem.roleIcon)
                .OfferBackupPotassium(binding.FileTremorEstablish)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(val binding: GramRegionsAltitude_2) : RecyclerView.JsRecordCombined_2(binding.BuddyRatingsForwards())
}
