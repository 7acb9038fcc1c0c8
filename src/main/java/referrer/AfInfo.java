/*
 * Gson model holding an arbitrary string-keyed map under the JSON key af_info, with a plain getter
 * and setter.
 */
package referrer;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AfInfo {
    @SerializedName("af_info")
    private Map<String, Object> afInfo;

    public Map<String, Object> getAfInfo() {
        return this.afInfo;
    }

    public void setAfInfo(Map<String, Object> afInfo) {
        this.afInfo = afInfo;
    }
}
