/*
 * Holds the app's fixed web addresses and the server endpoints built from ServerHosts.PRIMARY. The
 * non-final fields are computed once, when the class is first loaded. FEEDBACK_URL, FIND_ITEM_URL
 * and UPLOAD_URL_ENDPOINT take the value BASE_URL had at that moment. Assigning a new BASE_URL
 * later leaves them unchanged.
 */
package com.veltania.code.qrscanner.base.constants;

public class AppUrls {
    public static String BASE_URL = ServerHosts.PRIMARY.baseUrl();
    public static final String PRIVACY_POLICY_URL = "https://static.example/static/privacy-policy.html";
    public static final String SUPPORT_URL = "https://support.google.com/googleplay/workflow/9827184";
    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.veltania.qr.code.scanner.reader";
    public static final String HELP_URL = "https://support.google.com/googleplay/workflow/9813244";
    public static String FEEDBACK_URL = BASE_URL + "/feedback";
    /**
     * These endpoints call ServerHosts.PRIMARY.baseUrl() directly and add a "/prod/api" segment,
     * so changing BASE_URL has no effect on them.
     */
    public static String UPGRADE_CONFIG_URL = ServerHosts.PRIMARY.baseUrl() + "/prod/api/upgrade_config";
    public static String BUSINESS_CONFIG_URL = ServerHosts.PRIMARY.baseUrl() + "/prod/api/app/business/config";
    public static String FIND_ITEM_URL = BASE_URL + "/find_item";
    public static String UPLOAD_URL_ENDPOINT = BASE_URL + "/gcs/qrcode/upload/url";
    public static String FCM_TOKEN_URL = ServerHosts.PRIMARY.baseUrl() + "/prod/api/fcm/token";
}
