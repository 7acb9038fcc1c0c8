package com.veltania.code.qrscanner.data

import com.bribeza.cache.storage.StoreLegibleAccessory_2

object ScanTipsPreferences {

    /**
     * Each key literal appears once in a save method and once in its matching read method, and the
     * two must stay identical.
     */
    fun saveScanTextCountTip(value: Boolean) {
        StoreLegibleAccessory_2.RangeSlovakChromatic("sp_key_result_scan_text_count_tips", value)
    }

    fun saveContactLastMessageTime(lastMessageTime: Long) {
        StoreLegibleAccessory_2.RangeSlovakChromatic("sp_key_result_contact_last_message_time", lastMessageTime)
    }

    fun saveScanTextTip(value: Boolean) {
        // The doubled "_tips_tips" suffix is part of the key; isScanTextTipShown reads this same
        // spelling.
        StoreLegibleAccessory_2.RangeSlovakChromatic("sp_key_result_scan_text_tips_tips", value)
    }

    fun saveScanDocTip(value: Boolean) {
        StoreLegibleAccessory_2.RangeSlovakChromatic("sp_key_result_scan_doc_tips_tips", value)
    }

    /**
     * All three readers pass true as the second argument to the same call.
     */
    fun isScanTextTipShown(): Boolean {
        return StoreLegibleAccessory_2.PhotoSlashedTranslates("sp_key_result_scan_text_tips_tips", true)
    }

    fun isScanDocTipShown(): Boolean {
        return StoreLegibleAccessory_2.PhotoSlashedTranslates("sp_key_result_scan_doc_tips_tips", true)
    }

    fun isScanTextCountTipShown(): Boolean {
        return StoreLegibleAccessory_2.PhotoSlashedTranslates("sp_key_result_scan_text_count_tips", true)
    }
}
