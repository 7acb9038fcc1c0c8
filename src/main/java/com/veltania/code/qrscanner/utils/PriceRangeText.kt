/*
 * Builds a "min - max" price string for a product. It takes the first source that has a price,
 * wraps its prices as dated PriceList entries, then picks the lowest and highest by numeric value.
 * Returns an empty string when no source has a price.
 */
package com.veltania.code.qrscanner.utils

import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.blankj.utilcode.util.TimeUtils
import java.util.Date

fun ProductInfoResponse.priceRangeText(): String {
    // Today's date, stamped on entries built from sources without dates.
    val nowDate = TimeUtils.date2String(
        Date(),
        TimeUtils.getSafeDateFormat("yyyy-MM-dd")
    )

    // Price sources in priority order: Amazon, eBay, custom min/max, Google Books
    val list = when {
        this.amazon.priceList.isNotEmpty() -> this.amazon.priceList.toMutableList()

        this.ebay.price?.value?.isNotEmpty() == true ->
            listOf(
                ProductInfoResponse.Amazon.PriceList(
                    nowDate,
                    this.ebay.price?.value ?: "",
                    this.ebay.price?.symbol ?: ""
                )
            )

        // A custom price counts only if it is non-empty and its numericOnly() value is non-zero.
        // Only minPrice or only maxPrice yields one entry.
        this.custom.minPrice.isNotEmpty() && this.custom.minPrice.numericOnly().toDouble() != 0.0
                || this.custom.maxPrice.isNotEmpty() && this.custom.maxPrice.numericOnly().toDouble() != 0.0 -> {
            val type = this.custom.type
            buildList {
                if (this@priceRangeText.custom.minPrice.isNotEmpty() && this@priceRangeText.custom.minPrice.numericOnly().toDouble() != 0.0)
                    add(ProductInfoResponse.Amazon.PriceList(nowDate, this@priceRangeText.custom.minPrice, type))
                if (this@priceRangeText.custom.maxPrice.isNotEmpty() && this@priceRangeText.custom.maxPrice.numericOnly().toDouble() != 0.0)
                    add(ProductInfoResponse.Amazon.PriceList(nowDate, this@priceRangeText.custom.maxPrice, type))
            }
        }

        this.googlebook.price.isNotEmpty() ->
            listOf(ProductInfoResponse.Amazon.PriceList(nowDate, this.googlebook.price, "$"))

        else -> return ""
    }

    // Every branch that reaches here holds at least one entry, so maxBy and minBy find a value.
    // Ranking uses parsed numbers, not text, so "9" sorts below "10". Unparseable prices count as
    // 0.0. A single entry appears on both sides of the range.
    val maxEntry = list.maxBy { it.price.numericOnly().toDoubleOrNull() ?: 0.0 }
    val minEntry = list.minBy { it.price.numericOnly().toDoubleOrNull() ?: 0.0 }

    // Lowest - highest, using the original price texts
    return "${minEntry.symbol}${minEntry.price} - ${maxEntry.symbol}${maxEntry.price}"
}
