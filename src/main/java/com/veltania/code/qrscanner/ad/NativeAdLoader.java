/*
 * Passes app resources and values from OwnerPatternInterpolate_2, FarsiMetricsPresentation_2 and
 * the network library constants to static methods of YearsScalingAdvances_2 and
 * HaloDialogDropping_2, in one fixed order of calls.
 */
package com.veltania.code.qrscanner.ad;

import android.content.Context;
import android.widget.ImageView;

import com.veltania.code.qrscanner.base.constants.FarsiMetricsPresentation_2;
import com.veltania.qr.code.scanner.reader.R;
import com.blankj.utilcode.util.OwnerPatternInterpolate_2;
import com.telsavio.telsavio.YearsScalingAdvances_2;
import com.telsavio.telsavio.init.HaloDialogDropping_2;

public class NativeAdLoader {

    public static void loadNativeAd(Context activity) {
        // A null context returns before any call, so nothing is configured.
        if (activity == null) {
            return;
        }
        YearsScalingAdvances_2.BayerBalanceDelivered(FarsiMetricsPresentation_2.FarsiMetricsPresentation.FarsiMetricsPresentation());
        // Every slot gets -1 except the second, which gets the native ad button background.
        HaloDialogDropping_2.FirstBiotinContinuous(-1, R.drawable.ad_native_btn_bg, -1, -1, -1, -1, -1, -1);
        // The context, three OwnerPatternInterpolate_2 values, two constants, the string literal
        // and R.raw.installcall go to a single call, unchanged.
        YearsScalingAdvances_2.BuddyRatingsForwards(activity, OwnerPatternInterpolate_2.StoreLegibleAccessory(), OwnerPatternInterpolate_2.OrSharingLocalizations(), OwnerPatternInterpolate_2.TryPatternSubtract(), FarsiMetricsPresentation_2.FarsiMetricsPresentation.FileTremorEstablish(),
                com.bribeza.networklibrary.http.librequest.constants.YearsScalingAdvances_2.FileTremorEstablish(), "xDk}g>Z#~:!b12B", R.raw.installcall);
        YearsScalingAdvances_2.QuotaOptionDestination(1, ImageView.ScaleType.CENTER);
        YearsScalingAdvances_2.OwnerPatternInterpolate(true);
        YearsScalingAdvances_2.HaloDialogDropping(true);
        YearsScalingAdvances_2.PoloRefinedCollection(FarsiMetricsPresentation_2.FarsiMetricsPresentation.FileTremorEstablish());
        // The unified native layout is registered last, after every YearsScalingAdvances_2
        // setting.
        HaloDialogDropping_2.IosRespondLyricist(R.layout.custom_admob_native_unified);
    }

}
