/*
 * Gson-mapped attribution record in which each JSON key fills the public field of the same name.
 * Absent keys leave a field null, so the shown helpers check for null or replace it with an empty
 * string before use.
 */
package com.bribeza.referrerlibrary;

import com.google.gson.annotations.SerializedName;

public class AttributionData {

    @SerializedName("trackerName")
    public String trackerName;

    @SerializedName("trackerToken")
    public String trackerToken;

    @SerializedName("network")
    public String network;

    @SerializedName("campaign")
    public String campaign;

    @SerializedName("adgroup")
    public String adgroup;

    @SerializedName("creative")
    public String creative;

    @SerializedName("clickLabel")
    public String clickLabel;

    @SerializedName("adid")
    public String adid;

    @SerializedName("costAmount")
    public String costAmount;

    @SerializedName("costCurrency")
    public String costCurrency;

    @SerializedName("costType")
    public String costType;

    @SerializedName("fbInstallReferrer")
    public String fbInstallReferrer;
}
