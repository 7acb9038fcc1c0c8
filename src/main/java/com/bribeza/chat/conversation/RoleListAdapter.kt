/*
 * Binds roles into cards showing image, name, up to two tags, an optional draw badge and a level,
 * and reports taps on each card's chat button through the onItemClick callback. replaceRoles swaps
 * in a new list and redraws every row.
 */
package com.bribeza.chat.conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bribeza.chat.access.AccessManager
import com.bribeza.chat.data.response.RoleItem
import com.bribeza.chat.databinding.ChatItemRoleBinding
import kotlin.random.Random

class RoleListAdapter(val onItemClick: (RoleItem) -> Unit) :
    RecyclerView.Adapter<RoleListAdapter.ViewHolder>() {

    private val roles: MutableList<RoleItem> = ArrayList()

    fun replaceRoles(data: List<RoleItem>) {
        this.roles.clear()
        this.roles.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ChatItemRoleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val role = roles[position]
        val binding = holder.binding
        Glide.with(binding.ivRole.context)
            .load(role.roleImage)
            .into(binding.ivRole)
        binding.tvName.text = role.roleName

        //标签处理
        try{
            // Only the first two tags are shown, comma-joined: ["A","B","C"] gives "A,B", ["A"]
            // gives "A", and an empty list falls back to a fixed pair of tags.
            if(role.roleTags.isNotEmpty()){
                if(role.roleTags.size > 1){
                    binding.tvTags.text = role.roleTags[0]+","+role.roleTags[1]
                }else{
                    binding.tvTags.text = role.roleTags[0]
                }
            }else{
                binding.tvTags.text = "Cute,Sweet"
            }
        }catch (ex:Throwable){
            ex.printStackTrace()
        }

        if(AccessManager.getInstance().enabledGenerateImg){
            // Visible only when image generation is enabled and the role has a non-blank styleId;
            // a null sd gives a null styleId, which counts as blank and hides it.
            binding.tvDraw.isVisible = role.sd?.styleId.isNullOrBlank().not()
        }else{
            binding.tvDraw.isVisible = false
        }
        // The upper bound is exclusive, so this yields 1 or 2, drawn anew on every bind.
        val lv = Random.nextInt(1,3)
        binding.tvLevel.text = "$lv"
        binding.tvChat.setOnClickListener { onItemClick.invoke(role) }
    }

    override fun getItemCount(): Int {
        if(roles.isNotEmpty()){
            return roles.size
        }
        return 0
    }

    class ViewHolder(val binding: ChatItemRoleBinding) :
        RecyclerView.ViewHolder(binding.root)
}
