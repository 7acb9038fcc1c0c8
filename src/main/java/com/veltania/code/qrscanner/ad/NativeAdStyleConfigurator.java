/*
 * Registers the app's drawables, colours, strings and layouts with AdUiConfig for each ad
 * presentation: full-screen native, splash, native, web and app views. configure passes only
 * resource IDs. To change how an ad looks, edit the referenced resources or the IDs here. The
 * ad_native_btn_bg button background appears in three calls, and NativeAdLoader also uses it.
 */
package com.veltania.code.qrscanner.ad;

import com.veltania.qr.code.scanner.reader.R;
import com.telsavio.telsavio.init.AdUiConfig;

public class NativeAdStyleConfigurator {
    public static void configure() {
        AdUiConfig.setFullScreenNativeStyle(R.drawable.full_screen_native_ads_bg,
                R.drawable.ad_native_btn_bg,
                R.color.white, R.color.materialGreen, R.color.textPrimary, R.color.text_color_B6B6B6,
                R.color.text_color_B6B6B6, R.color.button_color_84CA67, R.drawable.full_screen_native_ads_content_bg);

        // The splash uses the launcher icon and app name together with a countdown background.
        AdUiConfig.setSplashStyle(R.mipmap.qr_launcher,
                R.string.app_name, R.color.textColorPrimary, R.color.colorPrimary,
                R.drawable.splash_ads_count_down_bg, R.color.textColorPrimary);
        AdUiConfig.setActionButtonBackground(R.drawable.ad_native_btn_bg);
        AdUiConfig.setFullScreenNativeLayout(R.layout.custom_native_admob_unified_full_view);
        AdUiConfig.setNativeStyle(R.drawable.native_ads_bg,
                R.drawable.ad_native_btn_bg,
                R.color.white, R.color.materialGreen, R.color.abtalk_message_text_color, R.color.abtalk_message_text_color, R.color.text_color_949494, R.color.text_color_949494);
        AdUiConfig.setWebLayout(R.layout.admob_web_full_view);
        // The same layout serves both the web setter and the vertical web setter.
        AdUiConfig.setWebVerticalLayout(R.layout.admob_web_full_view);
        AdUiConfig.setAppLayout(R.layout.admob_app_full_view);
        AdUiConfig.setAppVerticalLayout(R.layout.admob_app_full_vertical_view);
    }
}
