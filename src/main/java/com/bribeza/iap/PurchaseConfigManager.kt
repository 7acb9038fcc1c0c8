/*
 * Keeps the in-app purchase configuration in memory, in CacheManager and as a bundled asset
 * fallback. fetchConfig posts a request only when forceFetch is set or the stored fetch time is
 * more than eight hours old, and only while a network is connected; a successful reply is
 * persisted, cached in memory, pushed to observers and then timestamped. getConfig reads memory
 * first, then the persisted copy, then the asset, and lifetimeProductIds derives its ids from it.
 */
package com.bribeza.iap

import android.content.Context

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bribeza.cache.storage.CacheManager
import com.bribeza.iap.server.response.purchase.PurchaseConfigResponse
import com.bribeza.iap.server.response.purchase.PurchaseItem
import com.bribeza.iap.server.response.purchase.PurchasePageBean
import com.bribeza.networklibrary.http.librequest.BaseRequest
import com.bribeza.iap.server.PaymentUrls
import com.bribeza.networklibrary.http.librequest.RequestDispatcher
import com.bribeza.networklibrary.http.librequest.task.RequestTask

object PurchaseConfigManager {
    private const val CONFIG_FILE_NAME = "iap_purchase_config.json"
    private const val KEY_SELECTED_PURCHASE = "sp_iap_selected_purchase"
    private const val KEY_CONFIG_TIME = "sp_iap_purchase_config_time"
    /**
     * Eight hours in milliseconds, 28,800,000, which fits in Int and is widened when compared with
     * the Long time difference.
     */
    private const val EXPIRY_MS = 8 * 3600 * 1000
    private val listeners = ArrayList<Observer<PurchaseConfigResponse>>()
    private var cachedConfig: PurchaseConfigResponse? = null
    private var forceFetch = false
    private val lifetimeIds = ArrayList<String>()

    // ========== 公有方法 ==========

    /**
     * 添加配置请求监听器，获取到最新配置时回调
     */
    fun addListener(onFinishListener: Observer<PurchaseConfigResponse>) {
        // Uses equals, so adding the same observer twice leaves one entry and one callback per
        // update.
        if (listeners.contains(onFinishListener)) {
            return
        }
        listeners.add(onFinishListener)
    }

    fun removeListener(onFinishListener: Observer<PurchaseConfigResponse>) {
        listeners.remove(onFinishListener)
    }

    /**
     * 请求配置
     * 缓存过期或强制刷新时才发起请求，不用等回调结果
     */
    fun fetchConfig(context: Context) {
        if (!needsRefresh()) {
            return
        }
        if (!NetworkUtils.isConnected()) {
            return
        }
        val url: String = PaymentUrls.withHostUrl("/api/subscription/cfg")
        RequestDispatcher.getInstance().postEncryptedWithHeaders(
            url,
            BaseRequest(),
            PurchaseConfigResponse::class.java
        ) { response: RequestTask<PurchaseConfigResponse> ->
            onConfigResponse(
                response
            )
        }
    }

    /**
     * 保存选中的商品
     */
    fun saveSelectedPurchase(bean: PurchaseItem) {
        CacheManager.put(
            KEY_SELECTED_PURCHASE,
            bean
        )
    }

    /**
     * 优先返回缓存，本地无有效配置时读取默认配置
     */
    fun getConfig(): PurchaseConfigResponse {
        cachedConfig?.let { return it }
        val config: PurchaseConfigResponse = CacheManager.getWithDefault(
            "sp_iap_purchase_config_data",
            PurchaseConfigResponse(),
            PurchaseConfigResponse::class.java
        )
        // A stored config counts only when its default section has at least one item; an empty
        // one, or the fresh PurchaseConfigResponse() given as fallback, drops through to the
        // asset, whose result is not put in cachedConfig, so each such call reads the file again.
        if (config.purchasePageBean.default.purchaseList.isNotEmpty()) {
            cachedConfig = config
            return config
        }
        return defaultConfig()
    }

    fun selectedPurchase(): PurchaseItem? {
        return CacheManager.getWithDefault(
            KEY_SELECTED_PURCHASE,
            null,
            PurchaseItem::class.java
        )
    }

    /** 辅助方法 */
    fun setForceFetch(forceFetch: Boolean) {
        this.forceFetch = forceFetch
    }

    fun lifetimeProductIds(): ArrayList<String> {
        if (lifetimeIds.isEmpty()) {
            val bean: PurchasePageBean = getConfig().purchasePageBean
            // Collects ids whose type equals "lifetime" from the default, holiday and newUser
            // sections in that order; an id in two sections is added twice, and if none match the
            // list stays empty and the scan repeats next call, while a filled list is never
            // rebuilt.
            bean.default.purchaseList.forEach { item ->  if (item.type.equals("lifetime")) {
                lifetimeIds.add(item.productId)
            } }
            bean.holiday.purchaseList.forEach { item -> if (item.type.equals("lifetime")) {
                lifetimeIds.add(item.productId)
            } }
            bean.newUser.purchaseList.forEach { item -> if (item.type.equals("lifetime")) {
                lifetimeIds.add(item.productId)
            } }
        }
        return lifetimeIds
    }

    // ========== 私有方法 ==========

    //配置是否需要刷新
    private fun needsRefresh(): Boolean {
        if (forceFetch) {
            return true
        }
        // With no stored time the default 0 makes the difference exceed EXPIRY_MS, so the first
        // check asks for a refresh; e.g. fetched at 1,000 and now 28,801,001 gives 28,800,001 >
        // 28,800,000, so it refreshes.
        val lastFetchTime: Long = configTimestamp()
        val currentTime = System.currentTimeMillis()
        return currentTime - lastFetchTime > EXPIRY_MS
    }

    /**
     * 读取对应的默认配置
     */
    private fun defaultConfig(): PurchaseConfigResponse {
        val json = IapManager.context.assets.open(CONFIG_FILE_NAME).bufferedReader().use { it.readText() }
        // An empty asset throws, a missing one already fails inside open, while JSON that Gson
        // cannot parse yields an empty PurchaseConfigResponse instead of an exception.
        if (json.isEmpty()) {
            throw YoloIapException("DefaultPurchaseConfig is null,please init!!!")
        }
        return try {
            val result = GsonUtils.fromJson(
                json,
                PurchaseConfigResponse::class.java
            )
            result
        } catch (t: Throwable) {
            Result.failure<PurchaseConfigResponse>(t)
            PurchaseConfigResponse()
        }
    }

    private fun configTimestamp(): Long {
        return CacheManager.getLong(
            KEY_CONFIG_TIME,
            0L
        )
    }

    private fun onConfigResponse(response: RequestTask<PurchaseConfigResponse>) {
        // A non-zero code or null result leaves memory, storage and the timestamp untouched, so
        // the next fetchConfig call tries again.
        if (response.code == 0 && response.result != null) {
            // Stored with putSync before memory and listeners are updated, so getConfig can find
            // it after a restart; the timestamp is saved last.
            CacheManager.putSync(
                "sp_iap_purchase_config_data",
                response.result,
                true
            )
            cachedConfig = response.result
            notifyListeners(response.result!!)
            saveConfigTimestamp()
        }
    }

    private fun notifyListeners(response: PurchaseConfigResponse) {
        for (listener in listeners) {
            listener.onChanged(response)
        }
    }

    private fun saveConfigTimestamp() {
        CacheManager.put(
            KEY_CONFIG_TIME,
            System.currentTimeMillis()
        )
    }
}
