package listener

import okhttp3.Response

/**
 * Receives a streamed reply of StreamHttpClient.sendMessage.
 */
interface StreamListener {
    fun onStart()

    /**
     * Carries the whole text received so far; isFinal marks the last call.
     */
    suspend fun onMessage(text: String, isFinal: Boolean)

    /**
     * code is the HTTP status, or -17 without an auth key and -11 when the request failed.
     */
    fun onError(code: Int, throwable: Throwable?, response: Response?)
}
