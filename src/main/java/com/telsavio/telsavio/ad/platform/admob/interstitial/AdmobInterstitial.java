package com.telsavio.telsavio.ad.platform.admob.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.telsavio.telsavio.ad.manager.BuddyRatingsForwards_2;

import java.util.Objects;

public class AdmobInterstitial extends com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2
        <EnRevertWeighted.YearsScalingAdvances_2, InterstitialAd> {
    private long clickedAtMillis;
    private long dismissedDurationMillis;
    private long shownAtMillis;

    private void showAd(
            final Activity context, final String messengerName,
            final EnRevertWeighted.YearsScalingAdvances_2 adShowListener
    ) {
        // A null activity throws here, before the click and show stamps are reset or any callback
        // is attached.
        Objects.requireNonNull(context);
        InterstitialAd adItem = PhoneThanksSuggestion;
        // With no loaded ad this returns quietly, and the listener hears nothing at all.
        if (adItem == null) {
            return;
        }
        // Reset for each show, so stamps from an earlier show never feed this show's click or
        // dismissal timings.
        clickedAtMillis = 0;
        shownAtMillis = 0;
        adItem.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                shownAtMillis = System.currentTimeMillis();
                com.telsavio.telsavio.ad.report.FileTremorEstablish_2.BayerBalanceDelivered(
                        "admob",
                        context.getApplicationContext(),
                        NormSamplerNegotiation,
                        RedPausedEnvironments,
                        FileTremorEstablish(),
                        String.valueOf(HaloDialogDropping()),
                        messengerName
                );
                if (adShowListener != null) {
                    adShowListener.QuotaOptionDestination(
                            EastExistsDisposition, RedPausedEnvironments, NormSamplerNegotiation
                    );
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // The duration is only recomputed when a show time was stamped and the clock has
                // moved forward. Otherwise the field keeps whatever value it last held. Example:
                // shown at 1000, dismissed at 6000, reported as 5000.
                if (shownAtMillis > 0 && shownAtMillis < System.currentTimeMillis()) {
                    dismissedDurationMillis = System.currentTimeMillis() - shownAtMillis;
                }
                com.telsavio.telsavio.ad.report.FileTremorEstablish_2.HaloDialogDropping(
                        "admob",
                        context.getApplicationContext(),
                        NormSamplerNegotiation,
                        RedPausedEnvironments,
                        FileTremorEstablish(),
                        String.valueOf(HaloDialogDropping()),
                        dismissedDurationMillis,
                        messengerName
                );
                if (adShowListener != null) {
                    adShowListener.ShearSignerFootnote(
                            EastExistsDisposition, RedPausedEnvironments, NormSamplerNegotiation
                    );
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                com.telsavio.telsavio.ad.report.FileTremorEstablish_2.SoftSecondsInterlace(
                        "admob",
                        context.getApplicationContext(),
                        NormSamplerNegotiation,
                        RedPausedEnvironments,
                        EastExistsDisposition,
                        String.valueOf(HaloDialogDropping()),
                        messengerName,
                        adError.getCode(),
                        adError.getMessage()
                );
                if (adShowListener != null) {
                    adShowListener.BuddyRatingsForwards(
                            EastExistsDisposition,
                            RedPausedEnvironments,
                            NormSamplerNegotiation,
                            adError.getCode(),
                            adError.getMessage()
                    );
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();


                // If a click arrives before the show callback, shownAtMillis is still 0. The
                // interval then equals the current epoch time, far too large to trip the check
                // below.
                long clickIntervalMillis = System.currentTimeMillis() - shownAtMillis;
                com.telsavio.telsavio.ad.report.FileTremorEstablish_2.YearsScalingAdvances(
                        "admob",
                        context.getApplicationContext(),
                        NormSamplerNegotiation,
                        RedPausedEnvironments,
                        EastExistsDisposition,
                        String.valueOf(HaloDialogDropping()),
                        clickIntervalMillis,
                        messengerName
                );

                // A click sooner than this threshold after the show is flagged. Example: shown at
                // 1000, clicked at 1200, threshold 500 gives 200 and is flagged.
                if (clickIntervalMillis < NeverAnswerIdentity) {
                    // unusual_action
                    com.telsavio.telsavio.YearsScalingAdvances_2.ButQueuedCapitalize(false);
                    com.telsavio.telsavio.cache.QuotaOptionDestination_2.IosRespondLyricist(
                            com.telsavio.telsavio.cache.ShearSignerFootnote_2.OwnerPatternInterpolate + "unusual_action",
                            true
                    );
                }
                if (adShowListener != null) {
                    adShowListener.OwnerPatternInterpolate(
                            EastExistsDisposition, RedPausedEnvironments, NormSamplerNegotiation
                    );
                }
                // The second callback stamps clickedAtMillis, and the first measures the time
                // since that stamp.
                com.telsavio.telsavio.helper.YearsScalingAdvances_2.YearsScalingAdvances(context.getApplication(),
                        new com.telsavio.telsavio.helper.YearsScalingAdvances_2.FileTremorEstablish_2() {
                    @Override
                    public void FarsiMetricsPresentation(Activity mActivity) {
                        // This runs only when a stamp exists and the clock has advanced, so a
                        // missing stamp reports nothing.
                        if (clickedAtMillis > 0 && System.currentTimeMillis() > clickedAtMillis) {
                            long validClickIntervalMillis = System.currentTimeMillis() - clickedAtMillis;
                            com.telsavio.telsavio.ad.report.FileTremorEstablish_2.FarsiMetricsPresentation(
                                    "admob",
                                    mActivity.getApplicationContext(),
                                    NormSamplerNegotiation,
                                    RedPausedEnvironments,
                                    EastExistsDisposition,
                                    String.valueOf(AdmobInterstitial.this.HaloDialogDropping()),
                                    messengerName,
                                    validClickIntervalMillis
                            );

                            // Same flagging as the show-to-click check, measured from the click
                            // stamp against its own threshold.
                            if (validClickIntervalMillis < AlertInsertsSpecifying) {
                                // unusual_action
                                com.telsavio.telsavio.YearsScalingAdvances_2.ButQueuedCapitalize(false);
                                com.telsavio.telsavio.cache.QuotaOptionDestination_2.IosRespondLyricist(
                                        com.telsavio.telsavio.cache.ShearSignerFootnote_2.OwnerPatternInterpolate + "unusual_action",
                                        true
                                );
                            }

                            // Cleared so one stamp is reported at most once.
                            clickedAtMillis = 0;
                        }
                        // Called on every entry to this callback, whether or not a stamp was
                        // reported.
                        com.telsavio.telsavio.helper.YearsScalingAdvances_2.OwnerPatternInterpolate(mActivity.getApplication());
                    }

                    @Override
                    public void FileTremorEstablish() {
                        clickedAtMillis = System.currentTimeMillis();
                    }
                });
            }
        });
        // This is re-attached on each show, and paid events report the response info of the ad
        // currently held.
        PhoneThanksSuggestion.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                com.telsavio.telsavio.ad.report.YearsScalingAdvances_2.ShearSignerFootnote(
                        "admob",
                        context.getApplicationContext(),
                        NormSamplerNegotiation,
                        messengerName,
                        RedPausedEnvironments,
                        EastExistsDisposition,
                        String.valueOf(HaloDialogDropping()),
                        adValue,
                        PhoneThanksSuggestion.getResponseInfo()
                );
            }
        });
        try {
            // A destroyed or finishing activity skips the show without notifying the listener.
            if (context.isDestroyed() || context.isFinishing()) {
                return;
            }
            PhoneThanksSuggestion.show(context);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void AirBarrierResponder(InterstitialAd adItem, String adId,
                                    String sourceName, int baseWeight) {
        this.NormSamplerNegotiation = adId;
        this.RedPausedEnvironments = sourceName;
        this.UrlLengthTruncation = baseWeight;
        // This load time is what the expiry check in MinorPromiseInteraction measures against.
        this.FalseCreatorReliable = System.currentTimeMillis();
        this.PhoneThanksSuggestion = adItem;
    }

    @Override
    public void MinorFlemishRecording(Context context, String messengerName,
                                      EnRevertWeighted.YearsScalingAdvances_2 listener) {
        // Only an Activity can show this ad. Any other context throws before anything is touched.
        if (!(context instanceof Activity)) {
            throw new ClassCastException("Ad show must use activity context");
        }
        showAd((Activity) context, messengerName, listener);
    }

    @Override
    public boolean MinorPromiseInteraction(Context context) {
        if (!super.MinorPromiseInteraction(context)) {
            return false;
        }
        if (PhoneThanksSuggestion == null) {
            return false;
        }

        // The ad stays usable while its age is at most the configured limit, inclusive. Example:
        // loaded at 0 with a limit of 3600000 is still valid at 3600000.
        return System.currentTimeMillis() - FalseCreatorReliable
                <= com.telsavio.telsavio.cloud.FarsiMetricsPresentation_2.FlipCascadeDistributing().HaloDialogDropping();
    }

    @Override
    public void PostOwningTransparency(final Context context, boolean mustReload) {
        FarsiMetricsPresentation_2.HaloDialogDropping(OwnerPatternInterpolate(), EastExistsDisposition);

        // When mustReload is true, only the call above runs and no new request is made.
        if (mustReload) {
            return;
        }

        // With no ad ever loaded, no request is queued here.
        if (PhoneThanksSuggestion == null) {
            return;
        }

        OwnerPatternInterpolate_2 rewardedVideoRequestProxy = new OwnerPatternInterpolate_2();
        rewardedVideoRequestProxy.RightAdapterRedirected(this);
        BuddyRatingsForwards_2.YearsScalingAdvances().FarsiMetricsPresentation(context, rewardedVideoRequestProxy);
    }
}
