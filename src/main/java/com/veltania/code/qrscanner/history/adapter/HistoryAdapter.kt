/*
 * Flattens date-grouped scan history into one list of date headers and result rows for a
 * RecyclerView, and binds each row. Each HistoryByDateBean passes through buildItems, which
 * appends HistoryItem entries to the shared items list. updateBean, addBean and setBeans then make
 * the matching notify calls. Binding uses getItemViewType to choose a layout, fills either the
 * date label or the full result row, and wires row clicks to the callbacks given through the setOn
 * methods. The search string is copied into each row when the row is built, while setDeleteMode
 * sets the delete flag on all current rows at once.
 */
package com.veltania.code.qrscanner.history.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veltania.code.qrscanner.database.entity.ScanResult
import com.veltania.code.qrscanner.utils.ScanResultSummary
import com.veltania.qr.code.scanner.reader.R
import com.veltania.code.qrscanner.history.bean.HistoryByDateBean
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.mlkit.vision.barcode.common.Barcode
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 历史记录适配器
 */
class HistoryAdapter(private val context: Context?) :
    RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    /**
     * One flattened row. TYPE_TIME rows use only dateTag. TYPE_RESULT rows hold the ScanResult and
     * the search string that was current when the row was built. isDelete decides between the
     * delete icon and the option bar during binding.
     */
    private data class HistoryItem(
        var type: String = "",
        var result: ScanResult? = null,
        var dateTag: String = "",
        var isDelete: Boolean = false,
        var searchStr: String? = null
    ) {
        override fun toString(): String {
            return "HistoryVHBean(type=$type, content=$result, dateTag=$dateTag, isDelete=$isDelete, searchStr=$searchStr)"
        }
    }

    /**
     * These strings tag HistoryItem rows and tell the holder which views to look up.
     * getItemViewType turns them into the integers 0 and 1 that the RecyclerView uses.
     */
    companion object {
        const val TYPE_TIME = "history_type_time"
        const val TYPE_RESULT = "history_type_result"
    }


    /**
     * Looks up views according to type. A result row fills every field, while a time row has only
     * timeView and leaves the rest null, so binding reaches them through safe calls.
     */
    class HistoryViewHolder(itemView: View, type: String) :
        RecyclerView.ViewHolder(itemView) {
        var titleView: TextView?
        var timeView: TextView?
        var formatView: ImageView?
        var deleteView: ImageView?
        var contentView: TextView?
        var optionLayout: LinearLayout?
        var noteView: ImageView?
        var collectionView: ImageView?

        init {
            if (type == TYPE_RESULT) {
                titleView = itemView.findViewById(R.id.tv_history_title)
                timeView = itemView.findViewById(R.id.tv_history_time)
                formatView = itemView.findViewById(R.id.iv_history_format)
                deleteView = itemView.findViewById(R.id.iv_history_delete)
                contentView = itemView.findViewById(R.id.tv_history_content)
                optionLayout =
                    itemView.findViewById(R.id.ll_history_result_option)
                noteView = itemView.findViewById(R.id.iv_history_result_note)
                collectionView =
                    itemView.findViewById(R.id.iv_history_result_collection)
            } else {
                timeView = itemView.findViewById(R.id.tv_history_time)
                titleView = null
                formatView = null
                deleteView = null
                contentView = null
                optionLayout = null
                noteView = null
                collectionView = null
            }

        }
    }

    /**
     * Flat list behind the adapter, in display order. Every notify call below uses indexes into
     * this list.
     */
    private val items = ArrayList<HistoryItem>()
    /**
     * Callbacks stay null until the matching setter runs. They are invoked with safe calls, so an
     * event with no callback set is ignored.
     */
    private var onDelete: ((result: ScanResult) -> Unit)? = null
    private var onItemClick: ((position: Int, result: ScanResult) -> Unit)? = null
    private var onDetailClick: ((result: ScanResult?) -> Unit)? = null
    private var onCollectionChanged: ((result: ScanResult?) -> Unit)? = null
    private var onLongClick: (() -> Unit)? = null
    /**
     * Last search string passed to updateBean. buildItems copies it into each result row, and
     * addBean and setBeans reuse it without changing it.
     */
    private var searchStr: String? = null

    fun getContextOrNull() = context

    /**
     * 更新数据
     */
    fun updateBean(bean: HistoryByDateBean, searchStr: String? = null) {
        // Stored before building so the appended rows carry it. Rows that already exist keep the
        // string they were built with.
        this.searchStr = searchStr
        val start = items.size
        buildItems(bean)
        // Only the new tail is announced. For example, 5 existing rows plus a bean with 3 results
        // adds one header and 3 rows, so the range (5, 4) is inserted.
        notifyItemRangeInserted(start, items.size - start)
    }

    /**
     * 设置删除模式状态
     */
    fun setDeleteMode(deleteMode: Boolean) {
        // Header rows get the flag too, but binding reads it only for result rows.
        items.map {
            it.isDelete = deleteMode
        }
        // Rebinding every row makes each result row switch between the delete icon and the option
        // bar.
        notifyItemRangeChanged(0, items.size)
    }

    /**
     * 清空数据
     */
    fun clearItems() {
        // The removal is announced with the size from before clearing, so it covers every row from
        // 0.
        notifyItemRangeRemoved(0, items.size)
        items.clear()
    }

    /**
     * 是否没有扫描结果
     */
    fun isWithoutResults(): Boolean {
        // True when no row is a result, even if date headers remain.
        return items.isEmpty() || items.filter { it.type == TYPE_RESULT }.isEmpty()
    }

    /**
     * 设置删除的点击事件
     */
    fun setOnDelete(onDelete: ((result: ScanResult) -> Unit)) {
        this.onDelete = onDelete
    }

    /**
     * 设置普通点击事件
     */
    fun setOnItemClick(onItemClick: ((position: Int, result: ScanResult) -> Unit)) {
        this.onItemClick = onItemClick
    }

    /**
     * 设置备注按钮的点击事件
     */
    fun setOnDetailClick(onDetailClick: ((result: ScanResult?) -> Unit)) {
        this.onDetailClick = onDetailClick
    }

    /**
     * 设置收藏状态更改的的点击事件
     */
    fun setOnCollectionChanged(onCollectionChanged: ((result: ScanResult?) -> Unit)) {
        this.onCollectionChanged = onCollectionChanged
    }

    /**
     * 设置长按事件
     */
    fun setOnLongClick(onLongClick: (() -> Unit)) {
        this.onLongClick = onLongClick
    }

    /**
     * Finds the last row whose result id matches, swaps in the new object and rebinds only that
     * row. With no match, nothing changes.
     */
    fun updateResult(scanResult: ScanResult) {
        val index = items.indexOfLast { it.result?.id == scanResult.id }
        if (index != -1) {
            items[index].result = scanResult
            notifyItemChanged(index)
        }
    }

    /**
     * 添加一组数据
     */
    fun addBean(bean: HistoryByDateBean) {
        // Works like updateBean but keeps the stored search string, so appended pages match the
        // current search.
        val start = items.size
        buildItems(bean)
        notifyItemRangeInserted(start, items.size - start)
    }

    /**
     * 清空数据且不刷新
     */
    fun clearWithoutNotify() {
        // The count drops to zero without any notify call, so the RecyclerView learns of it only
        // from a later notify call.
        items.clear()
    }

    /**
     * Type 0 inflates the date header layout, and every other value inflates the result layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        return if (viewType == 0) {
            HistoryViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_history_time, parent, false), TYPE_TIME
            )
        } else {
            HistoryViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_history_result, parent, false), TYPE_RESULT
            )
        }
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // Skips binding when the position lies past the end of the current list.
        if (position > items.lastIndex) {
            return
        }
        // A header row only shows the date tag assigned in buildItems.
        if (getItemViewType(position) == 0) {
            holder.timeView?.text = items[position].dateTag
        } else {
            // createTime is formatted with the default pattern of TimeUtils.
            holder.timeView?.text =
                TimeUtils.date2String(items[position].result?.createTime)

            // With a search active, the returned summary is parsed as HTML. The note is used when
            // it is present, otherwise the result summary built with the search string. Without a
            // search, the summary is set as plain text.
            if (items[position].searchStr != null) {
                val formatHtml = if (items[position].result?.note.isNullOrEmpty()) {
                    ScanResultSummary.getData(
                        items[position].result!!,
                        items[position].searchStr!!
                    )
                } else {
                    ScanResultSummary.highlightKey(
                        items[position].searchStr!!,
                        items[position].result?.note!!
                    )
                }
                holder.contentView?.text = Html.fromHtml(formatHtml)
            } else {
                holder.contentView?.text =
                    ScanResultSummary.getData(items[position].result!!)
            }

            // The title falls back from note to productName to format, each used only when it is
            // non-empty.
            holder.titleView?.text = if (!items[position].result?.note.isNullOrEmpty()) {
                items[position].result?.note
            } else {
                if (items[position].result?.productName.isNullOrEmpty()) {
                    items[position].result?.format
                } else {
                    items[position].result?.productName
                }
            }

            // 商品、食品、图书类结果使用缩略图，其余按类型显示图标
            val isThumbnailFormat = !items[position].result?.thumbnail.isNullOrEmpty()
                    && (items[position].result?.format == "Food"
                    || items[position].result?.format == "Product"
                    || items[position].result?.format == "Book")
            // Rounded corners of 10 dp apply only to thumbnails. Type icons load without a
            // transform.
            val transform = if (isThumbnailFormat) {
                RoundedCorners(SizeUtils.dp2px(10f))
            } else {
                null
            }
            // Glide receives either the thumbnail value or a drawable resource id. A format
            // missing from the table yields null.
            val url: Any? = if (isThumbnailFormat) {
                items[position].result?.thumbnail
            } else {
                when (items[position].result?.format) {
                    "Contact" -> R.mipmap.qr_ic_type_contact
                    "Website" -> R.mipmap.qr_ic_type_website
                    "SMS" -> R.mipmap.qr_ic_type_message
                    "Book" -> R.mipmap.qr_ic_type_book
                    "Food" -> R.mipmap.qr_ic_type_food
                    "Text" -> R.mipmap.qr_ic_type_text
                    "WiFi" -> R.mipmap.qr_ic_type_wifi
                    "Email" -> R.mipmap.qr_ic_type_mail
                    "Event" -> R.mipmap.qr_ic_type_event
                    "Phone" -> R.mipmap.qr_ic_type_phone
                    "Viber" -> R.mipmap.qr_ic_type_viber
                    "Facebook" -> R.mipmap.qr_ic_type_facebook
                    "Twitter" -> R.mipmap.qr_ic_type_twitter
                    "Product" -> R.mipmap.qr_ic_type_product
                    "WhatsApp" -> R.mipmap.qr_ic_type_whatsapp
                    "Instagram" -> R.mipmap.qr_ic_type_instagram
                    else -> null
                }
            }
            // With a null source no load is started and the image view is left untouched.
            url?.let {
                holder.formatView?.let { view ->
                    var request = Glide.with(context!!)
                        .load(it)
                    if (transform != null) {
                        request = request.transform(transform)
                    }
                    request.into(view)
                }
            }

            // 非扫描得到且类型不是 256 的结果显示通用条码图标
            if (items[position].result?.isScan == false
                && items[position].result?.barcodeType != Barcode.FORMAT_QR_CODE
            ) {
                holder.formatView?.setImageResource(R.mipmap.qr_ic_type_barcode)
            }

            // Delete mode shows the delete icon in place of the note and collection options.
            if (items[position].isDelete) {
                holder.deleteView?.visibility = View.VISIBLE
                holder.optionLayout?.visibility = View.GONE
            } else {
                holder.deleteView?.visibility = View.GONE
                holder.optionLayout?.visibility = View.VISIBLE
            }

            // A null isCollection shows the unselected icon.
            if (items[position].result?.isCollection == true) {
                holder.collectionView?.setImageResource(R.mipmap.qr_ic_collection_selected)
            } else {
                holder.collectionView?.setImageResource(R.mipmap.qr_ic_collection_unselected)
            }
            // The listener captures the bind-time position and checks it against the current size.
            // It flips the flag on the stored ScanResult, treating null as false, updates the icon
            // directly without a rebind, then passes the result to onCollectionChanged.
            holder.collectionView?.setOnClickListener {
                if (position < items.size) {
                    items[position].result?.isCollection =
                        !(items[position].result?.isCollection ?: false)
                    if (items[position].result?.isCollection == true) {
                        holder.collectionView?.setImageResource(R.mipmap.qr_ic_collection_selected)
                    } else {
                        holder.collectionView?.setImageResource(R.mipmap.qr_ic_collection_unselected)
                    }
                    onCollectionChanged?.invoke(items[position].result)
                }
            }
            // Taps are ignored in delete mode and on rows without a result.
            holder.itemView.setOnClickListener {
                if (position < items.size && !items[position].isDelete && items[position].type == TYPE_RESULT && items[position].result != null) {
                    onItemClick?.invoke(position, items[position].result!!)
                }
            }
            holder.deleteView?.setOnClickListener {
                if (position < items.size) {
                    // The row is removed before the callback runs. notifyItemRangeChanged rebinds
                    // the rows after it so their listeners capture the new positions. For example,
                    // removing row 2 of 6 leaves 5 rows and rebinds positions 2 to 4.
                    val deleteItem = items.removeAt(position)
                    notifyItemRemoved(position)
                    notifyItemRangeChanged(position, items.size - position)
                    deleteItem.result?.let {
                        onDelete?.invoke(it)
                    }
                }
            }
            // Returning true consumes the long press, so the click listener does not also fire.
            holder.itemView.setOnLongClickListener {
                onLongClick?.invoke()
                true
            }
            // Passes the row's result, which may be null, to onDetailClick.
            holder.noteView?.setOnClickListener {
                if (position < items.size) {
                    onDetailClick?.invoke(items[position].result)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 0 for header rows and 1 for everything else, matching the choice in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].type == TYPE_TIME) {
            0
        } else {
            1
        }
    }

    /**
     * 设置数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setBeans(beans: List<HistoryByDateBean>) {
        // Replaces all rows in one pass. notifyDataSetChanged is used because the old and new
        // lists are not compared.
        items.clear()
        beans.forEach {
            buildItems(it)
        }
        notifyDataSetChanged()
    }

    /**
     * 根据扫描的结果进行处理
     */
    private fun buildItems(bean: HistoryByDateBean) {
        val list = ArrayList<HistoryItem>()
        // A bean with a fixed date gets one header carrying bean.dateTag, followed by its results.
        // An empty resultList adds nothing, not even the header.
        if (!bean.isElseDate) {
            if (bean.resultList.isNotEmpty()) {
                list.add(
                    HistoryItem(
                        type = TYPE_TIME,
                        dateTag = bean.dateTag,
                    )
                )
                list.addAll(bean.resultList.map {
                    HistoryItem(
                        type = TYPE_RESULT,
                        result = it,
                        searchStr = this.searchStr
                    )
                })
            }
        } else {
            // Other beans are split by month. Each result gets a "MMMM yyyy" tag from createTime,
            // and groupBy keeps keys in first-seen order, so results in months A, A, B become
            // header A, two rows, header B, one row.
            bean.resultList.map {
                HistoryItem(
                    type = TYPE_RESULT,
                    result = it,
                    dateTag = TimeUtils.date2String(it.createTime, "MMMM yyyy"),
                    searchStr = this.searchStr
                )
            }.groupBy { it.dateTag }.forEach { (tag, scanList) ->
                list.add(
                    HistoryItem(
                        type = TYPE_TIME,
                        dateTag = tag,
                    )
                )
                list.addAll(scanList)
            }
        }
        // Rows are built in a local list and appended in one step after the current rows.
        items.addAll(list)
    }

}
