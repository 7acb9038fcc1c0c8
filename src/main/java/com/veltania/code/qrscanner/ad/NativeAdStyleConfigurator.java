package com.veltania.code.qrscanner.ad;

import com.veltania.qr.code.scanner.reader.R;
import com.telsavio.telsavio.init.HaloDialogDropping_2;
import com.telsavio.telsavio.init.OwnerPatternInterpolate_2;
import com.telsavio.telsavio.init.ShearSignerFootnote_2;

public class NativeAdStyleConfigurator {
    public static void configure() {
        // The arguments are resource IDs in fixed positions, so swapping two colors changes which
        // element each one styles.
        OwnerPatternInterpolate_2.BayerBalanceDelivered(R.drawable.full_screen_native_ads_bg,
                R.drawable.ad_native_btn_bg,
                R.color.white, R.color.materialGreen, R.color.textPrimary, R.color.text_color_B6B6B6,
                R.color.text_color_B6B6B6, R.color.button_color_84CA67, R.drawable.full_screen_native_ads_content_bg);

        ShearSignerFootnote_2.QuotaOptionDestination(R.mipmap.qr_launcher,
                com.appsflyer.adrevenue.R.string.app_name, R.color.textColorPrimary, R.color.colorPrimary,
                R.drawable.splash_ads_count_down_bg, R.color.textColorPrimary);
        OwnerPatternInterpolate_2.PoloRefinedCollection(R.drawable.ad_native_btn_bg);
        OwnerPatternInterpolate_2.PhotoSlashedTranslates(R.layout.custom_native_admob_unified_full_view);
        // This uses the same button background as the full-screen style above, but a separate
        // background and text colors.
        HaloDialogDropping_2.FirstBiotinContinuous(R.drawable.native_ads_bg,
                R.drawable.ad_native_btn_bg,
                R.color.white, R.color.materialGreen, R.color.abtalk_message_text_color, R.color.abtalk_message_text_color, R.color.text_color_949494, R.color.text_color_949494);
        // The same web layout resource is set through two different setters.
        HaloDialogDropping_2.MinorPromiseInteraction(R.layout.admob_web_full_view);
        HaloDialogDropping_2.GramRegionsAltitude(R.layout.admob_web_full_view);
        // Horizontal and vertical app layouts are set separately.
        HaloDialogDropping_2.PhotoSlashedTranslates(R.layout.admob_app_full_view);
        HaloDialogDropping_2.PoloRefinedCollection(R.layout.admob_app_full_vertical_view);
    }
}
