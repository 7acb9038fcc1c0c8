/*
 * Holds HTTP configurations by key in a concurrent map. loadConfigs fills the business and common
 * entries once, from CipherHelper.readConfig plus token bytes read from assets. reload clears the
 * map and loads it again. The readers hostUrl and configFor unwrap with !!, so they throw unless
 * loadConfigs has filled the key first. setConfig can add other keys but never replaces the two
 * reserved ones.
 */
package com.bribeza.networklibrary.initializer.config

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.bribeza.networklibrary.common.model.HttpConfigBundle
import com.bribeza.networklibrary.common.model.HttpConfigModel
import com.bribeza.networklibrary.common.util.cipher.CipherHelper

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The object keeps a Context in a static field, which lint would otherwise flag.
 */
@SuppressLint("StaticFieldLeak")
object HttpConfigManager {
    private val TAG: String = "HttpConfigManager"
    const val CONFIG_FILE: String = "http_yolo_config.json" // 配置文件名
    const val COMMON_KEY: String = "http_common"
    const val BUSINESS_KEY: String = "http_business"
    /**
     * Shared through executor(). Its single thread runs submitted tasks one at a time, in
     * submission order.
     */
    private val mSingleThreadExecutor = Executors.newSingleThreadExecutor()

    var enabled: Boolean = false

    /**
     * 存放所有配置
     */
    private val configs: MutableMap<String, HttpConfigModel> = ConcurrentHashMap<String, HttpConfigModel>()
    /**
     * Set by initialize and set again on each loadConfigs call.
     */
    lateinit var mContext: Context
    lateinit var mApplication: Application

    fun initialize(application: Application): HttpConfigManager {
        this.mApplication = application
        this.mContext = application
        return this
    }
    /**
     * 存放所有配置
     */
    fun allConfigs(): MutableMap<String, HttpConfigModel> {
        return configs
    }


    /**
     * Throws NullPointerException for a key that was never stored, including both reserved keys
     * before loadConfigs.
     */
    fun hostUrl(key: String): String {
        val configModel = configs[key]
        return configModel!!.hostUrl()
    }
    fun businessHostUrl(): String {
        return hostUrl(BUSINESS_KEY)
    }
    fun commonHostUrl(): String {
        return hostUrl(COMMON_KEY)
    }

    /**
     * 业务配置
     */
    fun businessConfig(): HttpConfigModel {
        return configFor(BUSINESS_KEY)
    }

    /**
     * 公共配置
     */

    fun commonConfig(): HttpConfigModel {
        return configFor(COMMON_KEY)
    }

    fun configFor(key: String): HttpConfigModel {
        // Checks only that a context exists, not that configs are loaded. After initialize but
        // before loadConfigs, this passes and the !! below throws.
        if (!::mContext.isInitialized) {
            throw IllegalStateException("未初始化 mContext")
        }
        val configModel = configs[key]
        return configModel!!
    }

    fun setConfig(key: String, httpConfigModel: HttpConfigModel) {
        // The reserved keys are ignored without an error, so only loadConfigs can set them.
        if (key == BUSINESS_KEY || key == COMMON_KEY) {
            return
        }
        if (httpConfigModel.hostUrl().isEmpty()) {
            throw IllegalStateException("未配置 hostUrl")
        }
        configs.put(key, httpConfigModel)
    }

    fun executor(): ExecutorService {
       return mSingleThreadExecutor
    }

    fun logConfigs() {
        // An entry removed between reading the keys and the lookup yields null and is skipped.
        configs.keys.forEach { key ->
            val config = configs[key] ?: return@forEach
            StringBuilder().apply {
                append("\nhostUrl：").append(config.hostUrl())
                append("\n assetsResXTokenName：").append(config.assetsResXTokenName())
                append("\nheaderXToken：").append(config.headerXToken())
                append("\nhmacMd5Key：").append(config.hmacMd5Key())
                append("\nmd5StringKey：").append(CipherHelper.md5StringKey(mContext, null, config.rawXTokenByteArray()))
            }
        }
    }


    /**
     * Readers take no lock, so one running between clear and the puts in loadConfigs can find the
     * entries missing and throw.
     */
    @Synchronized
    fun reload(context: Context, xTokenKey: String? = null) {
        configs.clear()
        loadConfigs(context, xTokenKey)
    }

    /**
     * Locked as a whole, with reload, so a second caller waits and then finds both entries.
     * Readers take no lock, which the concurrent map allows.
     */
    @Synchronized
    fun loadConfigs(context: Context, xTokenKey: String? = null) {
        // A second call keeps the existing entries even when a different xTokenKey is passed. Use
        // reload to apply a new one.
        if (configs.isNotEmpty()) {
            return
        }
        // Set before validation, so a load that fails still leaves the context set.
        mContext = context
        val configBundle: HttpConfigBundle = CipherHelper.readConfig(context, xTokenKey)
        val configUrlX = configBundle.httpBusiness()
        val configUrlY = configBundle.httpCommon()
        // Every check throws before anything is stored. A failed load therefore leaves the map
        // empty, and the next call tries again.
        if (configUrlX.hostUrl().isEmpty()) {
            throw IllegalStateException("未配置 httpBusiness.hostUrl")
        }
        if (configUrlX.assetsResXTokenName().isEmpty()) {
            throw IllegalStateException("未配置 httpBusiness.assetsResXTokenName")
        }
        if (configUrlY.hostUrl().isEmpty()) {
            throw IllegalStateException("未配置 httpCommon.hostUrl")
        }
        if (configUrlY.assetsResXTokenName().isEmpty()) {
            throw IllegalStateException("未配置 httpCommon.assetsResXTokenName")
        }
        // Both token byte arrays are read before either is null-checked. A null result means the
        // asset read failed.
        configUrlX.setRawXTokenByteArray(CipherHelper.readAssetBytes(context, configUrlX.assetsResXTokenName()))
        configUrlY.setRawXTokenByteArray(CipherHelper.readAssetBytes(context, configUrlY.assetsResXTokenName()))
        if (configUrlX.rawXTokenByteArray() == null) {
            throw IllegalStateException("httpBusiness.rawXTokenByteArray 资源读取失败")
        }
        if (configUrlY.rawXTokenByteArray() == null) {
            throw IllegalStateException("httpCommon.rawXTokenByteArray 资源读取失败")
        }
        // Stored only after all checks pass. An unlocked reader may still see business present and
        // common absent between these two puts.
        configs.put(BUSINESS_KEY, configUrlX)
        configs.put(COMMON_KEY, configUrlY)
    }
}
