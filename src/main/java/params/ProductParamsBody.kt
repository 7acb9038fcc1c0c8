package params

import com.google.gson.annotations.SerializedName
import com.bribeza.networklibrary.http.librequest.BaseRequest

/**
 * The /find_item request: the scanned code, whether it is a product (0) or a book (1) search, and
 * the stores to look in; the device fields come from BaseRequest.
 */
class ProductParamsBody : BaseRequest() {
    @SerializedName("language")
    var language: String = ""

    @SerializedName("country")
    var country: String = ""

    @SerializedName("currency")
    var currency: String = ""

    @SerializedName("product_code")
    var productCode: String = ""

    @SerializedName("type_index")
    var typeIndex: Int = 0

    @SerializedName("source_list")
    var sourceList: ArrayList<String> = ArrayList()
}
