/*
 * Builds a fixed catalogue of barcode format entries, each pairing a drawable resource with a
 * display name and a boolean flag. No state is kept between calls: every call creates the whole
 * list again, in the same order. Code that reads it gets each entry as a CodeSupport and can rely
 * on that order staying the same from one call to the next.
 */
package com.veltania.code.qrscanner.setting

import com.veltania.qr.code.scanner.reader.R

class QrCodeFormats {
    /**
     * Marked suspend, but the body builds its list without suspending, so it returns at once.
     * Callers still need a coroutine or another suspend function to call it.
     */
    suspend fun codeFormats(): List<CodeSupport> {
        // A new mutable list is made on each call, so callers can change the result without
        // affecting later calls. Entry n uses drawable qr_img_faq_n, for n from 1 to 34. The first
        // 17 entries pass true and the last 17 pass false. Names are not unique: "DataBar 14
        // Stacked" appears at entries 23 and 24 with different drawables, so look entries up by
        // position or drawable rather than by name.
        val formats = mutableListOf(
            CodeSupport(R.drawable.qr_img_faq_1, "Aztec", true),
            CodeSupport(R.drawable.qr_img_faq_2, "Data Matrix", true),
            CodeSupport(R.drawable.qr_img_faq_3, "QR Code", true),
            CodeSupport(R.drawable.qr_img_faq_4, "Codebar", true),
            CodeSupport(R.drawable.qr_img_faq_5, "Code 39", true),
            CodeSupport(R.drawable.qr_img_faq_6, "Code 93", true),
            CodeSupport(R.drawable.qr_img_faq_7, "Code 128", true),
            CodeSupport(R.drawable.qr_img_faq_8, "EAN-5", true),
            CodeSupport(R.drawable.qr_img_faq_9, "EAN-8", true),
            CodeSupport(R.drawable.qr_img_faq_10, "EAN-13", true),
            CodeSupport(R.drawable.qr_img_faq_11, "ISBN", true),
            CodeSupport(R.drawable.qr_img_faq_12, "ITF-14", true),
            CodeSupport(R.drawable.qr_img_faq_13, "ITF", true),
            CodeSupport(R.drawable.qr_img_faq_14, "FDF417", true),
            CodeSupport(R.drawable.qr_img_faq_15, "Standard 2 of 5", true),
            CodeSupport(R.drawable.qr_img_faq_16, "UPC-A", true),
            CodeSupport(R.drawable.qr_img_faq_17, "UPC-E", true),
            CodeSupport(R.drawable.qr_img_faq_18, "Aztec Runes", false),
            CodeSupport(R.drawable.qr_img_faq_19, "Channel Code", false),
            CodeSupport(R.drawable.qr_img_faq_20, "Code 11", false),
            CodeSupport(R.drawable.qr_img_faq_21, "Code 16K", false),
            CodeSupport(R.drawable.qr_img_faq_22, "Code One", false),
            CodeSupport(
                R.drawable.qr_img_faq_23,
                "DataBar 14 Stacked",
                false
            ),
            CodeSupport(
                R.drawable.qr_img_faq_24,
                "DataBar 14 Stacked",
                false
            ),
            CodeSupport(R.drawable.qr_img_faq_25, "DataBar 14", false),
            CodeSupport(R.drawable.qr_img_faq_26, "DataBar Limited", false),
            CodeSupport(R.drawable.qr_img_faq_27, "Flattermarken", false),
            CodeSupport(R.drawable.qr_img_faq_28, "Grid Matrix", false),
            CodeSupport(R.drawable.qr_img_faq_29, "Industrial 2 of 5", false),
            CodeSupport(R.drawable.qr_img_faq_30, "MaxiCode", false),
            CodeSupport(R.drawable.qr_img_faq_31, "Mirco PDF417", false),
            CodeSupport(R.drawable.qr_img_faq_32, "Mirco QR Code", false),
            CodeSupport(R.drawable.qr_img_faq_33, "MSI Plessey", false),
            CodeSupport(R.drawable.qr_img_faq_34, "PLANET", false)
        )
        // Returns every entry in insertion order, without filtering by the flag, so entries with
        // false are included too.
        return formats
    }
}
