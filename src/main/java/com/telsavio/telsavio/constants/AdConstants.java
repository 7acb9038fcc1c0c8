/*
 * Collects the string keys, type and platform names and integer codes that other code uses as
 * event names, parameter keys and values, each set in its own nested static class so a caller
 * names it as AdConstants.EventKeys.KEY_AD_ID and the like. Every field outside SessionKeys is a
 * static final constant set from a literal, so javac copies its value into each caller and a
 * changed value takes effect only once those callers are recompiled. Several strings repeat across
 * classes, so an equal string does not show which class it came from.
 */
package com.telsavio.telsavio.constants;

public class AdConstants {

    /**
     * All seven report keys share the key_info_ prefix with a distinct suffix, so none collides
     * with another or with any key in EventKeys.
     */
    public static class ReportKeys {
        public static final String KEY_NAME = "key_info_name";
        public static final String KEY_TYPE = "key_info_type";
        public static final String KEY_VALUE = "key_info_value";
        public static final String KEY_LABEL = "key_info_label";
        public static final String KEY_LEVEL = "key_info_level";
        public static final String KEY_TAG = "key_info_tag";
        public static final String KEY_FLAG = "key_info_flag";
    }

    /**
     * Besides EVENT_AD_UNIT, KEY_AD_ACTION, KEY_PLATFORM_ID, KEY_PLATFORM_TYPE, KEY_AD_REWARD and
     * KEY_AD_SKIP_TIME hold the same strings as in SplashKeys, so such a parameter reads the same
     * whichever class set it; KEY_AD_ID is key_ad_id, a different key from the ad_id of AdFields.
     */
    public static class EventKeys {
        public static final String EVENT_AD_UNIT = "event_ad_telsavio_unit";
        public static final String KEY_AD_ACTION = "key_ad_action";
        public static final String KEY_PLATFORM_ID = "key_platform_id";
        public static final String KEY_PLATFORM_TYPE = "key_platform_type";
        public static final String KEY_AD_REWARD = "key_ad_reward";
        public static final String KEY_AD_SHOW_TIME = "key_ad_show_time";
        public static final String KEY_AD_SKIP_TIME = "key_ad_skip_time";
        public static final String KEY_AD_ID = "key_ad_id";

        /**
         * Each INDEX_n holds the plain int n, 1 to 7 here and 1 to 5 in SplashKeys; the two sets
         * are separate fields with equal values, so mixing them compiles without complaint.
         */
        public static final int INDEX_1 = 1;
        public static final int INDEX_2 = 2;
        public static final int INDEX_3 = 3;
        public static final int INDEX_4 = 4;
        public static final int INDEX_5 = 5;
        public static final int INDEX_6 = 6;
        public static final int INDEX_7 = 7;
    }

    /**
     * Lacks the KEY_AD_SHOW_TIME and KEY_AD_ID keys that EventKeys has; apart from its own event
     * string, its other keys repeat EventKeys exactly.
     */
    public static class SplashKeys {
        public static final String EVENT_SPLASH_UNIT = "event_ad_splash_unit";
        public static final String KEY_AD_ACTION = "key_ad_action";
        public static final String KEY_PLATFORM_ID = "key_platform_id";
        public static final String KEY_PLATFORM_TYPE = "key_platform_type";
        public static final String KEY_AD_REWARD = "key_ad_reward";
        public static final String KEY_AD_SKIP_TIME = "key_ad_skip_time";

        public static final int INDEX_1 = 1;
        public static final int INDEX_2 = 2;
        public static final int INDEX_3 = 3;
        public static final int INDEX_4 = 4;
        public static final int INDEX_5 = 5;
    }

    /**
     * These two sit directly in AdConstants, outside every nested class, and use a ud_ad_action_
     * prefix that no other string here uses.
     */
    public static final String AD_ACTION_REQUEST = "ud_ad_action_request"; // 向广告平台请求广告
    public static final String AD_ACTION_IMPRESSION = "ud_ad_action_impression"; // 展示广告

    /**
     * Unlike every other field in this class these are neither final nor compile-time constants,
     * so any code can reassign them at runtime and every later read through the field sees the new
     * value; all start with the ss_ prefix.
     */
    public static class SessionKeys {
        public static String REGION = "ss_region";
        public static String CITY = "ss_city";
        public static String PORT = "ss_port";
        public static String IP = "ss_ip";
        public static String APP_CONN_LIMIT = "ss_app_conn_limit";
        public static String IS_FIRST_CONNECT = "ss_is_first_connect";
        public static String CONN_TYPE = "ss_conn_type";
        public static String WEIGHT = "ss_weight";
        public static String ISP = "ss_isp";
        public static String RESPONSE_SOURCE = "ss_response_source";
    }

