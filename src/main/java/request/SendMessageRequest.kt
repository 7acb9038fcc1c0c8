package request

import com.google.gson.annotations.SerializedName

/**
 * A contact-us message for /chat/user/qa: type 0 for a scanned code, 1 otherwise; one part holds
 * the text or the uploaded image's URL.
 */
class SendMessageRequest {
    @SerializedName("conversation_id")
    var conversationId: String = ""

    @SerializedName("type")
    var type: Int = 1

    @SerializedName("parts")
    var parts: MutableList<ContentPart> = mutableListOf()
}

class ContentPart {
    @SerializedName("text")
    var text: String = ""

    @SerializedName("url")
    var url: String = ""
}
