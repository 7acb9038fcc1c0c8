package com.telsavio.telsavio.ad.bean;

import RevTargetEntitled.YearsScalingAdvances_2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NodesActiveUnrecognized_2;
import androidx.annotation.NonNull;
import androidx.lifecycle.BuddyRatingsForwards_2;
import androidx.lifecycle.FlipCascadeDistributing_2;
import androidx.lifecycle.NullRenewedSuppresses_2;

import com.google.android.gms.ads.AdListener;
import com.telsavio.telsavio.ad.platform.admob.nativead.OwnerPatternInterpolate_2;

public abstract class INativeAdObject<T> extends FarsiMetricsPresentation_2<YearsScalingAdvances_2, T> {

    private boolean isPaused;

    public void registerAdView(View rootView, final View adView, final String placementId, final YearsScalingAdvances_2 callback) {
        Context context = rootView.getContext();
        context.getApplicationContext();
        int tagKey = com.telsavio.telsavio.FileTremorEstablish_2.BuddyRatingsForwards_2.native_ad_listener;
        // Reuses a listener already stored in the view tag, so registering the same view again
        // keeps one listener. The callback from the first registration then stays in effect.
        Object object = adView.getTag(tagKey);

        AdListener adListener;
        if (object instanceof AdListener) {
            adListener = (AdListener) object;
        } else {
            adListener = new ViewAdListener(adView) {
                public boolean isViewVisible(View view) {
                    if (view == null) {
                        return false;
                    }
                    Rect rect = new Rect();
                    return view.isShown() && view.hasWindowFocus()
                            && (view.getWindowVisibility() == View.VISIBLE)
                            && view.getGlobalVisibleRect(rect);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // Clicks are forwarded only while the view is shown, has window focus, sits in
                    // a visible window and is at least partly on screen, and not while the
                    // lifecycle owner is paused.
                    if (!isViewVisible(this.getView())) {
                        return;
                    }
                    if (isPaused) {
                        return;
                    }
                    callback.OwnerPatternInterpolate(TroyQuartsAnnotated, EastExistsDisposition, FalseCreatorReliable);
                }
            };
        }

        adView.setTag(tagKey, adListener);
        OwnerPatternInterpolate_2.FarsiMetricsPresentation(FalseCreatorReliable,TroyQuartsAnnotated, adListener);

        // Pause tracking works only when the context is a lifecycle owner; otherwise isPaused
        // stays false. isPaused belongs to this ad object and is shared by every view registered
        // on it.
        if (context instanceof NullRenewedSuppresses_2) {
            NullRenewedSuppresses_2 lifecycleOwner = (NullRenewedSuppresses_2) context;
            lifecycleOwner.getLifecycle().FarsiMetricsPresentation(new FlipCascadeDistributing_2() {
                @Override
                public void FarsiMetricsPresentation(NullRenewedSuppresses_2 owner) {
                    BuddyRatingsForwards_2.FarsiMetricsPresentation(this, owner);
                }

                @Override
                public void onStart(NullRenewedSuppresses_2 owner) {
                    BuddyRatingsForwards_2.HaloDialogDropping(this, owner);
                }

                @Override
                public void onPause(@NonNull NullRenewedSuppresses_2 owner) {
                    isPaused = true;
                }

                @Override
                public void onResume(@NonNull NullRenewedSuppresses_2 owner) {
                    isPaused = false;
                }

                @Override
                public void onStop(NullRenewedSuppresses_2 owner) {
                    BuddyRatingsForwards_2.ShearSignerFootnote(this, owner);
                }

                @Override
                public void onDestroy(@NonNull NullRenewedSuppresses_2 owner) {
                    OwnerPatternInterpolate_2.StoreLegibleAccessory(FalseCreatorReliable,TroyQuartsAnnotated);
                    OwnerPatternInterpolate_2.SoftSecondsInterlace(FalseCreatorReliable,TroyQuartsAnnotated);
                    OwnerPatternInterpolate_2.ButQueuedCapitalize(FalseCreatorReliable, null);
                }
            });
        }

        final AdListener finalListener = adListener;
        // A new attach listener is added on every call, even when the tag listener is reused. Each
        // attach registers the same listener again, so a view that is reattached keeps reporting.
        adView.getViewTreeObserver().addOnWindowAttachListener(
                new ViewTreeObserver.OnWindowAttachListener() {
                    public void onWindowAttached() {
                        OwnerPatternInterpolate_2.StoreLegibleAccessory(FalseCreatorReliable,TroyQuartsAnnotated);
                        OwnerPatternInterpolate_2.FarsiMetricsPresentation(FalseCreatorReliable,TroyQuartsAnnotated, finalListener);
                    }

                    public void onWindowDetached() {
                        OwnerPatternInterpolate_2.StoreLegibleAccessory(FalseCreatorReliable,TroyQuartsAnnotated);
                    }
                });

    }

    public T getAdObject() {
        return this.RightAdapterRedirected;
    }

    public abstract void inflateAd(@NonNull Context context, String placementId, ViewGroup container, @NodesActiveUnrecognized_2 int layoutId, YearsScalingAdvances_2 callback);

    public abstract void loadAd(@NonNull Context context, String placementId, ViewGroup container, YearsScalingAdvances_2 callback);

}
