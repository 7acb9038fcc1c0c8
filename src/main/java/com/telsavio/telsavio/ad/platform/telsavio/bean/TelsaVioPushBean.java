/*
 * A Serializable value holder, so it can ride inside TelsaVioSplashPushBean in an intent extra.
 * The constructor stores each argument as given, nulls included, and only getters follow.
 */
package com.telsavio.telsavio.ad.platform.telsavio.bean;

import java.io.Serializable;

/**
 * One house ad: the promoted app's texts, images and the link its click opens.
 */
public class TelsaVioPushBean implements Serializable {

    /**
     * Unlike the other fields, cid is public and non-final, so it can be changed directly; getCid
     * returns this same field.
     */
    public String cid;
    private String pushTitle;
    private String pushDesc;
    private String btnDesc;
    private String appRate;
    private String logoUrl;
    private String imgUrl;
    private String midImgUrl;
    private String jumpUrl;

    public TelsaVioPushBean(String cid, String pushTitle, String pushDesc, String btnDesc, String appRate,
                            String logoUrl, String imgUrl, String midImgUrl, String jumpUrl) {
        this.cid = cid;
        this.pushTitle = pushTitle;
        this.pushDesc = pushDesc;
        this.btnDesc = btnDesc;
        this.appRate = appRate;
        this.logoUrl = logoUrl;
        this.imgUrl = imgUrl;
        this.midImgUrl = midImgUrl;
        this.jumpUrl = jumpUrl;
    }

    public String getCid() {
        return cid;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushDesc() {
        return pushDesc;
    }

    public String getBtnDesc() {
        return btnDesc;
    }

    public String getAppRate() {
        return appRate;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMidImgUrl() {
        return midImgUrl;
    }

    /**
     * A null or empty link makes TelsaVioAdManager.openApp return without opening anything.
     */
    public String getJumpUrl() {
        return jumpUrl;
    }
}
