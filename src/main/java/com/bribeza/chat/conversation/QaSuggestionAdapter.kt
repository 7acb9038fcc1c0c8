/*
 * Shows a list of suggested questions and, when one is tapped, posts it through
 * EventIntentLiveData as a dialog_suggest_select event whose Intent carries the Qa item under
 * role_qa. setData replaces the whole list and redraws every row, and clicks are debounced by one
 * timestamp shared by all rows.
 */
package com.bribeza.chat.conversation

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.chat.data.response.RoleItem
import com.bribeza.chat.databinding.ChatItemQaSuggestionBinding
import com.bribeza.live.event.EventIntentLiveData
import com.bribeza.live.event.EventWrapper

class QaSuggestionAdapter : RecyclerView.Adapter<QaSuggestionAdapter.ViewHolder>() {
    private val items = ArrayList<RoleItem.Qa>()

    /**
     * One value for the whole adapter, so a click on any row blocks clicks on every row for the
     * next second.
     */
    private var lastClickTime: Long = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<RoleItem.Qa>? = null) {
        // Null or empty input leaves the list empty, so calling setData() with no argument clears
        // it.
        items.clear()
        if (list.isNullOrEmpty().not()) {
            items.addAll(list!!)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ChatItemQaSuggestionBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.binding.tvQuestion.text = item.question

        holder.itemView.setOnClickListener {
            val cur = System.currentTimeMillis()
            // 防止一秒内重复点击
            if (cur - lastClickTime < 1000L) {
                return@setOnClickListener
            }
            lastClickTime = cur

            val intent = Intent().apply {
                putExtra("role_qa", item)
            }

            EventIntentLiveData.post(
                EventWrapper(
                    "dialog_suggest_select",
                    intent
                )
            )
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: ChatItemQaSuggestionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
