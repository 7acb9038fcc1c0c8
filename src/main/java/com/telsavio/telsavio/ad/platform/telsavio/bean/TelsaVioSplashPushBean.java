package com.telsavio.telsavio.ad.platform.telsavio.bean;

import java.io.Serializable;

/**
 * What the house ad screen gets in its intent: the ad and the cache entry and platform it came from.
 */
public class TelsaVioSplashPushBean implements Serializable {

    private String platformId;
    private String platformType;
    private String adCacheId;
    private TelsaVioPushBean telsaVioPushBean;

    public TelsaVioSplashPushBean(String platformId, String platformType, String adCacheId, TelsaVioPushBean telsaVioPushBean) {
        this.platformId = platformId;
        this.platformType = platformType;
        this.adCacheId = adCacheId;
        this.telsaVioPushBean = telsaVioPushBean;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getAdCacheId() {
        return adCacheId;
    }

    public TelsaVioPushBean getTelsaVioPushBean() {
        return telsaVioPushBean;
    }
}
