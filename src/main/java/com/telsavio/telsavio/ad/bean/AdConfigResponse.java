/*
 * Top-level config response holding a default AdConfig and a list of overrides, each pairing a
 * list of country strings with its own AdConfig. Either part stays null when its key is missing
 * from the JSON.
 */
package com.telsavio.telsavio.ad.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdConfigResponse {

    @SerializedName("special_ad_config_list")
    private List<SpecialAdConfig> specialAdConfigList;

    @SerializedName("default_ad_config")
    private AdConfig defaultAdConfig;

    public AdConfig getDefaultAdConfig() {
        return defaultAdConfig;
    }

    public List<SpecialAdConfig> getSpecialAdConfigList() {
        return specialAdConfigList;
    }

    public void setSpecialAdConfigList(List<SpecialAdConfig> specialAdConfigList) {
        this.specialAdConfigList = specialAdConfigList;
    }

    public void setDefaultAdConfig(AdConfig defaultAdConfig) {
        this.defaultAdConfig = defaultAdConfig;
    }

    /**
     * One override entry; either field stays null when its key is missing.
     */
    public static class SpecialAdConfig {

        @SerializedName("country")
        private List<String> countries;

        @SerializedName("ad_config")
        private AdConfig adConfig;

        public AdConfig getAdConfig() {
            return adConfig;
        }

        public List<String> getCountries() {
            return countries;
        }

        public void setCountries(List<String> countries) {
            this.countries = countries;
        }

        public void setAdConfig(AdConfig adConfig) {
            this.adConfig = adConfig;
        }
    }
}
