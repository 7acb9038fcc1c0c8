package com.bribeza.networklibrary.common.util.cipher

import android.content.Context
import com.google.gson.Gson
import com.bribeza.networklibrary.common.model.HttpConfigBundle
import com.bribeza.networklibrary.common.model.HttpConfigModel
import com.bribeza.networklibrary.common.util.RandomUtil
import com.bribeza.networklibrary.initializer.config.HttpConfigManager
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The request cipher: AES/CBC with a 16-character IV sent beside each body, keyed by the MD5 of a
 * host's x-token bytes (business host: encrypt/decrypt, common host: the Alt pair), and the reading
 * of the config asset those keys come from.
 */
object CipherHelper {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    /**
     * A fresh IV for one request.
     */
    fun generateKey(): String = RandomUtil.randomString(16)

    fun encryptBytes(context: Context, initVector: String, body: String): ByteArray? =
        encrypt(context, HttpConfigManager.businessConfig(), initVector, body)

    fun encryptBytesAlt(context: Context, initVector: String, body: String): ByteArray? =
        encrypt(context, HttpConfigManager.commonConfig(), initVector, body)

    fun decryptText(context: Context, initVector: String, encrypted: ByteArray): String? =
        decrypt(context, HttpConfigManager.businessConfig(), initVector, encrypted)

    fun decryptTextAlt(context: Context, initVector: String, encrypted: ByteArray): String? =
        decrypt(context, HttpConfigManager.commonConfig(), initVector, encrypted)

    private fun encrypt(context: Context, config: HttpConfigModel, initVector: String, body: String): ByteArray? =
        try {
            cipher(context, config, initVector, Cipher.ENCRYPT_MODE).doFinal(body.toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /**
     * Null when the bytes were not made with this host's key and IV.
     */
    private fun decrypt(context: Context, config: HttpConfigModel, initVector: String, encrypted: ByteArray): String? =
        try {
            String(cipher(context, config, initVector, Cipher.DECRYPT_MODE).doFinal(encrypted), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }

    private fun cipher(context: Context, config: HttpConfigModel, initVector: String, mode: Int): Cipher {
        val key = md5StringKey(context, null, config.rawXTokenByteArray())
        return Cipher.getInstance(TRANSFORMATION).apply {
            init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(initVector.toByteArray(Charsets.UTF_8)))
        }
    }

    /**
     * The 32 hex digits of MD5(xTokenKey + bytes), used as the AES-256 key.
     */
    fun md5StringKey(context: Context, xTokenKey: String?, rawXToken: ByteArray?): String {
        val digest = MessageDigest.getInstance("MD5")
        xTokenKey?.let { digest.update(it.toByteArray(Charsets.UTF_8)) }
        rawXToken?.let { digest.update(it) }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * Parses the config asset; a given xTokenKey replaces the x-token header of both hosts.
     */
    fun readConfig(context: Context, xTokenKey: String?): HttpConfigBundle {
        val json = context.assets.open(HttpConfigManager.CONFIG_FILE).bufferedReader().use { it.readText() }
        val bundle = Gson().fromJson(json, HttpConfigBundle::class.java)
        if (xTokenKey != null) {
            bundle.httpBusiness().setHeaderXToken(xTokenKey)
            bundle.httpCommon().setHeaderXToken(xTokenKey)
        }
        return bundle
    }

    /**
     * Null when the asset is missing.
     */
    fun readAssetBytes(context: Context, name: String): ByteArray? =
        try {
            context.assets.open(name).use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
}
