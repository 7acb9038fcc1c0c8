/*
 * Starts the ad SDK from a Context. It sets the AdMob publisher id, passes the app identity and
 * network config, then turns on bundled config, native ad styles and reporting, in that order.
 */
package com.veltania.code.qrscanner.ad;

import android.content.Context;

import com.veltania.qr.code.scanner.reader.R;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bribeza.networklibrary.initializer.config.HttpConfigManager;
import com.telsavio.telsavio.AdsInitializer;
import com.telsavio.telsavio.server.constants.SdkParams;

public class AdInitializer {
    public static void init(Context context) {
        // A null context returns before any SDK setting is made.
        if (context == null) return;
        // The SDK's debug mode and its report logging follow the logger's switch rather than
        // AppConstants.DEBUG.
        boolean debug = LogUtils.getConfig().isLogSwitch();
        AdsInitializer.setAdmobPubId(context.getString(R.string.admob_pub_id));
        // The ad server is the common host of the app's network config; the final true starts
        // MobileAds at once.
        AdsInitializer.initWithConfig(context, AppUtils.getAppPackageName(),
                AppUtils.getAppVersionName(), AppUtils.getAppVersionCode(),
                debug,
                HttpConfigManager.INSTANCE.commonHostUrl(),
                HttpConfigManager.INSTANCE.commonConfig().headerXToken(), R.raw.api_yolobase_net, true
        );
        SdkParams.useBundledConfig = true;
        NativeAdStyleConfigurator.configure();
        AdsInitializer.setReportEnabled(true);
        AdsInitializer.setReportLoggingEnabled(debug);
    }
}
