/*
 * Gathers every source's result for one scanned code into a single record of nested Serializable
 * classes, so the whole product can travel through Java serialization in one piece. A source is
 * read by its own section, and dataType starts at EMPTY until the lookup sets it.
 */
package com.veltania.code.qrscanner.scanResult.bean

import com.veltania.code.qrscanner.scanResult.ProductInfoSupport
import java.io.Serializable

/**
 * A product as the product lookup returns it, one section per source; the product caches in the
 * database store each section and rebuild it. Every field has a default, so a source that found
 * nothing leaves its section empty.
 */
data class ProductInfoResponse(
    var code: String = "",
    var openfood: FoodInfoResponse = FoodInfoResponse(),
    var amazon: Amazon = Amazon(),
    var ebay: Ebay = Ebay(),
    var walmart: Walmart = Walmart(),
    var custom: Custom = Custom(),
    var googlebook: GoogleBook = GoogleBook(),
    var blueSoft: BlueSoft = BlueSoft(),
    var google: GoogleProductBean = GoogleProductBean(),
    var dataType: ProductInfoSupport.DataType = ProductInfoSupport.DataType.EMPTY,
    // the Google Books volume id, when only Google knew the code
    var id: String = "",
) : Serializable {

    /**
     * Amazon section: the current price and currency symbol, plus priceList, whose entries each
     * carry their own date, price and symbol.
     */
    data class Amazon(
        var title: String = "",
        var url: String = "",
        var imageUrl: String = "",
        var price: String = "",
        var symbol: String = "",
        var priceList: List<PriceList> = emptyList(),
    ) : Serializable {
        data class PriceList(
            var date: String = "",
            var price: String = "",
            var symbol: String = "",
        ) : Serializable
    }

    /**
     * In the eBay section only the affiliate link and the image URL are nullable, so readers must
     * handle null there while the other strings default to empty.
     */
    data class Ebay(
        var title: String = "",
        var itemAffiliateWebUrl: String? = null,
        var image: Image = Image(),
        var price: Price = Price(),
        var countryOfOrigin: String = "",
        var manufacturer: String = "",
        var ratings: String = "",
        var type: String = "",
        var localizedAspects: List<LocalizedAspects> = emptyList(),
    ) : Serializable {
        data class Image(var imageUrl: String? = null) : Serializable

        data class Price(
            var value: String = "",
            var type: String = "",
            var symbol: String = "",
        ) : Serializable

        data class LocalizedAspects(
            var name: String = "",
            var value: String = "",
        ) : Serializable
    }

    /**
     * Walmart prices are Doubles, unlike the string prices of the other sections, so an unfilled
     * offer reads as 0.0 rather than empty.
     */
    data class Walmart(
        var title: String = "",
        var primaryOffer: PrimaryOffer = PrimaryOffer(),
    ) : Serializable {
        data class PrimaryOffer(
            var minPrice: Double = 0.0,
            var offerPrice: Double = 0.0,
        ) : Serializable
    }

    /**
     * Custom gives a price range as two strings, minPrice and maxPrice, with the currency kept
     * separately.
     */
    data class Custom(
        var productName: String = "",
        var minPrice: String = "",
        var maxPrice: String = "",
        var currency: String = "",
        var type: String = "",
        var image: String = "",
    ) : Serializable

    /**
     * authors is a single string, not a list; ratings and rating are separate fields.
     */
    data class GoogleBook(
        var title: String = "",
        var thumbnail: String = "",
        var authors: String = "",
        var ratings: String = "",
        var language: String = "",
        var publisher: String = "",
        var publishedDate: String = "",
        var type: String = "",
        var rating: String = "",
        var price: String = "",
        var infoLink: String = "",
        var previewLink: String = "",
    ) : Serializable

    /**
     * BlueSoft supplies only a name and an image.
     */
    data class BlueSoft(
        var productName: String = "",
        var productImg: String = "",
    ) : Serializable
}
