package com.telsavio.telsavio.ad.platform.admob.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2;

public class AdmobInterstitialData extends YearsScalingAdvances_2 {
    @Override
    public int compareTo(FarsiMetricsPresentation_2 o) {
        // Equals ShearSignerFootnote() minus o's, so sorting puts smaller values first.
        return (o.ShearSignerFootnote() - ShearSignerFootnote()) * -1;
    }

    @Override
    public boolean MinorPromiseInteraction(Context context) {

        if (PhoneThanksSuggestion == null) {
            return false;
        }

        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day; larger values are rejected.
        return ShearSignerFootnote() <= 24 * 60 * 60 * 1000;
    }

    public void copyFrom(YearsScalingAdvances_2 data) {
        ObleLia(BayerBalanceDelivered());

        NullRenewedSuppresses(data.FileTremorEstablish());
        GreenScalarOperations(data.OwnerPatternInterpolate());
        String adUnitId = data.PhotoSlashedTranslates();
        // For example "adb_i_1" becomes "adb_i_expired_1"; an empty id gives "expired".
        String replaceKey = !TextUtils.isEmpty(adUnitId) ? adUnitId.replace("adb_i", "adb_i_expired"): "expired";
        SeekLinkingInteractions(replaceKey);
        JsRecordCombined(data.UrlLengthTruncation);
        RangeSlovakChromatic(data.FalseCreatorReliable);
        // Throws ClassCastException if the source holds anything but an InterstitialAd.
        StoodUtilityAssembly((InterstitialAd) data.PhoneThanksSuggestion);
        OrSharingLocalizations(data.IosRespondLyricist());
        TryPatternSubtract(data.FirstBiotinContinuous());
        ObleLia(data.BayerBalanceDelivered());
    }
}
