/*
 * A custom layout that shows a list of search and lookup option rows for a scanned product, food
 * or book result. It holds three option lists: food, product and book. setup picks one of them by
 * a type string and hands it to a RecyclerView adapter. The adapter's click callbacks are passed
 * on to the host as an option key or as a FoodInfoResponse. The set...Data methods change the
 * matching options in each list that holds that key but never notify the adapter, so a later
 * refresh or setup is what redraws them. setupFood swaps the nutrition icon and redraws only that
 * row.
 */
package com.veltania.code.qrscanner.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.veltania.code.qrscanner.scanResult.bean.FoodInfoResponse
import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.veltania.code.qrscanner.ui.adapter.ResultOptions.Option
import com.veltania.code.qrscanner.ui.adapter.ResultOptionViewAdapterNew
import com.veltania.qr.code.scanner.reader.R

class ResultProductOptionBtnView : ConstraintLayout {

    /**
     * Option keys, which are stored on each Option and used both to look options up in the lists
     * and to tell the host which row was tapped.
     */
    companion object {

        const val SHARE = "share"
        const val AMAZON = "amazon"
        const val GOOGLE = "google"
        const val GOOGLE_BOOK = "google_book"
        const val GOOGLE_SHOPPING = "google_shopping"
        const val EBAY = "ebay"
        const val WALMART = "walmart"
        const val OPEN_FOOD = "open_food"
        const val BLUE_SOFT = "blueSoft"
        const val FOOD_MORE_INFO = "food_more_info"
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Receives the key of the tapped option. While this is null, taps do nothing because the
     * adapter callback uses a safe call.
     */
    var setOnOptionBtnClickListener: ((String) -> Unit)? = null
    private var contentLayout: ConstraintLayout? = null
    /**
     * Receives the FoodInfoResponse the adapter reports for a food-info tap. While this is null,
     * those taps are ignored.
     */
    var setOnFoodInfoClickListener: ((FoodInfoResponse) -> Unit)? = null

    /**
     * The order here is the display order for food results. The FOOD_MORE_INFO entry starts with
     * the unknown-grade icon until setupFood replaces it.
     */
    private val foodOptions = mutableListOf(
        Option(
            R.string.result_product_btn_amazon_search,
            R.drawable.xs_ic_amazon,
            adFlagRes = R.string.result_tag_price,
            adBgRes = R.drawable.bg_new_tag_red,
            key = AMAZON,
            isHot = true
        ),
        Option(
            R.string.result_product_btn_ebay_search,
            R.drawable.xs_ic_ebay,
            key = EBAY,
            isHot = true
        ),
        Option(
            R.string.result_product_btn_open_food_search,
            R.drawable.xs_ic_openfood,
            isBind = true,
            adFlagRes = R.string.result_tag_nutrition,
            adBgRes = R.drawable.bg_new_tag_green,
            key = OPEN_FOOD,
            isHot = true
        ),
        Option(
            R.string.food_nutrit_info,
            R.drawable.qr_img_nutriscore_unkown,
            key = FOOD_MORE_INFO
        ),
        Option(
            R.string.result_product_btn_bluesoft_search,
            R.drawable.xs_ic_bluesoft,
            key = BLUE_SOFT
        ),
        Option(
            R.string.result_product_btn_google_shopping_search,
            R.drawable.xs_ic_shop,
            key = GOOGLE_SHOPPING
        ),
        Option(
            R.string.result_product_btn_google_search,
            R.drawable.xs_ic_google,
            key = GOOGLE
        ),
        Option(
            R.string.result_product_btn_walmart_search,
            R.drawable.xs_ic_walmart,
            key = WALMART,
            isHot = true
        ),
    )

    /**
     * Shown for "Product". It is also the fallback for "Food" when Open Food has no title, and for
     * any unrecognised type.
     */
    private val productOptions = mutableListOf(
        Option(
            R.string.result_product_btn_google_search,
            R.drawable.xs_ic_google,
            key = GOOGLE
        ),
        Option(
            R.string.result_product_btn_amazon_search,
            R.drawable.xs_ic_amazon,
            adFlagRes = R.string.result_tag_price,
            adBgRes = R.drawable.bg_new_tag_red,
            key = AMAZON,
            isHot = true
        ),
        Option(
            R.string.result_product_btn_ebay_search,
            R.drawable.xs_ic_ebay,
            key = EBAY,
            isHot = true
        ),
        Option(
            R.string.result_product_btn_walmart_search,
            R.drawable.xs_ic_walmart,
            key = WALMART,
            isHot = true
        ),
        Option(
            R.string.result_product_btn_bluesoft_search,
            R.drawable.xs_ic_bluesoft,
            key = BLUE_SOFT
        ),
        Option(
            R.string.result_product_btn_google_shopping_search,
            R.drawable.xs_ic_shop,
            key = GOOGLE_SHOPPING
        )
    )

    /**
     * Shown for "Book". GOOGLE_BOOK exists only in this list, so setProductGoogleBookData affects
     * nothing else.
     */
    private val bookOptions = mutableListOf(
        Option(
            R.string.result_product_btn_amazon_search,
            R.drawable.xs_ic_amazon,
            key = AMAZON,
            isHot = true
        ),
        Option(
            R.string.result_product_btn_ebay_search,
            R.drawable.xs_ic_ebay,
            key = EBAY,
            isHot = true
        ),
        Option(
            R.string.result_product_btn_google_book_search,
            R.drawable.xs_ic_googlebook,
            adFlagRes = R.string.result_tag_price,
            key = GOOGLE_BOOK,
            isHot = true
        ),
        Option(
            R.string.result_product_btn_bluesoft_search,
            R.drawable.xs_ic_bluesoft,
            key = BLUE_SOFT
        ),
        Option(
            R.string.result_product_btn_google_shopping_search,
            R.drawable.xs_ic_shop,
            key = GOOGLE_SHOPPING
        ),
        Option(
            R.string.result_product_btn_google_search,
            R.drawable.xs_ic_google,
            key = GOOGLE
        ),
        Option(
            R.string.result_product_btn_walmart_search,
            R.drawable.xs_ic_walmart,
            key = WALMART,
            isHot = true
        ),
    )

    private var currentType = ""

    /**
     * Lazy, so the adapter is created on its first use, which is in initEvents during
     * construction.
     */
    private val adapter by lazy {
        ResultOptionViewAdapterNew(context)
    }

    /**
     * Every constructor runs the same two steps, so the view is wired the same way whether it is
     * built in code or inflated from XML.
     */
    constructor(context: Context) : super(context) {
        initViews()
        initEvents()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        initViews()
        initEvents()
    }

    constructor(context: Context, set: AttributeSet?, i: Int) : super(
        context,
        set,
        i
    ) {
        initViews()
        initEvents()
    }

    private fun initViews() {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context)
            .inflate(R.layout.view_result_product_option_btn_view, this)
        recyclerView = findViewById(R.id.rv_result_option)
        contentLayout = findViewById(R.id.cl_option_btn_view_content)
    }

