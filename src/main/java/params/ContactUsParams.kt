/*
 * Gson request body for a contact exchange, combining a conversation id and message list with the
 * VIP status and a user-input flag.
 */
package params

import com.veltania.code.qrscanner.purchase.common.VipInfoManager
import com.google.gson.annotations.SerializedName

internal data class ContactUsParams(
    @SerializedName("conversation_id") var conversationId: String = "",
    @SerializedName("messages") var messages: MutableList<ContactMessage> = mutableListOf(),
    @SerializedName("vip_status") var vipStatus: Boolean = VipInfoManager.getInstance().obtainVipStatus(),
    @SerializedName("is_user_input") var isUserInput: Int = 0
) {
    override fun toString(): String {
        return "ContactUsParams(conversationId=$conversationId, messages=$messages, vipStatus=$vipStatus, isUserInput=$isUserInput)"
    }
}
