/*
 * Groups the string and integer constants used when reporting analytics events. Event names are
 * snake_case strings grouped by screen (generate, scan, history, settings), and the nested integer
 * classes hold codes reported alongside them. The nested classes that extend
 * FirebaseAnalytics.Event also expose the library's predefined event names under their own name.
 */
package com.veltania.code.qrscanner.base.report;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Serves only as a namespace for the nested classes and holds no state.
 */
public class ReportEvents {

    /**
     * Event names.
     */

    public static class EventNames extends FirebaseAnalytics.Event {
        /**
         * Each string is reported as the event name exactly as written, so changing a value starts
         * a separate series in the analytics data instead of continuing the old one.
         */
        public static final String SLIDE_GENERATE_PAGE = "slide_generate_page";
        public static final String CLICK_GENERATE_PASTE = "click_generate_paste";
        public static final String CLICK_GENERATE_PAGE = "click_generate_page";

        public static final String CLICK_SCAN_ZOOM = "click_scan_zoom";
        public static final String DRAG_SCAN_ZOOM = "drag_scan_zoom";
        public static final String CLICK_SCAN_PAGE = "click_scan_page";
        public static final String OPEN_SCAN_BATCH = "open_scan_batch";
        public static final String CLOSE_SCAN_BATCH = "close_scan_batch";
        public static final String CLICK_SCAN_BATCH_PAGE_BACK = "click_scan_batch_page_back";
        public static final String CLICK_BARCODE_BACK = "click_barcode_back";
        public static final String CLICK_SCAN_BATCH_PAGE = "click_scan_batch_page";
        public static final String PAGE_TEXT_EXPORT = "page_text_export";
        public static final String OPEN_AUTO_COPY = "open_auto_copy";
        public static final String CLOSE_AUTO_COPY = "close_auto_copy";
        public static final String OPEN_AUTO_JUMP_WEBSITE = "open_auto_jump_website";
        public static final String CLOSE_AUTO_JUMP_WEBSITE = "close_auto_jump_website";
        public static final String OPEN_WARNING_TONE = "open_warning_tone";
        public static final String CLOSE_WARNING_TONE = "close_warning_tone";
        public static final String OPEN_FLASHLIGHT = "open_flashlight";
        public static final String CLOSE_FLASHLIGHT = "close_flashlight";
        public static final String OPEN_VIBRATE = "open_vibrate";
        public static final String CLOSE_VIBRATE = "close_vibrate";


        public static final String CLICK_HISTORY_PAGE = "click_history_page";
        public static final String CLICK_HISTORY_SCAN = "click_history_scan";
        public static final String CLICK_HISTORY_DELETE = "click_history_delete";
        public static final String CLICK_HISTORY_FUNNEL = "click_history_funnel";
        public static final String CLICK_HISTORY_COLLECT = "click_history_collect";

        public static final String CLICK_SETTING_PAGE = "click_setting_page";
        public static final String CLICK_PRIVACY_POLICY = "click_privacy_policy";
        public static final String CLICK_RATE_US = "click_rate_us";
        public static final String CLICK_FEEDBACK = "click_feedback";
        public static final String CLICK_HELP = "click_help";

    }

    /**
     * Integer codes
     */

    public static class IndexCodes extends FirebaseAnalytics.Event {
        /**
         * These are boxed Integer constants, not compile-time constants. They cannot be switch
         * case labels, and == between two of them compares object references rather than values.
         */
        public static final Integer CODE_0 = 0;
        public static final Integer CODE_1 = 1;
        public static final Integer CODE_2 = 2;
        public static final Integer CODE_3 = 3;
    }

    /**
     * Integer codes
     */

    public static class ParamCodes extends FirebaseAnalytics.Event {
        /**
         * Declared out of numeric order. Only the values are reported, so reordering the lines
         * changes nothing.
         */
        public static final Integer CODE_20 = 20;
        public static final Integer CODE_21 = 21;

        public static final Integer CODE_50 = 50;

        public static final Integer CODE_30 = 30;

        public static final Integer CODE_60 = 60;

        public static final Integer CODE_100 = 100;


        public static final Integer CODE_40 = 40;

        public static final Integer CODE_10 = 10;

        public static final Integer CODE_71 = 71;

        public static final Integer CODE_70 = 70;

        public static final Integer CODE_72 = 72;
        public static final Integer CODE_73 = 73;
        public static final Integer CODE_74 = 74;
        public static final Integer CODE_75 = 75;
        public static final Integer CODE_76 = 76;
        public static final Integer CODE_77 = 77;
        public static final Integer CODE_80 = 80;
        public static final Integer CODE_110 = 110;

        public static final Integer CODE_120 = 120;
        public static final Integer CODE_150 = 150;

        /**
         * Unlike their neighbours, CODE_0 and CODE_11 are primitive int, so they are compile-time
         * constants and can be used as case labels.
         */
        public static final int CODE_0 = 0;
        public static final int CODE_11 = 11;
        public static final Integer CODE_1001 = 1001;

        /**
         * Each alias points at the previous one, so all five resolve to the same Integer object as
         * CODE_1001. ALIAS_5 goes to ALIAS_4, then ALIAS_3, ALIAS_2 and ALIAS_1, and ends at 1001.
         * Changing CODE_1001 changes all five.
         */
        public static final Integer ALIAS_1 = CODE_1001;
        public static final Integer ALIAS_2 = ALIAS_1;
        public static final Integer ALIAS_3 = ALIAS_2;
        public static final Integer ALIAS_4 = ALIAS_3;
        public static final Integer ALIAS_5 = ALIAS_4;

    }

    /**
     * These are primitive int constants, so they can serve as switch labels and are inlined into
     * callers at compile time. Callers must be recompiled when a value changes.
     */
    public static class ReportCodes {

        public static final int CODE_40 = 40;

        public static final int CODE_41 = 41;

        public static final int CODE_42 = 42;

        public static final int CODE_10 = 10;

        public static final int CODE_11 = 11;

        public static final int CODE_13 = 13;


        public static final int CODE_12 = 12;

    }

    /**
     * Result page actions (result_action of ud_result_funnel). The first commit names them but
     * gives no values, so each action has a code of its own.
     */
    public static class ResultPage {
        /**
         * The values coincide with ParamCodes (20, 21, 30, 40, 50, 60, 70, 80), so a result action
         * and a parameter code with the same number cannot be told apart by value alone.
         */
        public static final Integer COLLECT = 20;
        public static final Integer CANCEL_COLLECT = 21;
        public static final Integer NOTE = 30;
        public static final Integer SHARE_RESULT = 40;
        public static final Integer SAVE_QRCODE = 50;
        public static final Integer HELP = 60;
        public static final Integer CLICK_GET_MORE = 70;
        public static final Integer RESULT_PAGE_TOP_SUBSCRIPTION = 80;
    }

}
