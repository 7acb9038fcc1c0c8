package com.telsavio.telsavio.server;

import com.google.gson.annotations.SerializedName;

/**
 * Install attribution the app stores for the ad server's requests (JSON under
 * "file_key_install_info_for_telsavio").
 */
public class AdReportInstallInfoBean {
    @SerializedName("cnl")
    private String cnl;
    @SerializedName("utm_source")
    private String utmSource;

    public String getCnl() {
        return cnl;
    }

    public String getUtmSource() {
        return utmSource;
    }
}
