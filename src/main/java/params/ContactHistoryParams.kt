/*
 * Request body holding one conversation id, which Gson writes under the key conversation_id.
 */
package params

import com.google.gson.annotations.SerializedName

data class ContactHistoryParams(
    @SerializedName("conversation_id") var conversationId: String = "",
) {
    override fun toString(): String {
        return "ContactHistoryParams(conversationId=$conversationId)"
    }
}
