/*
 * Holds a lazily created native ad manager, built on the base class with 130000, and drives a
 * single native ad load. loadNativeAd takes the object HaloDialogDropping returns for the context,
 * casts it to INativeAdObject and hands it the platform ID, container and callback. It then
 * schedules StoreLegibleAccessory 500 ms later, whether or not an object was found. getInstance
 * has no synchronization and the constructor is public.
 */
package com.telsavio.handler.manager;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.telsavio.telsavio.ad.bean.INativeAdObject;

import java.util.List;

public class NativeAdManager extends com.telsavio.telsavio.ad.manager.FileTremorEstablish_2 {

    private static NativeAdManager instance;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public NativeAdManager() {
        super(130000);
    }

    public void loadNativeAd(final Context context,
                             final String adPlatformId,
                             final ViewGroup nativeAdContainer,
                             final RevTargetEntitled.YearsScalingAdvances_2 adCallback) {

        //获取可用的广告对象
        final INativeAdObject adObject = (INativeAdObject) HaloDialogDropping(context);

        if (adObject != null) {
            adObject.SlabArmourPartitions(context,adPlatformId,nativeAdContainer,adCallback);
        }

        //500ms后调用StoreLegibleAccessory
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StoreLegibleAccessory(context);
            }
        },500L);
    }

    /**
     * 根据广告平台ID获取广告平台
     *
     * @param id 广告平台ID
     */
    @Override
    public com.telsavio.telsavio.ad.platform.AdPlatform FirstBiotinContinuous(EraFormatAccurate.FarsiMetricsPresentation_2 id) {
        com.telsavio.telsavio.ad.platform.AdPlatform adPlatform = null;

        // Only code 130001 maps to a platform; any other code returns null without calling
        // GreenScalarOperations.
        switch (id.FileTremorEstablish()) {
            case 130001:
                adPlatform = new com.telsavio.telsavio.ad.platform.telsavio.FarsiMetricsPresentation_2();
                break;
        }

        if (adPlatform == null) {
            return null;
        }

        return GreenScalarOperations(adPlatform,id);
    }

    @Override
    public List<EraFormatAccurate.FarsiMetricsPresentation_2> QuotaOptionDestination(int paddingMs) {
        // The config lookup's result is not used; this override returns null for every key.
        com.telsavio.telsavio.cloud.CloudConfigManager
                .getInstance()
                .getAdConfig();

        return null;
    }

    @Override
    public int ShearSignerFootnote() {
        // There is no null check, unlike in AdPlatformManager, so a missing ad config throws
        // NullPointerException.
        return com.telsavio.telsavio.cloud.CloudConfigManager
                .getInstance()
                .getAdConfig()
                .FileTremorEstablish();
    }
}
