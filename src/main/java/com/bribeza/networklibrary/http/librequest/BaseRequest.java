/*
 * Fields are private and have only setters, so Gson reads them by reflection under their
 * SerializedName keys, and RequestParams.of turns this object, subclass fields included, into the
 * body map. A field stays null, and out of the JSON, until its setter runs; the timestamp and the
 * two flags are boxed for that reason.
 */
package com.bribeza.networklibrary.http.librequest;

import com.google.gson.annotations.SerializedName;

/**
 * The common fields of every request body. RequestDispatcher fills the device, install and user
 * fields before it sends; subclasses add their own. Gson leaves null fields out.
 */
public class BaseRequest {
    @SerializedName("did")
    private String did;
    @SerializedName("gaid")
    private String gaid;
    @SerializedName("cnl")
    private String cnl;
    /**
     * Sent as pcnl; the field name's capital C does not reach the JSON.
     */
    @SerializedName("pcnl")
    private String pCnl;
    @SerializedName("utm_source")
    private String utmSource;
    @SerializedName("utm_campaign")
    private String utmCampaign;
    @SerializedName("utm_medium")
    private String utmMedium;
    @SerializedName("utm_content")
    private String utmContent;
    @SerializedName("utm_country")
    private String utmCountry;
    @SerializedName("utm_creative_id")
    private String utmCreativeId;
    /**
     * HttpInstallInfoBean has no fields for this key and the next three.
     */
    @SerializedName("utm_campaign_name")
    private String utmCampaignName;
    @SerializedName("utm_medium_name")
    private String utmMediumName;
    @SerializedName("utm_creative_name")
    private String utmCreativeName;
    @SerializedName("utm_media_source")
    private String utmMediaSource;
    /**
     * DeviceUtil splits a SIM operator such as "310260" into mcc "310" and mnc "260"; without a
     * SIM both are empty strings, which are not null and so are still sent.
     */
    @SerializedName("mcc")
    private String mcc;
    @SerializedName("mnc")
    private String mnc;
    @SerializedName("lang")
    private String lang;
    @SerializedName("cv")
    private String cv;
    /**
     * Seconds, not milliseconds, when taken from DeviceUtil.getTs: 5500 ms gives 5.
     */
    @SerializedName("ts")
    private Long ts;
    @SerializedName("pkg")
    private String pkg;
    @SerializedName("is_rooted")
    private Boolean isRooted;
    @SerializedName("is_vpn_used")
    private Boolean isVPNUsed;
    @SerializedName("phone_brand")
    private String phoneBrand;
    @SerializedName("phone_model")
    private String phoneModel;
    @SerializedName("os_ver")
    private String osVer;
    /**
     * UserHelper.getUser returns null before a login; if nothing is set, these two stay null and
     * drop out of the body.
     */
    @SerializedName("uid")
    private String uid;
    @SerializedName("token")
    private String token;

    public void setDid(String did) {
        this.did = did;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setCnl(String cnl) {
        this.cnl = cnl;
    }

    public void setPCnl(String pCnl) {
        this.pCnl = pCnl;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public void setUtmCountry(String utmCountry) {
        this.utmCountry = utmCountry;
    }

    public void setUtmCreativeId(String utmCreativeId) {
        this.utmCreativeId = utmCreativeId;
    }

    public void setUtmCampaignName(String utmCampaignName) {
        this.utmCampaignName = utmCampaignName;
    }

    public void setUtmMediumName(String utmMediumName) {
        this.utmMediumName = utmMediumName;
    }

    public void setUtmCreativeName(String utmCreativeName) {
        this.utmCreativeName = utmCreativeName;
    }

    public void setUtmMediaSource(String utmMediaSource) {
        this.utmMediaSource = utmMediaSource;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setCv(String cv) {
        this.cv = cv;
    }

    /**
     * Takes a primitive that is boxed into ts, so once set the field cannot return to null and the
     * key is always sent.
     */
    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    /**
     * Same boxing as setTs; false is still written as a key, unlike an unset flag.
     */
    public void setIsRooted(boolean isRooted) {
        this.isRooted = isRooted;
    }

    public void setIsVPNUsed(boolean isVPNUsed) {
        this.isVPNUsed = isVPNUsed;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    /**
     * A null argument clears the field and removes the key again.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
