/*
 * Shows a list of image URIs as tiles, followed by an add tile that is dropped once three pictures
 * are present. Item count and view type both come from pictureList.size, so the add tile sits just
 * after the last picture. Picture tiles load their URI through Glide and report their bound
 * position to onDeleteImage, and the add tile calls onAddImage; the adapter's owner then changes
 * pictureList and notifies the adapter.
 */
package com.veltania.code.qrscanner.drawer.feedback

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Assigning a new pictureList does not refresh the view by itself; a notify call is needed before
 * the new list is shown.
 */
class FeedbackImgAdapter(var pictureList: List<Uri>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both callbacks default to no-ops, so taps do nothing until the owner assigns them.
     */
    var onDeleteImage: (index: Int) -> Unit = {}
    var onAddImage: () -> Unit = {}

    companion object {
        const val VIEW_TYPE_NONE = 0
        const val VIEW_TYPE_ADD = 1
        const val VIEW_TYPE_PICTURE = 2
    }

    override fun getItemCount(): Int {
        // Example: two pictures give 3 items (two pictures plus the add tile), and three pictures
        // also give 3 items but with no add tile.
        return if (pictureList.size == 3) 3 else pictureList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // The slot at index pictureList.size is the add tile; with one picture, position 0 is
            // a picture and position 1 is the add tile.
            pictureList.size -> if (position == 3) VIEW_TYPE_PICTURE else VIEW_TYPE_ADD
            else -> VIEW_TYPE_PICTURE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ADD -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_picture_select_tail, parent, false)
                AddViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_picture_select, parent, false)
                PictureViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        when (holder) {
            is PictureViewHolder -> {
                // Center-cropped picture with 6dp rounded corners
                Glide.with(context)
                    .load(pictureList[position])
                    .apply(
                        RequestOptions()
                            .transform(
                                CenterCrop(),
                                RoundedCorners(SizeUtils.dp2px(6f))
                            )
                    )
                    .into(holder.pictureView)
                holder.deleteButton.setOnClickListener {
                    // position is captured when the tile is bound, so after a picture is removed
                    // the remaining tiles must be rebound for their indexes to match pictureList
                    // again.
                    onDeleteImage.invoke(position)
                }
            }
            is AddViewHolder -> {

            }
        }
    }

    inner class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val addLayout: ConstraintLayout = itemView.findViewById(R.id.cl_picture_add)!!

        init {
            // The listener is set once here because the add action does not depend on the tile's
            // position; being an inner class lets it reach onAddImage.
            addLayout.setOnClickListener {
                onAddImage.invoke()
            }
        }
    }

    inner class PictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pictureView: ImageView = itemView.findViewById(R.id.iv_picture)!!
        val deleteButton: ImageView = itemView.findViewById(R.id.iv_delete_image)!!
    }

}
