/*
 * Request body extending BaseRequest that carries two strings, an appsflyer id and a gp referrer,
 * serialized by Gson under appsflyer_id and gp_referrer. Both fields stay null until their setters
 * run.
 */
package referrer;

import com.google.gson.annotations.SerializedName;

public class ReferrerParams extends com.bribeza.networklibrary.http.librequest.BaseRequest {
    @SerializedName("appsflyer_id")
    private String appsflyerId;
    @SerializedName("gp_referrer")
    private String gpReferrer;

    public void setGpReferrer(String str) {
        this.gpReferrer = str;
    }

    public void setAppsflyerId(String str) {
        this.appsflyerId = str;
    }

    public String getAppsflyerId() {
        return this.appsflyerId;
    }

    public String getGpReferrer() {
        return this.gpReferrer;
    }
}
