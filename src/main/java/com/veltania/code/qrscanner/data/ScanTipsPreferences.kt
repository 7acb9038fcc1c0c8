/*
 * Stores flags for three scan result tips and a contact message timestamp in CacheManager, each
 * under its own fixed key; the setters discard the result of CacheManager.put.
 */
package com.veltania.code.qrscanner.data

import com.bribeza.cache.storage.CacheManager

object ScanTipsPreferences {

    fun saveScanTextCountTip(value: Boolean) {
        CacheManager.put("sp_key_result_scan_text_count_tips", value)
    }

    fun saveContactLastMessageTime(lastMessageTime: Long) {
        CacheManager.put("sp_key_result_contact_last_message_time", lastMessageTime)
    }

    fun saveScanTextTip(value: Boolean) {
        CacheManager.put("sp_key_result_scan_text_tips_tips", value)
    }

    fun saveScanDocTip(value: Boolean) {
        CacheManager.put("sp_key_result_scan_doc_tips_tips", value)
    }

    /**
     * Each reader passes true as the default, so a tip whose flag was never saved reads as true;
     * its key must match the paired setter's key exactly.
     */
    fun isScanTextTipShown(): Boolean {
        return CacheManager.getBoolean("sp_key_result_scan_text_tips_tips", true)
    }

    fun isScanDocTipShown(): Boolean {
        return CacheManager.getBoolean("sp_key_result_scan_doc_tips_tips", true)
    }

    fun isScanTextCountTipShown(): Boolean {
        return CacheManager.getBoolean("sp_key_result_scan_text_count_tips", true)
    }
}
