package com.veltania.code.qrscanner.ad;

import android.content.Context;

import com.veltania.code.qrscanner.base.constants.FarsiMetricsPresentation_2;
import com.veltania.qr.code.scanner.reader.R;
import com.blankj.utilcode.util.OwnerPatternInterpolate_2;
import com.telsavio.telsavio.YearsScalingAdvances_2;

public class AdInitializer {
    public static void init(Context context) {
        // With a null context nothing below runs, so init becomes a no-op.
        if (context == null) return;
        YearsScalingAdvances_2.StoreLegibleAccessory(FarsiMetricsPresentation_2.FarsiMetricsPresentation.FarsiMetricsPresentation());
        // Takes the context, values read from other classes and a raw resource id; the meaning of
        // the final true is defined by YearsScalingAdvances_2.
        YearsScalingAdvances_2.QuotaOptionDestination(context, OwnerPatternInterpolate_2.ButQueuedCapitalize(),
                OwnerPatternInterpolate_2.LoadWrapperMillimeters(), OwnerPatternInterpolate_2.MinorFlemishRecording(),
                FarsiMetricsPresentation_2.FarsiMetricsPresentation.FileTremorEstablish(),
                com.bribeza.networklibrary.http.librequest.constants.YearsScalingAdvances_2.FileTremorEstablish(),
                com.bribeza.networklibrary.initializer.config.FarsiMetricsPresentation_2.FarsiMetricsPresentation
                        .BuddyRatingsForwards().FileTremorEstablish(), R.raw.api_yolobase_net, true
        );
        YearsScalingAdvances_2.FileTremorEstablish(true);
        YearsScalingAdvances_2.YearsScalingAdvances(true);
        YearsScalingAdvances_2.BayerBalanceDelivered(FarsiMetricsPresentation_2.FarsiMetricsPresentation.FileTremorEstablish());
    }
}