    /**
     * These parameter names carry no key_ prefix, so AD_ACTION is ad_action while
     * EventKeys.KEY_AD_ACTION is key_ad_action, and the two are different keys.
     */
    public static class AdFields {
        public static final String AD_ACTION = "ad_action";// 广告事件类型
        public static final String AD_FORMAT = "ad_format";// 广告格式
        public static final String AD_PLATFORM = "ad_platform";// 广告平台
        public static final String USER_MEDIA_SOURCE = "user_media_source";// 媒体来源
        public static final String AD_SOURCE = "ad_source";// 广告来源
        public static final String UTM_COUNTRY = "utm_country";// 用户归因国家/地区
        public static final String AD_COUNTRY = "ad_country";// 广告发生国家/地区
        public static final String AD_SCENES = "ad_scenes";// 广告发生场景
        public static final String AD_CACHE_TIME = "ad_cache_time";// 广告缓存耗时
        public static final String AD_ID = "ad_id";// 广告位id
        public static final String AD_ERROR_CODE = "ad_error_code";// 广告错误代码
        public static final String AD_ERROR_MSG = "ad_error_msg";// 广告错误消息
        public static final String VALUE = "value";// 广告eCPM收入
        public static final String CURRENCY = "currency";// 货币单位
        public static final String PRECISION = "precision";// 准确性标签
        public static final String AD_ADAPTER = "ad_adapter";// 广告适配器
        public static final String AD_UNIT_NAME = "ad_unit_name";// 广告位名称
        public static final String AD_UNIT_ID = "ad_unit_id";// 广告位Id
        public static final String AD_RESPONSE_TIME_MS = "ad_response_time_ms";// 广告请求耗时
        public static final String AD_SHOW_TIME = "ad_show_time";// 广告playback耗时
        public static final String AD_SHOW_DURATION_TIME = "ad_show_duration_time";// 广告展示时长
        public static final String AD_SHOW_CLICK_DURATION_TIME = "ad_show_click_duration_time";
        public static final String APP_BACK_DURATION_TIME = "app_back_duration_time";
        public static final String CNL = "cnl";// （分配渠道）
        public static final String USER_UTM_SOURCE = "user_utm_source";// 用于标识流量源（归因媒体Id）
        public static final String USER_UTM_MEDIUM = "user_utm_medium";// 分配的Medium（媒体类型）
        public static final String USER_UTM_MEDIUM_NAME = "user_utm_medium_name";// 用于标识媒体类型(媒体类型名称)
        public static final String USER_UTM_CAMPAIGN = "user_utm_campaign";// 用于引用广告系列标识符（广告单元ID）
        public static final String USER_UTM_CAMPAIGN_NAME = "user_utm_campaign_name";// 广告系列名称
        public static final String USER_UTM_CREATIVE_ID = "user_utm_creative_id";// 用于标识创意Id
        public static final String USER_UTM_CREATIVE_NAME = "user_utm_creative_name";// 用于标识创意名称（广告创意名称、人群名称）
        public static final String UTM_CONTENT = "utm_content";// （渠道创建ID）
        public static final String UD_ERROR_CODE = "ud_error_code";// 埋点ud_ad_action错误码
        public static final String UD_ERROR_MSG = "ud_error_msg";// 埋点ud_ad_action错误信息
        public static final String UD_AD_ERROR = "ud_ad_error";// 广告加载错误信息的简要说明
    }

    public static class AdTypes {
        public static final String INTERSTITIAL = "interstitial";
        public static final String REWARDED = "rewarded";
        public static final String REWARDED_INTERSTITIAL = "rewarded_interstitial";
        public static final String APP_OPEN = "app_open";
        public static final String NATIVE = "native";
        /**
         * Holds the same string as NATIVE, so a stored or compared type value cannot tell the two
         * apart; the other type strings are all distinct.
         */
        public static final String NATIVE_TEMPLATE = "native";
        public static final String BANNER = "banner";
        public static final String INTERNAL = "internal_ad";
    }

    /**
     * "telsavio" and "ironsource" also appear in NetworkNames with identical strings. The value alone
     * does not say whether a mediator or a network is meant.
     */
    public static class MediationNames {
        public static final String MOPUB = "mopub";
        public static final String IRONSOURCE = "ironsource";
        public static final String TELSAVIO = "telsavio";
    }

    public static class NetworkNames {
        public static final String TELSAVIO = "telsavio";
        public static final String IRONSOURCE = "ironsource";
        public static final String PANGLE = "pangle";
        public static final String FACEBOOK = "facebook";
        public static final String ADMOB = "admob";
        public static final String ADX = "adx";
    }

    /**
     * Codes are spread over separate ranges: ad codes take 10 to 13 and 25 to 35, then come 41,
     * 51, 60 to 62 and 71, so a range test such as code >= AD_LOAD && code <= AD_REVENUE also
     * admits values with no constant, like 14.
     */
    public static class EventCodes {
        public static final int AD_LOAD = 10;
        public static final int AD_LOAD_FAILED = 11;
        public static final int AD_LOADED = 12;
        public static final int AD_SHOW = 13;
        public static final int AD_SHOW_FAILED = 25;
        public static final int AD_CLICK = 26;
        public static final int AD_CLOSE = 27;
        public static final int AD_REWARD = 28;
        public static final int AD_SKIP = 29;
        public static final int AD_TIMEOUT = 30;
        public static final int AD_FILL = 31;
        public static final int AD_EXPIRED = 32;
        public static final int AD_IMPRESSION = 33;
        public static final int AD_COMPLETE = 34;
        public static final int AD_REVENUE = 35;

        public static final int APP_START = 41;
        public static final int CONFIG_READY = 51;
        public static final int SESSION_START = 60;
        public static final int SESSION_END = 61;
        public static final int SESSION_ERROR = 62;
        public static final int USER_INTERACTION = 71;
    }

    /**
     * KEY_CLICK_ZONE follows the key_ad_ style of EventKeys, and ZONE_0 to ZONE_2 are the only
     * zone values defined, each equal to its suffix.
     */
    public static class ClickZones {
        public static final String KEY_CLICK_ZONE = "key_ad_click_zone";
        public static final int ZONE_0 = 0;
        public static final int ZONE_1 = 1;
        public static final int ZONE_2 = 2;
    }


}
