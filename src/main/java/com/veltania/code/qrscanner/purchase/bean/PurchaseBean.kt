/*
 * Holds a purchasable item for the purchase list, along with whether that item is currently
 * selected.
 */
package com.veltania.code.qrscanner.purchase.bean

import com.google.gson.annotations.SerializedName
import com.bribeza.iap.server.response.purchase.PurchaseItem
import java.io.Serializable

data class PurchaseBean(
    @SerializedName("select")
    var isSelect:Boolean=false,
): Serializable {
    /**
     * Because this is declared in the body, data-class equals, hashCode, copy and toString ignore
     * it.
     */
    @SerializedName("purchaseItem")
    var purchaseItem: PurchaseItem?=null
}
