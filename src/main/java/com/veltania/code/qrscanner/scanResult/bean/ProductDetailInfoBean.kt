/*
 * Mutable pair of a product property name and its string value.
 */
package com.veltania.code.qrscanner.scanResult.bean

data class ProductDetailInfoBean(
    var propertyName: String,
    var value: String
) {
    override fun toString(): String = "ProductDetailInfoBean(propertyName=$propertyName, value=$value)"
}
