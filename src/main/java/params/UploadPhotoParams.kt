/*
 * Gson body naming the business type and file suffix for a photo upload, both null unless set.
 */
package params

import com.google.gson.annotations.SerializedName

internal data class UploadPhotoParams(
    @SerializedName("business_type") var businessType: String? = null,
    @SerializedName("suffix_name") var suffixName: String? = null
) {
    override fun toString(): String {
        return "UploadPhotoParams(businessType=$businessType, suffixName=$suffixName)"
    }
}
