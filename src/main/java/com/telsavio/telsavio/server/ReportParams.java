/*
 * Holds one report's device, channel and attribution fields for Gson, which reads and writes them
 * under the short keys in the SerializedName annotations rather than under the field names. Every
 * field except referer and tracker is private and has a getter and setter pair; those two are
 * public and have no accessors. Several keys (cnl, utm_source, mcc, mnc, lang, cv, pkg, os) use
 * the same names as the query parameters ServerClient.request adds.
 */
package com.telsavio.telsavio.server;

import com.google.gson.annotations.SerializedName;

public class ReportParams {

    @SerializedName("did")
    private String deviceId;
    /**
     * Key cnl, the same name ServerClient.request uses for the channel query parameter it takes
     * from the install info.
     */
    @SerializedName("cnl")
    private String channel;
    @SerializedName("gaid")
    private String advertisingId;
    /**
     * Key pcnl is separate from cnl, so both channel values can travel in one report.
     */
    @SerializedName("pcnl")
    private String parentChannel;
    /**
     * The six utm_* fields are independent strings; none is derived from another, so each must be
     * set on its own.
     */
    @SerializedName("utm_source")
    private String utmSource;
    @SerializedName("utm_content")
    private String utmContent;
    @SerializedName("utm_medium")
    private String utmMedium;
    @SerializedName("utm_campaign")
    private String utmCampaign;
    @SerializedName("utm_creative")
    private String utmCreative;
    @SerializedName("utm_country")
    private String utmCountry;
    /**
     * These are public and absent from the constructor, so referer and tracker start as null by
     * the Java default and are set by direct assignment.
     */
    @SerializedName("referer")
    public String referer;
    @SerializedName("tracker")
    public String tracker;
    /**
     * Key first_open_ts; a long that stays 0 until setFirstOpenTime is called, so an unset value
     * goes out as 0.
     */
    @SerializedName("first_open_ts")
    private long firstOpenTime;
    /**
     * mcc and mnc are strings, so a value is sent exactly as set, including any leading zeros.
     */
    @SerializedName("mcc")
    private String mcc;
    @SerializedName("mnc")
    private String mnc;
    @SerializedName("pkg")
    private String packageName;
    @SerializedName("lang")
    private String language;
    @SerializedName("cv")
    private String clientVersion;
    @SerializedName("uid")
    private String userId;
    @SerializedName("token")
    private String token;
    /**
     * Key ts; unlike firstOpenTime it is not assigned in the constructor and starts at the long
     * default 0.
     */
    @SerializedName("ts")
    private long timestamp;
    /**
     * is_rooted and is_vpn_used are primitive booleans, so they can never be null and are written
     * as true or false.
     */
    @SerializedName("is_rooted")
    private boolean rooted;
    @SerializedName("is_vpn_used")
    private boolean vpnUsed;
    @SerializedName("os")
    private String os;
    @SerializedName("rid")
    private String requestId;

    /**
     * Assigns the same null, 0 and false values the fields would get anyway; timestamp, referer
     * and tracker are not listed and keep their defaults.
     */
    public ReportParams() {
        deviceId = null;
        channel = null;
        advertisingId = null;
        parentChannel = null;
        utmSource = null;
        utmContent = null;
        utmMedium = null;
        utmCampaign = null;
        utmCreative = null;
        utmCountry = null;
        firstOpenTime = 0;
        mcc = null;
        mnc = null;
        packageName = null;
        language = null;
        clientVersion = null;
        userId = null;
        token = null;
        rooted = false;
        vpnUsed = false;
        os = null;
        requestId = null;
    }

    public boolean isRooted() {
        return rooted;
    }

    public String getToken() {
        return token;
    }

    public void setUtmCampaign(String value) {
        this.utmCampaign = value;
    }

    public String getMnc() {
        return mnc;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setUtmMedium(String value) {
        this.utmMedium = value;
    }

    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    public void setUtmCreative(String value) {
        this.utmCreative = value;
    }

    public void setUtmContent(String value) {
        this.utmContent = value;
    }

    public String getChannel() {
        return channel;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getOs() {
        return os;
    }

    public void setToken(String value) {
        this.token = value;
    }

    public String getUtmCreative() {
        return utmCreative;
    }

    public boolean isVpnUsed() {
        return vpnUsed;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setUtmCountry(String value) {
        this.utmCountry = value;
    }

    public String getUtmContent() {
        return utmContent;
    }

    public void setVpnUsed(boolean value) {
        this.vpnUsed = value;
    }

    public void setMnc(String value) {
        this.mnc = value;
    }

    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    public String getUtmCountry() {
        return utmCountry;
    }

    public void setRequestId(String value) {
        this.requestId = value;
    }

    public void setParentChannel(String value) {
        this.parentChannel = value;
    }

    public void setPackageName(String value) {
        this.packageName = value;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setRooted(boolean value) {
        this.rooted = value;
    }

    public long getFirstOpenTime() {
        return firstOpenTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public void setMcc(String value) {
        this.mcc = value;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getMcc() {
        return mcc;
    }

    public void setChannel(String value) {
        this.channel = value;
    }

    public void setAdvertisingId(String value) {
        this.advertisingId = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setClientVersion(String value) {
        this.clientVersion = value;
    }

    public void setOs(String value) {
        this.os = value;
    }

    public String getParentChannel() {
        return parentChannel;
    }

    public void setFirstOpenTime(long value) {
        this.firstOpenTime = value;
    }

    public void setUtmSource(String value) {
        this.utmSource = value;
    }

    public String getDeviceId() {
        return deviceId;
    }

}
