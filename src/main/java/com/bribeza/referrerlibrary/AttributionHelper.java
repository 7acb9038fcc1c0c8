/*
 * Turns attribution data whose network names Google into a TrackingParams. isGoogleAttribution is
 * the gate, and buildAttribution calls it first. buildAttribution then replaces null strings with
 * empty ones and splits campaign, ad group and creative from the form "Name (id)" using
 * UtmHelper.extractParenthesized and cutBefore. It writes both separate fields and a query-style
 * summary string. Non-Google input and any thrown error give null.
 */
package com.bribeza.referrerlibrary;

import com.google.gson.Gson;

/**
 * Google 归因解析：从 campaign、adgroup、creative 中解析 ID 与名称，构造归因对象
 */
public class AttributionHelper {

    /**
     * 判定是否 Google 归因
     */
    public static boolean isGoogleAttribution(AttributionData data) {
        if (data == null) return false;

        String network = data.network;
        if (network == null) {
            network = "";
        }
        
        // Lowercasing makes the match case-insensitive, so "Google Ads" and "AdWords" both pass;
        // the checks are substring matches, so any network containing "uac" passes too.
        network = network.toLowerCase();

        return network.contains("google")
                || network.contains("adwords")
                || network.contains("uac");
    }

    /**
     * 构建 Google 归因对象
     */
    public static referrer.TrackingParams buildAttribution(AttributionData data) {
        // This also covers null data, so data is non-null below.
        if (!isGoogleAttribution(data)) return null;

        try {
            String network = data.network;
            if (network == null) {
                network = "";
            }
            String campaignRaw = data.campaign;
            if (campaignRaw == null) {
                campaignRaw = "";
            }
            String adgroupRaw = data.adgroup;
            if (adgroupRaw == null) {
                adgroupRaw = "";
            }
            String creativeRaw = data.creative;
            if (creativeRaw == null) {
                creativeRaw = "";
            }

            // Campaign: "SomeCampaignName (123456)" -> id=123456, name="SomeCampaignName "
            String campaignId = UtmHelper.extractParenthesized(campaignRaw);
            // Without parentheses both helpers fail and hand back the raw text, so "Brand" gives
            // id "Brand" and name "Brand"; an empty string stays empty.
            String campaignName = UtmHelper.cutBefore(campaignRaw, campaignId);

            // AdGroup: "SomeAdGroup (789)" -> id=789, name="SomeAdGroup "
            String adgroupId = UtmHelper.extractParenthesized(adgroupRaw);
            String adgroupName = UtmHelper.cutBefore(adgroupRaw, adgroupId);

            // Creative: "SomeCreative (456)" -> id=456, name="SomeCreative "
            String creativeId = UtmHelper.extractParenthesized(creativeRaw);
            String creativeName = UtmHelper.cutBefore(creativeRaw, creativeId);

            String gaid = data.adid;
            if (gaid == null) {
                gaid = "";
            }
            // This may stay null; it goes only into the utm content field of the result, not into
            // the summary string.
            String keyword = data.trackerName;

            // Values are joined as they are, with no URL encoding. Here utm_content carries the
            // creative id while the result's utm content is the tracker name, and attribution is
            // the Gson JSON of all of data.
            String rawData = "cnl=" + network
                    + "&utm_source=" + network
                    + "&utm_campaign=" + campaignId
                    + "&utm_campaign_name=" + campaignName
                    + "&utm_medium=" + adgroupId
                    + "&utm_medium_name=" + adgroupName
                    + "&utm_creative_id=" + creativeId
                    + "&utm_creative_name=" + creativeName
                    + "&gaid=" + gaid
                    + "&info_source=adjust"
                    + "&utm_content=" + creativeId
                    + "&attribution=" + new Gson().toJson(data);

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
        return null;
    }
}
