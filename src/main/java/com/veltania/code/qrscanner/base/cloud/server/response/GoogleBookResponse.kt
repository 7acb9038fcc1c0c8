package com.veltania.code.qrscanner.base.cloud.server.response

/**
 * The Google Books volumes answer, only the fields the result page copies into
 * ProductInfoResponse.googlebook; Gson leaves what the answer lacks null.
 */
class GoogleBookResponse {
    var totalItems: Int? = null
    var items: List<Item>? = null

    class Item {
        var id: String = ""
        var volumeInfo: VolumeInfo? = null
        var saleInfo: SaleInfo = SaleInfo()
    }

    class VolumeInfo {
        var title: String? = null
        var authors: List<String>? = null
        var publisher: String? = null
        var publishedDate: String? = null
        var language: String? = null
        var categories: List<String>? = null
        var averageRating: String? = null
        var imageLinks: ImageLinks? = null
    }

    class ImageLinks {
        var thumbnail: String? = null
    }

    class SaleInfo {
        var retailPrice: Price? = null
    }

    class Price {
        var amount: Double? = null
    }
}
