/*
 * Gson fills the fields by the names in @SerializedName. There are no setters or constructor, so
 * values come only from parsing, and any key missing from the JSON leaves its field null.
 */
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
    @SerializedName("utm_campaign")
    private String utmCampaign;
    @SerializedName("utm_campaign_name")
    private String utmCampaignName;
    /**
     * The JSON key is "media_source", not a utm_ name, though the field and getter say
     * utmMediumSource.
     */
    @SerializedName("media_source")
    private String utmMediumSource;
    @SerializedName("utm_medium")
    private String utmMedium;
    @SerializedName("utm_medium_name")
    private String utmMediumName;
    @SerializedName("utm_creative_id")
    private String utmCreativeId;
    @SerializedName("utm_creative_name")
    private String utmCreativeName;

    public String getCnl() {
        return cnl;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getUtmCampaignName() {
        return utmCampaignName;
    }

    public String getUtmMediumSource() {
        return utmMediumSource;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmMediumName() {
        return utmMediumName;
    }

    public String getUtmCreativeId() {
        return utmCreativeId;
    }

    public String getUtmCreativeName() {
        return utmCreativeName;
    }
}
