/*
 * A drop-down filter panel for history entries, showing the selectable record types in a
 * three-column grid above a cover that closes the panel when tapped. Each constructor builds two
 * fixed type lists, one for scanned records and one for generated records, and then inflates and
 * wires the views. A caller must call setupType to choose a list and attach an adapter before any
 * type is shown or picked. A pick or a reset updates selectFormat and reports the chosen
 * FilterItem, or null, through setOnSelectTypeListener, while show, hide and toggle keep isShowing
 * in step with the view's visibility.
 */
package com.veltania.code.qrscanner.generate.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltania.code.qrscanner.generate.adapter.GridSpacingItemDecoration
import com.veltania.code.qrscanner.history.adapter.SelectItemAdapter
import com.veltania.code.qrscanner.history.bean.FilterItem
import com.veltania.qr.code.scanner.reader.R
import com.blankj.utilcode.util.SizeUtils

/**
 * The panel is a ConstraintLayout that inflates its own children into itself, so it can be placed
 * in XML or built in code with any of the three constructors.
 */
class HistoryFilterView : ConstraintLayout {

    //selected result type
    var selectFormat: String? = null

    //recyclerView
    private var recyclerView: RecyclerView? = null

    //type adapter
    private var adapter: SelectItemAdapter? = null

    //reset
    private var resetView: TextView? = null

    //on hide
    var setOnHideListener: (() -> Unit)? = null

    //cover
    private var coverView: View? = null

    //visibility
    var isShowing = false

    //all scan type items
    private lateinit var scanItems: ArrayList<FilterItem>

    //all generate type items
    private lateinit var generateItems: ArrayList<FilterItem>

    //on selected type listener
    var setOnSelectTypeListener: ((FilterItem?) -> Unit)? = null

