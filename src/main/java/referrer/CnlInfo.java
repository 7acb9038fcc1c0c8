/*
 * Gson model wrapping one string that is read from or written to the JSON key cnl.
 */
package referrer;

import com.google.gson.annotations.SerializedName;

public class CnlInfo {
    @SerializedName("cnl")
    private String cnl;

    public String getCnl() {
        return this.cnl;
    }

    public void setCnl(String str) {
        this.cnl = str;
    }
}
