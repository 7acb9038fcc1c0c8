/*
 * Holds string keys, each made by joining one shared prefix to a different suffix, so the
 * seventeen keys never collide and all begin with the same text, which lets code pick them out by
 * prefix.
 */
package com.veltania.code.qrscanner.constants;

public class AdKeys {

    /**
     * The prefix is final and a compile-time constant, but the keys built from it are not final,
     * so any code that can see them may reassign one at run time.
     */
    public final static String AD_KEY_PREFIX = "sp_key_watch_ad_";

    /**
     * For example, this key evaluates to "sp_key_watch_ad_ift"; each key below follows the same
     * prefix-plus-suffix pattern.
     */
    public static String IFT_AD_KEY = AD_KEY_PREFIX + "ift";
    public static String UPC_A_AD_KEY = AD_KEY_PREFIX + "upc_a";
    public static String CODE_BAR_AD_KEY = AD_KEY_PREFIX + "code_bar";
    public static String AUTO_COPY_AD_KEY = AD_KEY_PREFIX + "auto_copy";
    public static String FACEBOOK_AD_KEY = AD_KEY_PREFIX + "facebook";
    public static String CODE_128_AD_KEY = AD_KEY_PREFIX + "code_128";
    public static String EAN_13_AD_KEY = AD_KEY_PREFIX + "ean_13";
    public static String WHATSAPP_AD_KEY = AD_KEY_PREFIX + "whatsapp";
    public static String VIBER_AD_KEY = AD_KEY_PREFIX + "viber";
    public static String STYLIZE_QR_CODE_AD_KEY = AD_KEY_PREFIX + "stylize_qr_code";
    public static String INSTAGRAM_AD_KEY = AD_KEY_PREFIX + "instagram";
    public static String TWITTER_AD_KEY = AD_KEY_PREFIX + "twitter";

    public static String UPC_E_AD_KEY = AD_KEY_PREFIX + "upc_e";
    public static String EAN_8_AD_KEY = AD_KEY_PREFIX + "ean_8";
    public static String CODE_39_AD_KEY = AD_KEY_PREFIX + "code_39";
    public static String CODE_93_AD_KEY = AD_KEY_PREFIX + "code_93";
    public static String AUTO_OPEN_WEBSITE_AD_KEY = AD_KEY_PREFIX + "auto_open_website";
}