    private fun initEvents() {
        // The lambdas read the listener fields at click time, so listeners assigned after
        // construction still take effect.
        adapter.onItemClick = {
            setOnOptionBtnClickListener?.invoke(it.key)
        }
        adapter.setOnFoodInfoClickListener = {
            setOnFoodInfoClickListener?.invoke(it)
        }
    }

    // 展示食物详情
    fun showFoodInfo() {
        // Sets the expanded flag, then redraws every row so the adapter can render the food
        // details.
        adapter.isExpanded = true
        adapter.notifyDataSetChanged()
    }

    fun refresh() {
        // Redraws every row. Call it after the set...Data methods, since they do not notify the
        // adapter.
        adapter.notifyDataSetChanged()
    }

    // 将 openfood 数据刷新
    fun setOpenFoodData(productName: String) {
        // find returns the first option with that key, or null if the list has none, in which case
        // nothing changes.
        val foodItem = foodOptions.find { it.key == OPEN_FOOD }
        if (foodItem != null) {
            foodItem.productName = productName
        }
    }

    /**
     * AMAZON is in all three lists, so all three are updated and the price is present whichever
     * list setup binds.
     */
    fun setProductAmazonData(priceDesc: String, productName: String) {
        val productItem = productOptions.find { it.key == AMAZON }
        if (productItem != null) {
            productItem.price = priceDesc
            productItem.productName = productName
        }
        val foodItem = foodOptions.find { it.key == AMAZON }
        if (foodItem != null) {
            foodItem.price = priceDesc
            foodItem.productName = productName
        }
        val bookItem = bookOptions.find { it.key == AMAZON }
        if (bookItem != null) {
            bookItem.price = priceDesc
            bookItem.productName = productName
        }
    }

