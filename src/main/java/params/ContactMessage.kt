/*
 * Holds one message's text and image as Gson fields; toString prints both values.
 */
package params

import com.google.gson.annotations.SerializedName

data class ContactMessage(
    @SerializedName("text") var text: String = "",
    @SerializedName("image") var image: String = ""
) {
    override fun toString(): String {
        return "AddContactMessage(text=$text, image=$image)"
    }
}
