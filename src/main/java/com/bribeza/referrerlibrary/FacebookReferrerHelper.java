/*
 * Decides whether attribution data stems from Facebook and, when it carries an fbInstallReferrer
 * value, builds a TrackingParams from it. isFacebookReferrer accepts on any of three signals,
 * checked in order: a non-empty fbInstallReferrer, a Facebook-like utm_source in the referrer
 * query string, or the network "unattributed". buildFromInstallReferrer runs that check,
 * URL-decodes the fbInstallReferrer text, parses it as JSON and maps its campaign-group, campaign
 * and ad-group fields onto the result.
 */
package com.bribeza.referrerlibrary;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * Facebook Referrer 归因解析：从 fbInstallReferrer JSON 字段构造归因对象
 */
public class FacebookReferrerHelper {

    /**
     * 判定是否 Facebook 归因
     */
    public static boolean isFacebookReferrer(AttributionData data, String referrer) {
        if (data == null) return false;

        // 直接有 fbInstallReferrer 返回true
        if (!TextUtils.isEmpty(data.fbInstallReferrer)) {
            return true;
        }

        // getParamValue is called on referrer directly, so referrer must be non-null whenever
        // fbInstallReferrer is empty. The checks are case-sensitive substring tests, so "fb"
        // matches any source containing those two letters.
        String source = UtmHelper.getParamValue(referrer, UtmHelper.UTM_SOURCE);
        if (source.contains("facebook")
                || source.contains("fb")
                || source.contains("face")
                || source.contains("instagram")
                || source.contains("audience")
                || source.contains("messenger")) {
            return true;
        }

        String network = data.network;
        if (network == null) {
            network = "";
        }
        
        // This is a case-insensitive exact match, unlike the substring tests above.
        if (network.toLowerCase().equals("unattributed")) {
            return true;
        }
        return false;
    }

    /**
     * URL 解码 Facebook referrer 字符串
     */
    private static String decodeReferrer(String referrer) {
        try {
            String s = new String(referrer.getBytes(), "UTF-8");
            // URLDecoder turns "+" into a space and %XX escapes into characters. A malformed
            // escape throws and yields an empty string, which JSONObject then rejects, so the
            // caller returns null.
            return URLDecoder.decode(s, "UTF-8");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 从 fbInstallReferrer 字段构建归因对象
     */
    public static referrer.TrackingParams buildFromInstallReferrer(Context context,AttributionData data, String referrer) {
        // This is called outside the try, so a throw from isFacebookReferrer reaches the caller.
        if (!isFacebookReferrer(data,referrer)) {
            return null;
        }

        try {
            // 没有 fbInstallReferrer 字段则无法解析
            if (TextUtils.isEmpty(data.fbInstallReferrer)) {
                return null;
            }

            // 解码后解析 JSON
            String decoded = decodeReferrer(data.fbInstallReferrer);
            JSONObject json = new JSONObject(decoded);

            // optString gives an empty string for a missing key.
            String campaignGroupId = json.optString("fb_install_referrer_campaign_group_id");
            String campaignGroupName = json.optString("fb_install_referrer_campaign_group_name");
            String campaignId = json.optString("fb_install_referrer_campaign_id");
            String campaignName = json.optString("fb_install_referrer_campaign_name");
            String adgroupId = json.optString("fb_install_referrer_adgroup_id");
            String adgroupName = json.optString("fb_install_referrer_adgroup_name");

            String network = data.network;
            if (network == null) {
                network = "";
            }
            String attribution = new Gson().toJson(data);
            referrer.TrackingParams result = new referrer.TrackingParams();
            result.setCnl("Facebook");
            result.setUtmSource("Facebook");
            result.setUtmMediaSource(network);
            // Levels shift down one step: the campaign group fills utm campaign, the campaign
            // fills utm medium, and the ad group fills creative and content.
            result.setUtmCampaign(campaignGroupId);
            result.setUtmCampaignName(campaignGroupName);
            result.setUtmMedia(campaignId);
            result.setUtmMediumName(campaignName);
            result.setUtmContent(adgroupName);
            result.setInfoSource("adjust");
            // Unlike the Google and Adjust builders, the referrer fields hold the Gson JSON of
            // data, and the raw fbInstallReferrer is kept in its own field.
            result.setReferrerUrl(attribution);
            result.setAdjustReferrer(attribution);
            result.setAdjustFbReferrer(data.fbInstallReferrer);
            result.setUtmCreativeId(adgroupId);
            result.setUtmCreativeName(adgroupName);

            // A result whose utm campaign is empty is dropped as null.
            if (TextUtils.isEmpty(result.getUtmCampaign())) {
                return null;
            }

            return result;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