    /**
     * Only the name is stored for BLUE_SOFT; that option carries no price here.
     */
    fun setProductBluesoftData(productName: String) {
        val productItem = productOptions.find { it.key == BLUE_SOFT }
        if (productItem != null) {
            productItem.productName = productName
        }
        val foodItem = foodOptions.find { it.key == BLUE_SOFT }
        if (foodItem != null) {
            foodItem.productName = productName
        }
        val bookItem = bookOptions.find { it.key == BLUE_SOFT }
        if (bookItem != null) {
            bookItem.productName = productName
        }
    }

    /**
     * EBAY is in every list. The order of the three updates does not matter because each touches a
     * different list.
     */
    fun setProductEbayData(priceDesc: String, productName: String) {
        val productItem = productOptions.find { it.key == EBAY }
        if (productItem != null) {
            productItem.price = priceDesc
            productItem.productName = productName
        }
        val bookItem = bookOptions.find { it.key == EBAY }
        if (bookItem != null) {
            bookItem.price = priceDesc
            bookItem.productName = productName
        }
        val foodItem = foodOptions.find { it.key == EBAY }
        if (foodItem != null) {
            foodItem.price = priceDesc
            foodItem.productName = productName
        }
    }

    fun setProductGoogleBookData(priceDesc: String, productName: String) {
        val bookItem = bookOptions.find { it.key == GOOGLE_BOOK }
        if (bookItem != null) {
            bookItem.price = priceDesc
            bookItem.productName = productName
        }
    }

    /**
     * WALMART is in every list, so the price and name are copied into all three.
     */
    fun setWalmartData(priceDesc: String, productName: String) {
        val productItem = productOptions.find { it.key == WALMART }
        if (productItem != null) {
            productItem.price = priceDesc
            productItem.productName = productName
        }
        val foodItem = foodOptions.find { it.key == WALMART }
        if (foodItem != null) {
            foodItem.price = priceDesc
            foodItem.productName = productName
        }
        val bookItem = bookOptions.find { it.key == WALMART }
        if (bookItem != null) {
            bookItem.price = priceDesc
            bookItem.productName = productName
        }
    }

    fun setup(type: String, response: ProductInfoResponse?) {
        currentType = type
        // Matching is exact and case-sensitive, so "food" falls to the else branch and shows
        // productOptions.
        when (type) {
            "Product" -> {
                adapter.data = productOptions
            }
            "Food" -> {
                // Food options are only shown when the Open Food result is actually a food
                val openFoodResult = response?.openfood?.foodTitle?.isNotEmpty() == true
                if (openFoodResult) {
                    adapter.data = foodOptions
                } else {
                    adapter.data = productOptions
                }
            }
            "Book" -> {
                adapter.data = bookOptions
            }
            else -> {
                adapter.data = productOptions
            }
        }
        // The adapter is attached again on every call, and a full redraw follows so that the newly
        // chosen list is rendered.
        recyclerView?.setHasFixedSize(true)
        recyclerView?.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    fun jsRecordCombined() {

    }

    fun setupFood(response: FoodInfoResponse?) {
        // The position of FOOD_MORE_INFO within foodOptions, which is 3 with the current order. It
        // is used below as the adapter position for the redraw.
        val index = foodOptions.indexOfFirst {
            it.key == FOOD_MORE_INFO
        }
        val foodOptionItem = foodOptions.find { it.key == FOOD_MORE_INFO }
        if (foodOptionItem != null) {
            // The grade is lowercased before matching, so "B" selects ic_nutriscore_b. A null
            // response or grade, or any other letter, gives the unknown icon.
            foodOptionItem.iconRes = when (response?.nutriscoreGrade?.lowercase()) {
                "a" -> R.drawable.ic_nutriscore_a
                "b" -> R.drawable.ic_nutriscore_b
                "c" -> R.drawable.ic_nutriscore_c
                "d" -> R.drawable.ic_nutriscore_d
                "e" -> R.drawable.ic_nutriscore_e
                else -> R.drawable.ic_nutriscore_unknown
            }
        }
        // indexOfFirst returns -1 when the key is missing. In that case no row is redrawn, and -1
        // is passed as the change payload only when a row is found.
        if (index != -1) {
            adapter.notifyItemChanged(index, -1)
        }
    }
}
