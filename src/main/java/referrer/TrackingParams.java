/*
 * Gson model of attribution and campaign data in which every field is a string serialized under
 * the m-prefixed key in its annotation. Four referrer fields start as empty strings, and the two
 * channel fields start with the value from ChannelConfig. These defaults survive when Gson fills
 * the object from JSON that lacks those keys, because the implicit no-arg constructor runs the
 * initializers first. The remaining fields stay null until set.
 */
package referrer;

import com.google.gson.annotations.SerializedName;

public class TrackingParams {
    @SerializedName("mCpiCost")
    private String cpiCost;
    /**
     * Starts as an empty string rather than null, like the two adjust referrers and gpReferrerUrl.
     * This means serialized output carries the key even before a setter runs, since Gson omits
     * null fields by default.
     */
    @SerializedName("mAfReferrer")
    private String afReferrer = "";
    @SerializedName("mAdjustFbReferrer")
    private String adjustFbReferrer = "";
    @SerializedName("mInfoSource")
    private String infoSource;
    @SerializedName("mReferrerUrl")
    private String referrerUrl;
    @SerializedName("mUtmCampaign")
    private String utmCampaign;
    @SerializedName("mUtmCampaignName")
    private String utmCampaignName;
    @SerializedName("mUtmContent")
    private String utmContent;
    @SerializedName("mUtmCountry")
    private String utmCountry;
    @SerializedName("mGpReferrerUrl")
    private String gpReferrerUrl = "";
    @SerializedName("mAdjustReferrer")
    private String adjustReferrer = "";
    @SerializedName("mGpReferrerUtmSource")
    private String gpReferrerUtmSource;
    @SerializedName("mUtmCreativeId")
    private String utmCreativeId;
    @SerializedName("mUtmCreativeName")
    private String utmCreativeName;
    /**
     * The JSON key is mUtmMedium while the field and its accessors say media, so code that reads
     * the JSON must use the key, not the field name.
     */
    @SerializedName("mUtmMedium")
    private String utmMedia;
    @SerializedName("mUtmMediaSource")
    private String utmMediaSource;
    @SerializedName("mUtmMediumName")
    private String utmMediumName;
    @SerializedName("mUtmSource")
    private String utmSource;
    /**
     * The channel default comes from ChannelConfig, and cnl copies it below.
     */
    @SerializedName("mPCnl")
    private String pCnl = com.bribeza.base.constant.ChannelConfig.Companion.getChannel();
    /**
     * Field initializers run in declaration order, so pCnl is already set when this copies it;
     * moving this field above pCnl would leave cnl null. After that the two fields are
     * independent: setCnl changes only cnl, and pCnl has no setter, so it keeps the channel unless
     * Gson overwrites it from JSON.
     */
    @SerializedName("mCnl")
    private String cnl = this.pCnl;

    public void setAdjustReferrer(String str) {
        this.adjustReferrer = str;
    }

    public String getCpiCost() {
        return this.utmContent;
    }

    public String getInfoSource() {
        return this.infoSource;
    }

    public String getUtmCampaignName() {
        return this.utmCampaignName;
    }

    public void setGpReferrerUrl(String str) {
        this.gpReferrerUrl = str;
    }

    public String getAdjustFbReferrer() {
        return this.adjustFbReferrer;
    }

    public String getAdjustReferrer() {
        return this.adjustReferrer;
    }

    public String getUtmCountry() {
        return this.utmCountry;
    }

    public String getPCnl() {
        return this.pCnl;
    }

    public void setUtmMediumName(String str) {
        this.utmMediumName = str;
    }

    public String getUtmMediumName() {
        return this.utmMediumName;
    }

    /**
     * Passing null here replaces the empty-string default, so the mAfReferrer key drops out of
     * default Gson output.
     */
    public void setAfReferrer(String str) {
        this.afReferrer = str;
    }

    public String getCpiCostValue() {
        return this.cpiCost;
    }

    public String getUtmMediaSource() {
        return this.utmMediaSource;
    }

    public void setUtmCampaign(String str) {
        this.utmCampaign = str;
    }

    public void setUtmCountry(String str) {
        this.utmCountry = str;
    }

    public void setUtmSource(String str) {
        this.utmSource = str;
    }

    public void setUtmCampaignName(String str) {
        this.utmCampaignName = str;
    }

    public String getUtmMedia() {
        return this.utmMedia;
    }

    public void setUtmMedia(String str) {
        this.utmMedia = str;
    }

    public void setUtmCreativeName(String str) {
        this.utmCreativeName = str;
    }

    public void setUtmMediaSource(String str) {
        this.utmMediaSource = str;
    }

    public void setAdjustFbReferrer(String str) {
        this.adjustFbReferrer = str;
    }

    public void setReferrerUrl(String str) {
        this.referrerUrl = str;
    }

    public String getCnl() {
        return this.cnl;
    }

    public String getUtmCreativeId() {
        return this.utmCreativeId;
    }

    public String getUtmCreativeName() {
        return this.utmCreativeName;
    }

    public void setUtmContent(String str) {
        this.utmContent = str;
    }

    public String getUtmSource() {
        return this.utmSource;
    }

    public String getGpReferrerUtmSource() {
        return this.gpReferrerUtmSource;
    }

    public void setCnl(String str) {
        this.cnl = str;
    }

    public void setInfoSource(String str) {
        this.infoSource = str;
    }

    public String getGpReferrerUrl() {
        return this.gpReferrerUrl;
    }

    public String getUtmCampaign() {
        return this.utmCampaign;
    }

    public void setCpiCost(String str) {
        this.cpiCost = str;
    }

    public void setUtmCreativeId(String str) {
        this.utmCreativeId = str;
    }

    public String getReferrerUrl() {
        return this.referrerUrl;
    }

    public void setGpReferrerUtmSource(String str) {
        this.gpReferrerUtmSource = str;
    }

    public String getAfReferrer() {
        return this.afReferrer;
    }
}
