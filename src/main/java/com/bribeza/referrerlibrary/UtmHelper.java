/*
 * String tools for pulling ids out of "Name (id)" labels and values out of query strings. It also
 * holds buildAdjustAttribution, which applies the same label parsing as the Google builder to any
 * network. The two label helpers catch their own errors and return the input unchanged, while
 * getParamValue does not catch.
 */
package com.bribeza.referrerlibrary;

/**
 * UTM 参数提取和字符串处理工具类
 */
public class UtmHelper {

    /** UTM 标准参数名 */
    public static final String UTM_SOURCE   = "utm_source";
    public static final String UTM_CONTENT  = "utm_content";

    /**
     * 切割前缀，取 placeholder 之前（不含其前一个字符）的部分
     */
    public static String cutBefore(String src, String placeholder) {
        try {
            // Drops the placeholder and the one character before it: "Name (12)" with "12" gives
            // "Name ". A placeholder at index 0, or one that is absent, throws, and src comes back
            // whole. The last occurrence counts, so a name holding its own id keeps it:
            // "Sale 12 (12)" with "12" gives "Sale 12 ".
            return src.substring(0, src.lastIndexOf(placeholder) - 1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return src;
    }

    /**
     * 提取括号内容，取最后一个 ( 和最后一个 ) 之间的部分
     */
    public static String extractParenthesized(String src) {
        try {
            // Takes the text between the last "(" and the last ")", so "Promo (A (12))" gives
            // "12)". If ")" is missing or comes before the last "(", substring throws and src is
            // returned whole.
            return src.substring(
                    src.lastIndexOf("(") + 1,
                    src.lastIndexOf(")")
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return src;
    }

    /**
     * 构建 Adjust 归因对象
     */
    public static referrer.TrackingParams buildAdjustAttribution(AttributionData data) {
        // A null data throws inside the try, so the caller gets an empty TrackingParams; this
        // method never returns null.
        try {
            String network = data.network;
            if (network == null) network = "";

            String campaignRaw = data.campaign;
            if (campaignRaw == null) campaignRaw = "";
            String campaignId = extractParenthesized(campaignRaw);
            String campaignName = cutBefore(campaignRaw, campaignId);

            String adgroupRaw = data.adgroup;
            if (adgroupRaw == null) adgroupRaw = "";
            String adgroupId = extractParenthesized(adgroupRaw);
            String adgroupName = cutBefore(adgroupRaw, adgroupId);

            String creativeRaw = data.creative;
            if (creativeRaw == null) creativeRaw = "";
            String creativeId = extractParenthesized(creativeRaw);
            String creativeName = cutBefore(creativeRaw, creativeId);

            String gaid = data.adid;
            if (gaid == null) gaid = "";
            String keyword = data.trackerName;

            // The summary string leaves out the ad group and creative names. data.toString() is
            // Object's default class-and-hash text, since AttributionData defines no toString.
            String rawData = "cnl=" + network
                    + "&utm_source=" + network
                    + "&utm_campaign=" + campaignId
                    + "&utm_campaign_name=" + campaignName
                    + "&utm_medium=" + adgroupId
                    + "&utm_creative_id=" + creativeId
                    + "&gaid=" + gaid
                    + "&info_source=adjust"
                    + "&utm_content=" + creativeId
                    + "&attribution=" + data.toString();

            referrer.TrackingParams result = new referrer.TrackingParams();
            result.setUtmSource(network);
            result.setUtmMediaSource(network);
            result.setUtmCampaign(campaignId);
            result.setUtmCampaignName(campaignName);
            result.setUtmMedia(adgroupId);
            result.setUtmMediumName(adgroupName);
            result.setReferrerUrl(rawData);
            result.setAdjustReferrer(rawData);
            result.setUtmContent(keyword);
            result.setInfoSource("adjust");
            result.setCnl(network);
            result.setUtmCreativeId(creativeId);
            result.setUtmCreativeName(creativeName);
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new referrer.TrackingParams();
    }

    /**
     * Finds the last occurrence of key anywhere in the string, skips the key plus one character
     * taken to be "=", and returns the text up to the next "&". For example,
     * "a=1&utm_source=google&x=2" gives "google". A missing key gives an empty string; a null
     * referrer, or a key that ends the string, throws.
     */
    public static String getParamValue(String referrer, String key) {
        int index = referrer.lastIndexOf(key);
        // 没有该参数时返回空串
        if (index < 0) {
            return "";
        }
        String substring = referrer.substring(index + key.length() + 1);
        String[] split = substring.split("&");
        return split[0];
    }
}
