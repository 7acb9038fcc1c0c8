/*
 * Shows a row of action buttons for a scan result and reports which one was tapped as a string
 * key. setup(type) stores the type, picks one fixed Option list for it and binds that list to a
 * RecyclerView through ResultOptionViewAdapter. When a button is tapped, the adapter's click
 * callback uses the stored type to choose a list again and turns the tapped index into that
 * entry's key for setOnOptionBtnClickListener. About 300 ms after setup, if the view is visible,
 * an OptionBtnTagView is overlaid for each entry flagged isVisible, offset by the measured width
 * of the first list item.
 */
package com.veltania.code.qrscanner.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltania.code.qrscanner.ui.adapter.ResultOptionViewAdapter
import com.veltania.code.qrscanner.ui.adapter.ResultOptions.Option
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.ThreadUtils

/**
 * Each constructor inflates the layout before wiring the adapter, so the RecyclerView reference
 * exists before anything tries to use it.
 */
class ResultOptionBtnView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initView()
        initAdapter()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
        initAdapter()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initView()
        initAdapter()
    }

    companion object {
        /**
         * These keys are the values handed to setOnOptionBtnClickListener; the two page-type
         * constants below are result types passed to setup instead.
         */
        const val ADD_CONTACT = "add_contact"
        const val SHOW_INFORMATION = "show_information"
        const val GOOGLE = "google"
        const val COPY_PASSWORD = "copy_password"
        const val ADD_EVENT = "add_event"
        const val SEND = "send"
        const val CALL = "call"
        const val STYLIZE = "stylize"
        const val OPEN_LINK = "open_link"
        const val JUMP = "jump"
        const val QRCODE_PAGE_TYPE = "result_qrcode_page_type"
        const val BARCODE_PAGE_TYPE = "result_barcode_page_type"
    }

    /**
     * Created lazily on first use, which is initAdapter during construction, once the view's
     * context is available.
     */
    private val adapter: ResultOptionViewAdapter by lazy {
        ResultOptionViewAdapter(context)
    }

    private var recyclerView: RecyclerView? = null
    private var contentLayout: ConstraintLayout? = null

    /**
     * Written by setup and read by the click callback to decide which list a tapped index refers
     * to; until setup runs, the empty string falls to the default search options.
     */
    private var currentType: String = ""

    /**
     * Each list below holds the buttons for one result type; isVisible decides whether setupTag
     * overlays a tag for that entry.
     */
    private val contactOptions = listOf(
        Option(
            nameRes = R.string.result_activity_add_contact,
            iconRes = R.mipmap.qr_ic_result_add_contact,
            key = ADD_CONTACT,
            isVisible = true
        )
    )

    private val qrCodeOptions = listOf(
        Option(
            nameRes = R.string.result_show_information,
            iconRes = R.mipmap.xscan_ic_result_show_info,
            key = SHOW_INFORMATION,
            isVisible = true
        )
    )

    private val barcodePageOptions = listOf(
        Option(
            nameRes = R.string.result_show_information,
            iconRes = R.mipmap.xscan_ic_result_show_info,
            key = SHOW_INFORMATION,
            isVisible = true
        )
    )

    private val defaultSearchOptions = listOf(
        Option(
            nameRes = R.string.result_product_btn_google_search,
            iconRes = R.mipmap.qr_ic_search_google,
            key = GOOGLE
        )
    )

    private val barcodeSearchOptions = listOf(
        Option(
            nameRes = R.string.result_product_btn_google_search,
            iconRes = R.mipmap.qr_ic_search_google,
            key = GOOGLE
        )
    )

    private val wifiOptions = listOf(
        Option(
            nameRes = R.string.result_activity_copy_password,
            iconRes = R.mipmap.qr_ic_result_password,
            key = COPY_PASSWORD,
            isVisible = true
        ),
    )

    private val eventOptions = listOf(
        Option(
            nameRes = R.string.result_activity_add_event,
            iconRes = R.mipmap.qr_ic_result_add_event,
            key = ADD_EVENT,
            isVisible = true
        ),
    )

    private val messageOptions = listOf(
        Option(nameRes = R.string.send, iconRes = R.mipmap.qr_ic_result_send, key = SEND, isVisible = true),
    )

    private val phoneOptions = listOf(
        Option(nameRes = R.string.call, iconRes = R.mipmap.qr_ic_result_call, key = CALL, isVisible = true),
    )

    private val websiteOptions = listOf(
        Option(
            nameRes = R.string.result_activity_open_link,
            iconRes = R.mipmap.qr_ic_result_open,
            key = OPEN_LINK,
            isVisible = true
        )
    )


    private val otherOptions = listOf(
        Option(nameRes = R.string.result_activity_open, iconRes = R.mipmap.qr_ic_result_open, key = JUMP, isVisible = true)
    )

    /**
     * Receives the key of the tapped option, such as CALL or OPEN_LINK; while it is null, taps are
     * ignored.
     */
    var setOnOptionBtnClickListener: ((String) -> Unit)? = null

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_result_option_btn_view, this)
        recyclerView = findViewById(R.id.rv_result_option)
        contentLayout = findViewById(R.id.cl_option_btn_view_content)

    }

    // Overlays a tag view above the option button at the given position
    private fun addTag(
        position: Int,
        dataBean: Option,
        width: Int,
        height: Int
    ) {
        // Only positions 0 to 2 get a tag; other positions add nothing. The start margin is 0.6 of
        // an item width plus one full width per earlier slot, so with an item width of 200 px the
        // margins are 120, 320 and 520 px.
        if (position == 0) {
            val tagView = OptionBtnTagView(context)
            tagView.setupTag(dataBean.iconRes, dataBean.nameRes)
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // Anchors the tag to the top-start of the content layout; if that layout was not
            // found, the constraint stays UNSET.
            layoutParams.topToTop = contentLayout?.id ?: ConstraintLayout.LayoutParams.UNSET
            layoutParams.startToStart = contentLayout?.id ?: ConstraintLayout.LayoutParams.UNSET
            layoutParams.marginStart = (width * 0.6f).toInt()
            tagView.layoutParams = layoutParams
            addView(tagView)
        }
        if (position == 1) {
            val tagView = OptionBtnTagView(context)
            tagView.setupTag(dataBean.iconRes, dataBean.nameRes)
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topToTop = contentLayout?.id ?: ConstraintLayout.LayoutParams.UNSET
            layoutParams.startToStart = contentLayout?.id ?: ConstraintLayout.LayoutParams.UNSET
            layoutParams.marginStart = (width * 0.6).toInt() + width
            tagView.layoutParams = layoutParams
            addView(tagView)
        }
        if (position == 2) {
            val tagView = OptionBtnTagView(context)
            tagView.setupTag(dataBean.iconRes, dataBean.nameRes)
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topToTop = contentLayout?.id ?: ConstraintLayout.LayoutParams.UNSET
            layoutParams.startToStart = contentLayout?.id ?: ConstraintLayout.LayoutParams.UNSET
            layoutParams.marginStart = (width * 0.6).toInt() + width + width
            tagView.layoutParams = layoutParams
            addView(tagView)
        }
    }

    private fun initAdapter() {
        // The adapter reports the tapped position as code, and the callback turns it into a key by
        // indexing the Option list chosen for currentType.
        adapter.onItemClick = onItemClick@{ code ->
            if (setOnOptionBtnClickListener == null) return@onItemClick
            // The branches follow the type strings used in setup, so the index is read from the
            // list bound for the same type; for example, after setup("Phone"), position 0 yields
            // CALL.
            val optionCode = when (currentType) {
                "Contact" -> contactOptions[code].key
                "Website" -> websiteOptions[code].key
                "WiFi" -> wifiOptions[code].key
                "Event" -> eventOptions[code].key
                "Phone" -> phoneOptions[code].key
                BARCODE_PAGE_TYPE -> barcodePageOptions[code].key
                "Barcode" -> barcodeSearchOptions[code].key
                QRCODE_PAGE_TYPE -> qrCodeOptions[code].key
                "SMS", "Email" -> messageOptions[code].key
                "Viber", "Facebook", "Twitter", "WhatsApp", "Instagram" -> otherOptions[code].key
                else -> defaultSearchOptions[code].key
            }

            // The safe call is needed because the property is a var that could be cleared between
            // the null check and this line.
            setOnOptionBtnClickListener?.invoke(optionCode)

        }
    }

    private fun setupTag(
        list: List<Option>,
    ) {
        // Uses the first rendered item as the size for every slot, so all items are assumed
        // equally wide; before any item is laid out, the width is 0 and every tag gets a margin of
        // 0.
        val firstChild = recyclerView?.getChildAt(0)
        list.forEachIndexed { index, dataBean ->
            if (dataBean.isVisible) {
                addTag(
                    index,
                    dataBean,
                    firstChild?.width ?: 0,
                    firstChild?.height ?: 0
                )
            }
        }

    }

    /**
     * Sets currentType first so that clicks map against the type being shown; unknown types fall
     * through to the default Google search option.
     */
    public fun setup(type: String) {
        currentType = type
        when (type) {
            "Contact" -> {
                adapter.data = contactOptions
            }

            "Website" -> {
                adapter.data = mutableListOf<Option>()
            }

            "SMS", "Email" -> {
                adapter.data = messageOptions
            }

            "WiFi" -> {
                adapter.data = wifiOptions
            }

            "Event" -> {
                adapter.data = eventOptions
            }

            "Phone" -> {
                adapter.data = phoneOptions
            }

            QRCODE_PAGE_TYPE -> {
                adapter.data = qrCodeOptions
            }
            BARCODE_PAGE_TYPE -> {
                adapter.data = barcodePageOptions
            }

            "Viber", "Facebook", "Twitter", "WhatsApp", "Instagram" -> {
                adapter.data = otherOptions
            }

            "Barcode" -> {
                adapter.data = barcodeSearchOptions
            }

            else -> {
                adapter.data = defaultSearchOptions
            }
        }
        // Sets the layout manager and adapter on every call, so setup can be used before the
        // RecyclerView has ever been bound.
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.adapter = adapter

        adapter.notifyDataSetChanged()
        // Wait for the list items to be laid out before measuring them for the tags
        ThreadUtils.getMainHandler().postDelayed({
            // Tags are skipped when the view is not visible at that moment; they are not retried
            // later.
            if (this.visibility == View.VISIBLE) {
                setupTag(adapter.data)
            }
        }, 300)
    }

}
