package com.veltania.code.qrscanner.base.cloud.server.response;

import com.google.gson.annotations.SerializedName;

/**
 * The cloud upgrade config: the newest version and how the update prompt reads.
 */
public class UpgradeResponse {

    @SerializedName("version_name")
    public String mVersionName = "";

    @SerializedName("update_title")
    public String mUpdateTitle = "";

    @SerializedName("desc")
    public String mDesc = "";

    @SerializedName("btn_title")
    public String mBtnTitle = "";

    @SerializedName("is_force_version")
    public boolean mIsForceVersion;

    // 0 opens the link in the app market, any other value in a browser.
    @SerializedName("jump_type")
    public int mJumpType;

    @SerializedName("update_link_url")
    public String mUpdateLinkUrl = "";
}
