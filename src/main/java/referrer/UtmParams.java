/*
 * Gson model of campaign fields that form a subset of TrackingParams, serialized under the same
 * m-prefixed keys, so one JSON object can be read into either type. Each of its eleven string
 * fields has a getter and a setter. All fields are null until set, except cnl.
 */
package referrer;

import com.google.gson.annotations.SerializedName;

public class UtmParams {
    /**
     * Defaults to the ChannelConfig channel when the object is built, so a Gson read of JSON
     * without mCnl keeps that value. Unlike TrackingParams, this class keeps no separate pCnl
     * copy.
     */
    @SerializedName("mCnl")
    private String cnl = com.bribeza.base.constant.ChannelConfig.Companion.getChannel();
    @SerializedName("mUtmContent")
    private String content;
    @SerializedName("mUtmCreativeId")
    private String creativeId;
    @SerializedName("mUtmCreativeName")
    private String creativeName;
    @SerializedName("mUtmCountry")
    private String country;
    @SerializedName("mUtmCampaignName")
    private String campaignName;
    @SerializedName("mUtmCampaign")
    private String campaign;
    @SerializedName("mUtmMedium")
    private String medium;
    @SerializedName("mUtmMediumName")
    private String mediumName;
    /**
     * The field name says medium source but the key is mUtmMediaSource, matching utmMediaSource in
     * TrackingParams.
     */
    @SerializedName("mUtmMediaSource")
    private String mediumSource;
    @SerializedName("mUtmSource")
    private String source;

    public void setMediumSource(String mediumSource) {
        this.mediumSource = mediumSource;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getCampaignName() {
        return this.campaignName;
    }

    public void setCnl(String cnl) {
        this.cnl = cnl;
    }

    public String getCnl() {
        return this.cnl;
    }

    public String getCampaign() {
        return this.campaign;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreativeName() {
        return this.creativeName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public String getCreativeId() {
        return this.creativeId;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setMediumName(String mediumName) {
        this.mediumName = mediumName;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setCreativeName(String creativeName) {
        this.creativeName = creativeName;
    }

    public String getSource() {
        return this.source;
    }

    public String getMedium() {
        return this.medium;
    }

    public String getMediumSource() {
        return this.mediumSource;
    }

    public String getMediumName() {
        return this.mediumName;
    }

    public String getContent() {
        return this.content;
    }
}