    /**
     * A null context fails with a NullPointerException on the !! before the superclass is even
     * built, and the same holds for the other two constructors.
     */
    constructor(context: Context?) : super(context!!) {
        // The scan list holds 17 entries, so the three-column grid shows six rows, the last with
        // two cells. The same list is written out in all three constructors, so any change must be
        // made in each one, or the panel will differ depending on which constructor created it.
        scanItems = arrayListOf(
            FilterItem(resources.getString(R.string.result_activity_food), "Food"),
            FilterItem(
                resources.getString(R.string.generate_home_type_product),
                "Product"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_website),
                "Website"
            ),
            FilterItem(resources.getString(R.string.generate_home_type_text), "Text"),
            FilterItem(resources.getString(R.string.generate_home_type_phone), "Phone"),
            FilterItem(
                resources.getString(R.string.generate_home_type_contact),
                "Contact"
            ),
            FilterItem(resources.getString(R.string.generate_home_type_email), "Email"),
            FilterItem(resources.getString(R.string.generate_home_type_wifi), "WiFi"),
            FilterItem(resources.getString(R.string.generate_home_type_sms), "SMS"),
            FilterItem(
                resources.getString(R.string.generate_home_type_event),
                "Event"
            ),
            FilterItem(resources.getString(R.string.result_activity_book), "Book"),
            FilterItem(
                resources.getString(R.string.generate_home_type_facebook),
                "Facebook"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_instagram),
                "Instagram"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_twitter),
                "Twitter"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_whatsapp),
                "WhatsApp"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_viber),
                "Viber"
            ),

            FilterItem(
                resources.getString(R.string.history_your_notes),
                "Note"
            ),
        )
        // The generate list holds 15 entries, filling exactly five rows of three; it adds Barcode,
        // has no Food, Product or Book, and puts Note before Viber.
        generateItems = arrayListOf(
            FilterItem(
                resources.getString(R.string.generate_home_type_website),
                "Website"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_barcode),
                "Barcode"
            ),
            FilterItem(resources.getString(R.string.generate_home_type_text), "Text"),
            FilterItem(resources.getString(R.string.generate_home_type_phone), "Phone"),
            FilterItem(
                resources.getString(R.string.generate_home_type_contact),
                "Contact"
            ),
            FilterItem(resources.getString(R.string.generate_home_type_email), "Email"),
            FilterItem(resources.getString(R.string.generate_home_type_wifi), "WiFi"),
            FilterItem(resources.getString(R.string.generate_home_type_sms), "SMS"),
            FilterItem(
                resources.getString(R.string.generate_home_type_event),
                "Event"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_facebook),
                "Facebook"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_instagram),
                "Instagram"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_twitter),
                "Twitter"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_whatsapp),
                "WhatsApp"
            ),
            FilterItem(resources.getString(R.string.history_your_notes), "Note"),
            FilterItem(
                resources.getString(R.string.generate_home_type_viber),
                "Viber"
            )
        )
        // Both lists are assigned before this call, so the lateinit properties are always set by
        // the time setupType can read them.
        initViews()
    }

    /**
     * This two-argument form is the one LayoutInflater calls when the panel is declared in an XML
     * layout, so its lists are the ones most screens will see.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        scanItems = arrayListOf(
            FilterItem(resources.getString(R.string.result_activity_food), "Food"),
            FilterItem(
                resources.getString(R.string.generate_home_type_product),
                "Product"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_website),
                "Website"
            ),
            FilterItem(resources.getString(R.string.generate_home_type_text), "Text"),
            FilterItem(resources.getString(R.string.generate_home_type_phone), "Phone"),
            FilterItem(
                resources.getString(R.string.generate_home_type_contact),
                "Contact"
            ),
            FilterItem(resources.getString(R.string.generate_home_type_email), "Email"),
            FilterItem(resources.getString(R.string.generate_home_type_wifi), "WiFi"),
            FilterItem(resources.getString(R.string.generate_home_type_sms), "SMS"),
            FilterItem(
                resources.getString(R.string.generate_home_type_event),
                "Event"
            ),
            FilterItem(resources.getString(R.string.result_activity_book), "Book"),
            FilterItem(
                resources.getString(R.string.generate_home_type_facebook),
                "Facebook"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_instagram),
                "Instagram"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_twitter),
                "Twitter"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_whatsapp),
                "WhatsApp"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_viber),
                "Viber"
            ),
            FilterItem(
                resources.getString(R.string.history_your_notes),
                "Note"
            ),
        )
        generateItems = arrayListOf(
            FilterItem(
                resources.getString(R.string.generate_home_type_website),
                "Website"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_barcode),
                "Barcode"
            ),
            FilterItem(resources.getString(R.string.generate_home_type_text), "Text"),
            FilterItem(resources.getString(R.string.generate_home_type_phone), "Phone"),
            FilterItem(
                resources.getString(R.string.generate_home_type_contact),
                "Contact"
            ),
            FilterItem(resources.getString(R.string.generate_home_type_email), "Email"),
            FilterItem(resources.getString(R.string.generate_home_type_wifi), "WiFi"),
            FilterItem(resources.getString(R.string.generate_home_type_sms), "SMS"),
            FilterItem(
                resources.getString(R.string.generate_home_type_event),
                "Event"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_facebook),
                "Facebook"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_instagram),
                "Instagram"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_twitter),
                "Twitter"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_whatsapp),
                "WhatsApp"
            ),
            FilterItem(resources.getString(R.string.history_your_notes), "Note"),
            FilterItem(
                resources.getString(R.string.generate_home_type_viber),
                "Viber"
            )
        )
        // The views are inflated last here as in the other constructors; nothing in initViews
        // reads the lists.
        initViews()
    }

    /**
     * This form passes a default style attribute through to ConstraintLayout and otherwise builds
     * exactly what the other two constructors build.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        scanItems = arrayListOf(
            FilterItem(resources.getString(R.string.result_activity_food), "Food"),
            FilterItem(
                resources.getString(R.string.generate_home_type_product),
                "Product"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_website),
                "Website"
            ),
            FilterItem(resources.getString(R.string.generate_home_type_text), "Text"),
            FilterItem(resources.getString(R.string.generate_home_type_phone), "Phone"),
            FilterItem(
                resources.getString(R.string.generate_home_type_contact),
                "Contact"
            ),
            FilterItem(resources.getString(R.string.generate_home_type_email), "Email"),
            FilterItem(resources.getString(R.string.generate_home_type_wifi), "WiFi"),
            FilterItem(resources.getString(R.string.generate_home_type_sms), "SMS"),
            FilterItem(
                resources.getString(R.string.generate_home_type_event),
                "Event"
            ),
            FilterItem(resources.getString(R.string.result_activity_book), "Book"),
            FilterItem(
                resources.getString(R.string.generate_home_type_facebook),
                "Facebook"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_instagram),
                "Instagram"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_twitter),
                "Twitter"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_whatsapp),
                "WhatsApp"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_viber),
                "Viber"
            ),
            FilterItem(
                resources.getString(R.string.history_your_notes),
                "Note"
            ),
        )
        generateItems = arrayListOf(
            FilterItem(
                resources.getString(R.string.generate_home_type_website),
                "Website"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_barcode),
                "Barcode"
            ),
            FilterItem(resources.getString(R.string.generate_home_type_text), "Text"),
            FilterItem(resources.getString(R.string.generate_home_type_phone), "Phone"),
            FilterItem(
                resources.getString(R.string.generate_home_type_contact),
                "Contact"
            ),
            FilterItem(resources.getString(R.string.generate_home_type_email), "Email"),
            FilterItem(resources.getString(R.string.generate_home_type_wifi), "WiFi"),
            FilterItem(resources.getString(R.string.generate_home_type_sms), "SMS"),
            FilterItem(
                resources.getString(R.string.generate_home_type_event),
                "Event"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_facebook),
                "Facebook"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_instagram),
                "Instagram"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_twitter),
                "Twitter"
            ),
            FilterItem(
                resources.getString(R.string.generate_home_type_whatsapp),
                "WhatsApp"
            ),
            FilterItem(resources.getString(R.string.history_your_notes), "Note"),
            FilterItem(
                resources.getString(R.string.generate_home_type_viber),
                "Viber"
            )
        )
        initViews()
    }

    /**
     * Inflates the layout, looks up its three child views, and installs the grid and the click
     * handlers; every later step uses safe calls, so a missing id leaves that view null and its
     * setup is skipped instead of throwing.
     */
    private fun initViews() {
        // Passing this as the root attaches the inflated children directly to the panel, which is
        // why findViewById below can find them; the lookups must come after this line.
        LayoutInflater.from(context).inflate(R.layout.view_history_filter, this)
        resetView = findViewById<TextView>(R.id.tv_type_selector_reset)
        coverView = findViewById<View>(R.id.view_cover)
        recyclerView = findViewById<RecyclerView>(R.id.rv_type_list)
        // Three columns means a type at list index i sits in row i / 3 and column i % 3; index 10
        // in the scan list lands in row 3, column 1.
        recyclerView?.layoutManager = GridLayoutManager(context, 3)
        // The decoration is given the same column count of 3 as the layout manager, plus two 15dp
        // values converted to pixels for the current screen density; changing the column count in
        // one place and not the other would make the two disagree.
        recyclerView?.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                SizeUtils.dp2px(15f),
                SizeUtils.dp2px(15f)
            )
        )
        // With nested scrolling off, the grid does not take part in a scrolling parent's
        // nested-scroll handling.
        recyclerView?.isNestedScrollingEnabled = false
        // Reset clears the selection without closing the panel, so the user still sees the grid
        // after pressing it.
        resetView?.setOnClickListener {
            // The adapter is given -1, a position that no item has; before setupType has run the
            // adapter is null and this step is skipped.
            adapter?.selectPosition(-1)
            selectFormat = null
            // The listener receives null for "no type chosen", so any handler must accept a null
            // FilterItem.
            setOnSelectTypeListener?.invoke(null)
        }
        // Tapping the cover is the only path shown here that fires setOnHideListener; calling
        // hide() or toggle() directly changes visibility without notifying it.
        coverView?.setOnClickListener {
            hide()
            setOnHideListener?.invoke()
        }
    }

    /**
     * INVISIBLE keeps the panel's space in the parent layout, unlike GONE. isShowing is a separate
     * public flag, so setting visibility or isShowing from outside these methods lets the two
     * drift apart.
     */
    fun hide() {
        isShowing = false
        visibility = View.INVISIBLE
    }

    fun show() {
        isShowing = true
        visibility = View.VISIBLE
    }

    /**
     * Flips the panel and returns the new state: a showing panel is hidden and false is returned,
     * while a hidden one is shown and true is returned.
     */
    fun toggle(): Boolean {
        if (isShowing) {
            hide()
        } else {
            show()
        }
        return isShowing
    }

    /**
     * Each call builds a fresh adapter over one of the two lists and replaces the grid's adapter,
     * so switching between scan and generate modes is done by calling this again. The list objects
     * themselves are reused, so isSelected flags set during an earlier call remain on those items,
     * and selectFormat is not cleared here.
     */
    fun setupType(isScan: Boolean) {
        adapter = if (isScan) {
            SelectItemAdapter(scanItems)
        } else {
            SelectItemAdapter(generateItems)
        }
        recyclerView?.adapter = adapter
        // The click callback receives the tapped position, and isScan is captured by the lambda so
        // the position indexes the same list the adapter was built from; indexing the other list
        // could read the wrong item or run past the end of the shorter generate list.
        adapter?.setOnItemClickListener {
            if (isScan) {
                // Only the tapped item's isSelected is set here. For example, a tap at position 2
                // in scan mode picks the third entry, the one built with "Website", stores its key
                // in selectFormat, and passes that FilterItem to the listener.
                scanItems[it].isSelected = true
                selectFormat = scanItems[it].key
                setOnSelectTypeListener?.invoke(scanItems[it])
            } else {
                // The generate branch does the same against generateItems, where position 1 is the
                // entry built with "Barcode".
                generateItems[it].isSelected = true
                selectFormat = generateItems[it].key
                setOnSelectTypeListener?.invoke(generateItems[it])
            }
        }
    }
}
