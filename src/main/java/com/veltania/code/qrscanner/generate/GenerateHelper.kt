/*
 * Holds shared helpers for the barcode generation screens in a companion object. It defines key
 * constants, a process-wide pending content string and per-page "new" badge flags stored through
 * CacheManager, with savedTags and clearTag reading and writing the same key for a page.
 * consumeHomeFirst is a one-shot check backed by a stored boolean. The remaining helpers convert
 * ordinals to one-dimensional formats, test content against the matching ZXing writer, and map
 * formats to bit flags.
 */
package com.veltania.code.qrscanner.generate

import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.oned.UPCAWriter
import com.google.zxing.oned.UPCEWriter
import com.bribeza.cache.storage.CacheManager

class GenerateHelper {

    // -------------------- 工具方法 --------------------
    companion object GenerateUtils {
        const val TYPE: String = "generate_type" // 创建类型
        const val SOURCE_SECONDARY: String = "generate_source"
        const val SOURCE: String = "generate_source"
        const val TYPE_ID: String = "generate_type_id"
        const val TYPE_TITLE: String = "generate_type_title"
        const val BARCODE_SOURCE: String = "generate_barcode_source" // 来源
        const val IS_FROM_CLIPBOARD: String = "generate_is_from_clipboard"


        /**
         * Lives in the companion, so it is a single mutable value for the whole process that any
         * caller can overwrite; it starts empty.
         */
        var pendingContent: String = ""

        // -------------------- 页面 new 标记 --------------------

        /**
         * 获取默认 new 标记
         */
        fun defaultTags(firstPage: Boolean): List<Int> {
            // The first page has seven slots and the second has eight; only the trailing slots
            // (index 5 and 6, plus 7 on the second page) start at 1, meaning they are marked new.
            return if (firstPage) arrayListOf(0, 0, 0, 0, 0, 1, 1)
            else arrayListOf(0, 0, 0, 0, 0, 1, 1, 1)
        }

        /**
         * 获取保存的 new 标记
         */
        fun savedTags(firstPage: Boolean): List<Int> {
            return if (firstPage) {
                // Each page uses its own key, and the fallback matches defaultTags, so a page that
                // was never saved shows the default flags.
                CacheManager.getWithDefault(
                    "sp_key_create_generate_first_page_new_tag",
                    arrayListOf(0, 0, 0, 0, 0, 1, 1),
                    ArrayList<Int>().javaClass
                )
            } else {
                CacheManager.getWithDefault(
                    "sp_key_create_generate_second_page_new_tag",
                    arrayListOf(0, 0, 0, 0, 0, 1, 1, 1),
                    ArrayList<Int>().javaClass
                )
            }
        }

        /** 清除指定位置的 new 标记并保存 */
        fun clearTag(firstPage: Boolean, position: Int) {
            val list = savedTags(firstPage).toMutableList()
            // An out-of-range position is ignored and nothing is written. For example, position 7
            // on the first page (size 7) is ignored.
            if (position in list.indices && list.isNotEmpty()) {
                // Only this slot is zeroed; the other slots keep their saved values when the list
                // is written back.
                list[position] = 0
                CacheManager.put(
                    if (firstPage) "sp_key_create_generate_first_page_new_tag"
                    else "sp_key_create_generate_second_page_new_tag",
                    list
                )
            }
        }


        // -------------------- 首页标志 --------------------

        /**
         * 是否是首次进入首页，首次调用时记录已进入
         */
        fun consumeHomeFirst(): Boolean {
            // The key records that the home page was already entered and reads false when absent.
            // The first call returns true and stores true, and every later call returns false.
            val first = !CacheManager.getBoolean("sp_key_create_generate_home_is_first", false)
            if (first) {
                CacheManager.put("sp_key_create_generate_home_is_first", true)
            }
            return first
        }


        // -------------------- BarcodeFormat 转换 --------------------

        fun formatForOrdinal(ordinal: Int): BarcodeFormat? = when (ordinal) {
            // Matches on ordinal values, so an ordinal kept as an Int converts back. Only these
            // nine formats map; any other ordinal gives null.
            BarcodeFormat.ITF.ordinal -> BarcodeFormat.ITF
            BarcodeFormat.CODABAR.ordinal -> BarcodeFormat.CODABAR
            BarcodeFormat.EAN_8.ordinal -> BarcodeFormat.EAN_8
            BarcodeFormat.EAN_13.ordinal -> BarcodeFormat.EAN_13
            BarcodeFormat.CODE_39.ordinal -> BarcodeFormat.CODE_39
            BarcodeFormat.CODE_93.ordinal -> BarcodeFormat.CODE_93
            BarcodeFormat.CODE_128.ordinal -> BarcodeFormat.CODE_128
            BarcodeFormat.UPC_A.ordinal -> BarcodeFormat.UPC_A
            BarcodeFormat.UPC_E.ordinal -> BarcodeFormat.UPC_E
            else -> null
        }

        fun canEncode(format: BarcodeFormat, content: String): Boolean {
            return try {
                // A non-null result counts as encodable. Formats without a writer here fall to
                // null and so give false.
                when (format) {
                    BarcodeFormat.ITF -> ITFWriter().encode(content)
                    BarcodeFormat.CODABAR -> CodaBarWriter().encode(content)
                    BarcodeFormat.EAN_8 -> EAN8Writer().encode(content)
                    BarcodeFormat.EAN_13 -> EAN13Writer().encode(content)
                    BarcodeFormat.CODE_39 -> Code39Writer().encode(content)
                    BarcodeFormat.CODE_93 -> Code93Writer().encode(content)
                    BarcodeFormat.CODE_128 -> Code128Writer().encode(content)
                    // UPC_A goes through the four-argument encode with a 100 by 100 size; the
                    // other writers use single-argument encode.
                    BarcodeFormat.UPC_A -> UPCAWriter().encode(content, BarcodeFormat.UPC_A, 100, 100)
                    BarcodeFormat.UPC_E -> UPCEWriter().encode(content)
                    else -> null // 其他类型暂不支持
                } != null
            } catch (e: Exception) {
                // A writer that rejects the content throws, and that is reported as not encodable.
                e.printStackTrace()
                false
            }
        }

        fun firstEncodable(candidates: List<BarcodeFormat>, content: String): BarcodeFormat? {
            // Candidate order decides the winner. For "hello" with [EAN_13, CODE_128], EAN_13
            // throws and CODE_128 is returned. An empty list, or one with no match, yields null.
            return candidates.firstOrNull { canEncode(it, content) }
        }

        /**
         * 映射 BarcodeFormat 到对应的标志位
         */
        fun flagFor(format: BarcodeFormat): Int {
            // Each value is a distinct power of two, so flags can be OR-combined (CODE_128 |
            // CODE_39 = 3). Any unlisted format gets 256.
            return when (format) {
                BarcodeFormat.CODE_39 -> 2
                BarcodeFormat.CODE_93 -> 4
                BarcodeFormat.CODE_128 -> 1
                BarcodeFormat.ITF -> 128
                BarcodeFormat.CODABAR -> 8
                BarcodeFormat.EAN_13 -> 32
                BarcodeFormat.EAN_8 -> 64
                BarcodeFormat.UPC_A -> 512
                BarcodeFormat.UPC_E -> 1024
                else -> 256
            }
        }


    }
}
