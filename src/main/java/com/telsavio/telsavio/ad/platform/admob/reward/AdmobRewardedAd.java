package com.telsavio.telsavio.ad.platform.admob.reward;

import EnRevertWeighted.HaloDialogDropping_2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Wraps one loaded RewardedAd. It shows the ad from an Activity and forwards its lifecycle events
 * to the listener and to reporting.
 */
public class AdmobRewardedAd extends com.telsavio.telsavio.ad.bean.FarsiMetricsPresentation_2<HaloDialogDropping_2, RewardedAd> {
    private long clickedAt;
    private boolean rewarded = false;
    private long shownAt;
    private long showDuration;

    /**
     * Does nothing when no ad is held. Every Exception and Throwable is caught and printed, so a
     * failed show never reaches the caller and may leave the listener without any callback.
     */
    private void showAd(final Activity activity,final String gw, final HaloDialogDropping_2 listener) {
        try {
            if (this.PhoneThanksSuggestion != null) {
                // Clears the timestamps from an earlier show so this show cannot report stale
                // durations. showDuration itself is not cleared.
                this.clickedAt = 0;
                this.shownAt = 0;
                this.PhoneThanksSuggestion.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Reset on every show, so the dismiss handler sees only a reward earned
                        // during this show.
                        AdmobRewardedAd.this.rewarded = false;
                        if (listener != null) {
                            listener.QuotaOptionDestination(EastExistsDisposition, RedPausedEnvironments, NormSamplerNegotiation);
                        }
                        if (listener != null) {
                            listener.StoreLegibleAccessory(EastExistsDisposition, RedPausedEnvironments, NormSamplerNegotiation);
                        }
                        // The dismiss handler uses this to compute showDuration.
                        AdmobRewardedAd.this.shownAt = System.currentTimeMillis();
                        com.telsavio.telsavio.ad.report.HaloDialogDropping_2.IosRespondLyricist("admob",
                                activity.getApplicationContext(),
                                NormSamplerNegotiation, RedPausedEnvironments, FileTremorEstablish(), String.valueOf(HaloDialogDropping()), gw);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        com.telsavio.telsavio.ad.report.HaloDialogDropping_2.PhotoSlashedTranslates("admob",
                                activity.getApplicationContext(),
                                NormSamplerNegotiation, RedPausedEnvironments, EastExistsDisposition,
                                String.valueOf(HaloDialogDropping()), gw, adError.getCode(), adError.getMessage());
                        if (listener != null) {
                            // Failure and dismissal both end in ShearSignerFootnote, so the
                            // listener gets the same call either way.
                            listener.ShearSignerFootnote(EastExistsDisposition, RedPausedEnvironments, NormSamplerNegotiation);
                        }
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (listener != null) {
                            listener.ShearSignerFootnote(EastExistsDisposition, RedPausedEnvironments, NormSamplerNegotiation);
                        }
                        // The no-reward report is sent only if onUserEarnedReward did not run
                        // during this show.
                        if (!AdmobRewardedAd.this.rewarded) {
                            com.telsavio.telsavio.ad.report.HaloDialogDropping_2.QuotaOptionDestination("admob",
                                    activity.getApplicationContext(),
                                    NormSamplerNegotiation, RedPausedEnvironments, FileTremorEstablish(), String.valueOf(HaloDialogDropping()), gw);
                        }
                        // Skipped when the show was never recorded or the clock went backwards. In
                        // that case showDuration keeps its previous value, which is 0 on first
                        // use. Example: shown at 1000000 and dismissed at 1030000 gives 30000 ms.
                        if (AdmobRewardedAd.this.shownAt > 0 && AdmobRewardedAd.this.shownAt < System.currentTimeMillis()) {
                            AdmobRewardedAd.this.showDuration = System.currentTimeMillis() - AdmobRewardedAd.this.shownAt;
                        }
                        com.telsavio.telsavio.ad.report.HaloDialogDropping_2.HaloDialogDropping("admob",
                                activity.getApplicationContext(),
                                NormSamplerNegotiation, RedPausedEnvironments, FileTremorEstablish(), String.valueOf(HaloDialogDropping()), AdmobRewardedAd.this.showDuration, gw);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        com.telsavio.telsavio.ad.report.HaloDialogDropping_2.YearsScalingAdvances("admob",
                                activity.getApplicationContext(),
                                NormSamplerNegotiation, RedPausedEnvironments, EastExistsDisposition,
                                String.valueOf(HaloDialogDropping()), gw);
                        if (listener != null) {
                            listener.OwnerPatternInterpolate(EastExistsDisposition, RedPausedEnvironments, NormSamplerNegotiation);
                        }
                        // The first callback stamps clickedAt. The second reports the time since
                        // that stamp, then calls OwnerPatternInterpolate on the application.
                        com.telsavio.telsavio.helper.YearsScalingAdvances_2.YearsScalingAdvances(activity.getApplication(), new com.telsavio.telsavio.helper.YearsScalingAdvances_2.FileTremorEstablish_2() {
                            @Override
                            public void FileTremorEstablish() {
                                AdmobRewardedAd.this.clickedAt = System.currentTimeMillis();
                            }

                            @Override
                            public void FarsiMetricsPresentation(Activity activity) {
                                // Needs a stamp and a strictly later time. Resetting clickedAt to
                                // 0 means each stamp is reported at most once. Example: stamped at
                                // 5000 and called back at 65000 reports 60000 ms.
                                if (AdmobRewardedAd.this.clickedAt > 0 && System.currentTimeMillis() > AdmobRewardedAd.this.clickedAt) {
                                    com.telsavio.telsavio.ad.report.HaloDialogDropping_2.FarsiMetricsPresentation("admob",
                                            activity.getApplicationContext(),
                                            NormSamplerNegotiation, RedPausedEnvironments, EastExistsDisposition,
                                            String.valueOf(HaloDialogDropping()), gw, System.currentTimeMillis() - AdmobRewardedAd.this.clickedAt);
                                    AdmobRewardedAd.this.clickedAt = 0;
                                }
                                com.telsavio.telsavio.helper.YearsScalingAdvances_2.OwnerPatternInterpolate(activity.getApplication());
                            }
                        });
                    }
                });
                // rewarded is set before reporting, so a later dismissal skips the no-reward
                // report.
                OnUserEarnedRewardListener earnedRewardListener = new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        AdmobRewardedAd.this.rewarded = true;
                        if (listener != null) {
                            listener.FlipCascadeDistributing(EastExistsDisposition, RedPausedEnvironments, NormSamplerNegotiation);
                        }
                        com.telsavio.telsavio.ad.report.HaloDialogDropping_2.FlipCascadeDistributing("admob",
                                activity.getApplicationContext(),
                                NormSamplerNegotiation, RedPausedEnvironments, FileTremorEstablish(), String.valueOf(HaloDialogDropping()), gw);
                    }
                };
                // Each paid event is reported with its AdValue and this ad's response info.
                this.PhoneThanksSuggestion.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue value) {
                        com.telsavio.telsavio.ad.report.YearsScalingAdvances_2.ButQueuedCapitalize("admob", activity.getApplicationContext(), NormSamplerNegotiation, gw, RedPausedEnvironments, EastExistsDisposition, String.valueOf(HaloDialogDropping()), value, PhoneThanksSuggestion.getResponseInfo());
                    }
                });
                // Both callbacks are attached before show so that no event from this show is
                // missed.
                this.PhoneThanksSuggestion.show(activity, earnedRewardListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void AirBarrierResponder(RewardedAd rewardedAd, String channel, String adUnitId, int adPricePrecision) {
        this.NormSamplerNegotiation = channel;
        this.RedPausedEnvironments = adUnitId;
        this.UrlLengthTruncation = adPricePrecision;
        this.FalseCreatorReliable = System.currentTimeMillis();
        this.PhoneThanksSuggestion = rewardedAd;
    }

    @Override
    public boolean MinorPromiseInteraction(Context context) {
        if (this.PhoneThanksSuggestion == null) {
            return false;
        }
        if (System.currentTimeMillis() - this.FalseCreatorReliable <= com.telsavio.telsavio.cloud.FarsiMetricsPresentation_2.FlipCascadeDistributing().HaloDialogDropping()) {
            return true;
        }
        return false;
    }

    @Override
    public void MinorFlemishRecording(Context context,String gw, HaloDialogDropping_2 listener) {
        // Showing requires an Activity. This exception is thrown outside showAd's catch blocks, so
        // it reaches the caller.
        if (context instanceof Activity) {
            showAd((Activity) context,gw, listener);
        } else {
            throw new ClassCastException("Ad show must use activity context");
        }
    }

    @Override
    public void PostOwningTransparency(Context context, boolean autoDestroy) {
        // After the base cleanup, drops the registry entry for this key, but only if its token
        // matches EastExistsDisposition or the holder has no token.
        super.PostOwningTransparency(context, autoDestroy);
        AdmobRewardRegistry.release(OwnerPatternInterpolate(), this.EastExistsDisposition);
    }
}
