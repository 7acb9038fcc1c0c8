package hmac

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * HMAC-MD5 of a request body, as lower-case hex: the signature header of the app's requests.
 */
object HmacMD5 {
    private const val ALGORITHM = "HmacMD5"

    /**
     * Null when the key is empty or the digest cannot be made; callers then send no signature.
     */
    @JvmStatic
    fun encode(data: String, key: String?): String? {
        if (key.isNullOrEmpty()) return null
        return try {
            val mac = Mac.getInstance(ALGORITHM)
            mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), ALGORITHM))
            mac.doFinal(data.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
