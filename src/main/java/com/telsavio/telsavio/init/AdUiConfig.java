package com.telsavio.telsavio.init;

import com.telsavio.telsavio.activity.BaseActivity;
import com.veltania.qr.code.scanner.reader.R;

/**
 * How the ad layer's own screens look, as the app sets it up (NativeAdStyleConfigurator): status
 * bar colour, the house ad's button background (-1 keeps the layout's own), the native ad layouts,
 * the resource ids of each ad style in the app's order, and a listener told when those screens
 * pause or resume.
 */
public class AdUiConfig {

    public static int statusBarColor = R.color.colorPrimary;

    public static int actionButtonBackground = -1;

    public static int fullScreenNativeLayout = R.layout.custom_native_admob_unified_full_view;
    public static int webLayout = R.layout.admob_web_full_view;
    public static int webVerticalLayout = R.layout.admob_web_full_view;
    public static int appLayout = R.layout.admob_app_full_view;
    public static int appVerticalLayout = R.layout.admob_app_full_vertical_view;

    public static int[] fullScreenNativeStyle;
    public static int[] splashStyle;
    public static int[] nativeStyle;

    public static BaseActivity.PauseResumeListener pauseResumeListener;

    public static void setFullScreenNativeStyle(int... resIds) {
        fullScreenNativeStyle = resIds;
    }

    public static void setSplashStyle(int... resIds) {
        splashStyle = resIds;
    }

    public static void setNativeStyle(int... resIds) {
        nativeStyle = resIds;
    }

    public static void setActionButtonBackground(int resId) {
        actionButtonBackground = resId;
    }

    public static void setFullScreenNativeLayout(int layoutId) {
        fullScreenNativeLayout = layoutId;
    }

    public static void setWebLayout(int layoutId) {
        webLayout = layoutId;
    }

    public static void setWebVerticalLayout(int layoutId) {
        webVerticalLayout = layoutId;
    }

    public static void setAppLayout(int layoutId) {
        appLayout = layoutId;
    }

    public static void setAppVerticalLayout(int layoutId) {
        appVerticalLayout = layoutId;
    }
}
