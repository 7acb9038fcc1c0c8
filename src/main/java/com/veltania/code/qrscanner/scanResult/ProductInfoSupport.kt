/*
 * Decides which data source in a product response to display. It checks the sources in a fixed
 * priority over two passes. The first pass needs both a name and an image, and the second needs
 * only a name. If neither pass matches, the result is EMPTY. The chosen type is logged and
 * returned.
 */
package com.veltania.code.qrscanner.scanResult

import com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse
import com.bribeza.base.util.LogUtil

object ProductInfoSupport {

    fun classify(productInfoResponse: ProductInfoResponse): DataType = with(productInfoResponse) {
        when {
            // The first match wins. Example: an openfood title with no image, plus an Amazon title
            // and image, gives AMAZON, because the image pass runs first.
            openfood.foodTitle.isNotEmpty() && openfood.imageUrl.isNotEmpty() -> DataType.OPENFOOD
            amazon.title.isNotEmpty() && amazon.imageUrl.isNotEmpty() -> DataType.AMAZON
            ebay.title.isNotEmpty() && !ebay.image.imageUrl.isNullOrEmpty() -> DataType.EBAY
            custom.productName.isNotEmpty() && custom.image.isNotEmpty() -> DataType.CUSTOM
            googlebook.title.isNotEmpty() && googlebook.thumbnail.isNotEmpty() -> DataType.GOOGLEBOOK
            blueSoft.productName.isNotEmpty() && blueSoft.productImg.isNotEmpty() -> DataType.BLUESOFT
            google.productName.isNotEmpty() && google.image.isNotEmpty() -> DataType.GOOGLE

            /* 兜底：没有图 */
            openfood.foodTitle.isNotEmpty() -> DataType.OPENFOOD
            amazon.title.isNotEmpty() -> DataType.AMAZON
            ebay.title.isNotEmpty() -> DataType.EBAY
            custom.productName.isNotEmpty() -> DataType.CUSTOM
            googlebook.title.isNotEmpty() -> DataType.GOOGLEBOOK
            blueSoft.productName.isNotEmpty() -> DataType.BLUESOFT
            google.productName.isNotEmpty() -> DataType.GOOGLE

            else -> DataType.EMPTY
        }
    }.apply {
        // Logs the chosen type under the response class name; `apply` returns it unchanged.
        LogUtil.log(ProductInfoResponse::class.java.name, this.toString())
    }

    /**
     * The declaration order here does not set priority; only the order of the `when` branches
     * does.
     */
    enum class DataType { CUSTOM, AMAZON, EBAY, GOOGLEBOOK, OPENFOOD, BLUESOFT, GOOGLE, EMPTY }
}
