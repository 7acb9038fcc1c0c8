/*
 * Shows a settings screen that lists the app's languages in a RecyclerView and marks the saved
 * one. When a row is tapped, the app restarts into HomeActivity using that row's language.
 * onCreate inflates the view binding and sets it as content. It then calls setupLanguageList,
 * which sets the title, layout manager, click listener and adapter. The adapter is built lazily on
 * its first access inside setupLanguageList, so strings and the saved language are read only once
 * the activity exists.
 */
package com.veltania.code.qrscanner.setting

import databinding.ActivityLanguageBinding
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltania.code.qrscanner.base.localization.LocaleUtil
import com.veltania.code.qrscanner.home.HomeActivity
import com.veltania.code.qrscanner.ui.ToolbarCommonActivity
import com.veltania.qr.code.scanner.reader.R

class LanguageActivity : ToolbarCommonActivity() {

    /**
     * Assigned in onCreate before setupLanguageList reads binding.recyclerView; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityLanguageBinding

    /**
     * by lazy delays the resources.getString calls until first access in setupLanguageList, after
     * onCreate has started; the list and adapter are then built once per activity instance.
     */
    private val languageItemAdapter by lazy {
        // List order is display order. The last two entries pass no languageWithChinese, so they
        // keep the constructor default.
        val languageList = listOf(
            LanguageItemBean(resources.getString(R.string.setting_language_en), language = "en", languageWithChinese = "英语"),
            LanguageItemBean(resources.getString(R.string.setting_language_fr), language = "fr", languageWithChinese = "法语"),
            LanguageItemBean(resources.getString(R.string.setting_language_pt), language = "pt", languageWithChinese = "葡萄牙语"),
            LanguageItemBean(resources.getString(R.string.setting_language_ru), language = "ru", languageWithChinese = "俄语"),
            LanguageItemBean(resources.getString(R.string.setting_language_es), language = "es", languageWithChinese = "西班牙语"),
            LanguageItemBean(resources.getString(R.string.setting_language_de), language = "de", languageWithChinese = "德语"),
            LanguageItemBean(resources.getString(R.string.setting_language_ja), language = "ja", languageWithChinese = "日语"),
            LanguageItemBean(resources.getString(R.string.setting_language_it), language = "it", languageWithChinese = "意大利语"),
            LanguageItemBean(resources.getString(R.string.setting_language_ko), language = "ko", languageWithChinese = "韩语"),
            LanguageItemBean(resources.getString(R.string.setting_language_no), language = "no", languageWithChinese = "挪威语"),
            LanguageItemBean(resources.getString(R.string.setting_language_da), language = "da", languageWithChinese = "丹麦语"),
            LanguageItemBean(resources.getString(R.string.setting_language_nl), language = "nl", languageWithChinese = "荷兰语"),
            LanguageItemBean(resources.getString(R.string.setting_language_fi), language = "fi", languageWithChinese = "芬兰语"),
            LanguageItemBean(resources.getString(R.string.setting_language_el), language = "el", languageWithChinese = "希腊语"),
            LanguageItemBean(resources.getString(R.string.setting_language_is), language = "is", languageWithChinese = "冰岛语"),
            LanguageItemBean(resources.getString(R.string.setting_language_vi), language = "vi", languageWithChinese = "越南语"),
            LanguageItemBean(resources.getString(R.string.setting_language_tr), language = "tr", languageWithChinese = "土耳其语"),
            LanguageItemBean(resources.getString(R.string.setting_language_ro), language = "ro", languageWithChinese = "罗马尼亚语"),
            LanguageItemBean(resources.getString(R.string.setting_language_lu), language = "lu", languageWithChinese = "卢森堡语"),
            LanguageItemBean(resources.getString(R.string.setting_language_ms), language = "ms", languageWithChinese = "马来语"),
            LanguageItemBean(resources.getString(R.string.setting_language_hi), language = "hi", languageWithChinese = "印地语"),
            LanguageItemBean(resources.getString(R.string.setting_language_zh_rcn), language = "zh-CN"),
            LanguageItemBean(resources.getString(R.string.setting_language_zh_rtw), language = "zh-TW")
        )
        // Mark the currently active language as selected
        val currentLanguage = LocaleUtil.getSavedLanguage()
        // Exact string match, so each code here must be written the way LocaleUtil.getSavedLanguage
        // returns it. If nothing matches, no row is marked; if codes repeated, only the first
        // would be.
        languageList.find { it.language == currentLanguage }?.isSelect = true
        // The adapter gets the same list objects whose isSelect flag was just set, so the saved
        // language shows as selected on first bind.
        LanguageAdapter(languageList)
    }

    private fun setupLanguageList() {
        title = getString(R.string.drawer_language)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@LanguageActivity)
            // The listener is registered before the adapter is attached. It hands only the tapped
            // bean's language code onward; position is unused.
            languageItemAdapter.setOnItemClickListener(object : LanguageAdapter.OnItemClickListener {
                override fun onItemClick(bean: LanguageItemBean, position: Int) {
                    val intent = Intent(this@LanguageActivity, HomeActivity::class.java)
                    // LocaleUtil.restartWithLanguage receives this activity, the chosen code and
                    // an intent aimed at HomeActivity, and the restart is left to it.
                    LocaleUtil.restartWithLanguage(this@LanguageActivity,bean.language,intent)
                }
            })
            // Attaching the adapter here is the adapter's first read, and it triggers the lazy
            // list build if that has not already happened.
            adapter = languageItemAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflation and setContentView must come before setupLanguageList, which needs binding to
        // be initialized.
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupLanguageList()
    }
}
