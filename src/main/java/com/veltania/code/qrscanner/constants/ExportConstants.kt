/*
 * Gathers the export directory paths, field labels, type identifiers and file extensions used when
 * writing exports as shared constants.
 */
package com.veltania.code.qrscanner.constants

import com.blankj.utilcode.util.PathUtils

import java.io.File

object ExportConstants {

    // Directory names
    @JvmField
    val TXT_EXPORT_DIR = "${PathUtils.getInternalAppFilesPath()}${File.separator}export_txt"
    @JvmField
    val CSV_EXPORT_DIR = "${PathUtils.getInternalAppFilesPath()}${File.separator}export_csv"
    @JvmField
    val DOC_EXPORT_DIR = "${PathUtils.getInternalAppFilesPath()}${File.separator}export_doc"

    // Field labels
    const val BARCODE_TITLE = "BarCode"
    const val BARCODE_TYPE = "Barcode"
    const val TIME_LABEL = "Time"
    const val FORMAT_LABEL = "Format"
    const val NOTE_LABEL = "Note"
    const val TEXT_LABEL = "Text"
    const val DATE_LABEL = "Date"

    // Type identifiers
    const val PRODUCT_TYPE = "product"
    const val WIFI_TYPE = "wifi"
    const val WEBSITE_TYPE = "website"
    const val EMAIL_TYPE = "email"
    const val PHONE_TYPE = "phone"
    const val MESSAGE_TYPE = "message"
    const val CONTACT_TYPE = "contact"
    const val FOOD_TYPE = "food"
    const val SOCIAL_CONTACT_TYPE = "social_contact"

    // File extensions
    const val TXT_EXTENSION = ".txt"
    const val CSV_EXTENSION = ".csv"
}
