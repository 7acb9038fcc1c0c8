/*
 * Request body extending the network library's BaseRequest with five public string fields and no
 * accessors. Gson serializes each field under the snake_case key in its annotation.
 */
package referrer;

import com.google.gson.annotations.SerializedName;

public class ReferrerInfo extends com.bribeza.networklibrary.http.librequest.BaseRequest {
    @SerializedName("info_source")
    public String infoSource;
    @SerializedName("cpi_cost")
    public String cpiCost;
    @SerializedName("gp_referrer")
    public String gpReferrer;
    @SerializedName("af_referrer")
    public String afReferrer;
    @SerializedName("ad_referrer")
    public String adReferrer;
}
