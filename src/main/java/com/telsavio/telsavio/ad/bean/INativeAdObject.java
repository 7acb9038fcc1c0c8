/*
 * Base for a native ad unit that reports clicks to an AdShowListener only while the ad view is on
 * screen and its lifecycle owner is resumed. registerAdView wires one AdListener per view into
 * AdmobNativeRegistry under the unit id and ad type. It then keeps that registration in step with
 * the view's window attachment, and when the context is a LifecycleOwner it clears the registry
 * entries on destroy. Subclasses supply loading and inflating, and getAdObject exposes the loaded
 * platform object.
 */
package com.telsavio.telsavio.ad.bean;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdListener;
import com.telsavio.telsavio.ad.listener.AdShowListener;
import com.telsavio.telsavio.ad.platform.admob.nativead.AdmobNativeRegistry;
import com.veltania.qr.code.scanner.reader.R;

public abstract class INativeAdObject<T> extends AdUnit<AdShowListener, T> {

    /**
     * Set by the lifecycle observer on pause and cleared on resume; it stays false when the
     * context is not a LifecycleOwner.
     */
    private boolean isPaused;

    public void registerAdView(View rootView, final View adView, final String placementId, final AdShowListener callback) {
        Context context = rootView.getContext();
        context.getApplicationContext();
        int tagKey = R.id.native_ad_listener;
        // A listener stored in the view's tag by an earlier call is reused, so the same view keeps
        // one listener object.
        Object object = adView.getTag(tagKey);

        AdListener adListener;
        if (object instanceof AdListener) {
            adListener = (AdListener) object;
        } else {
            // The listener keeps only a weak reference to the view, so holding the listener does
            // not stop the view from being collected.
            adListener = new ViewAdListener(adView) {
                public boolean isViewVisible(View view) {
                    if (view == null) {
                        return false;
                    }
                    Rect rect = new Rect();
                    // Visible means the view and its ancestors are shown, its window has focus and
                    // is visible, and some part of it lies on screen; a dialog taking window focus
                    // makes this false.
                    return view.isShown() && view.hasWindowFocus()
                            && (view.getWindowVisibility() == View.VISIBLE)
                            && view.getGlobalVisibleRect(rect);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // Clicks on a collected or hidden view, or clicks while paused, are not
                    // reported, though super.onAdClicked still runs.
                    if (!isViewVisible(this.getView())) {
                        return;
                    }
                    if (isPaused) {
                        return;
                    }
                    callback.onAdClicked(adType, placementKey, adUnitId);
                }
            };
        }

        adView.setTag(tagKey, adListener);
        AdmobNativeRegistry.addAdListener(adUnitId, adType, adListener);

        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onCreate(@NonNull LifecycleOwner owner) {
                    DefaultLifecycleObserver.super.onCreate(owner);
                }

                @Override
                public void onStart(@NonNull LifecycleOwner owner) {
                    DefaultLifecycleObserver.super.onStart(owner);
                }

                @Override
                public void onPause(@NonNull LifecycleOwner owner) {
                    isPaused = true;
                }

                @Override
                public void onResume(@NonNull LifecycleOwner owner) {
                    isPaused = false;
                }

                @Override
                public void onStop(@NonNull LifecycleOwner owner) {
                    DefaultLifecycleObserver.super.onStop(owner);
                }

                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    // On destroy, the unit's listener, ad and show listener are dropped from the
                    // registry.
                    AdmobNativeRegistry.removeAdListener(adUnitId, adType);
                    AdmobNativeRegistry.releaseAd(adUnitId, adType);
                    AdmobNativeRegistry.setShowListener(adUnitId, null);
                }
            });
        }

        final AdListener finalListener = adListener;
        adView.getViewTreeObserver().addOnWindowAttachListener(
                new ViewTreeObserver.OnWindowAttachListener() {
                    public void onWindowAttached() {
                        // Clears any entry for this unit id and type, then registers this view's
                        // listener again.
                        AdmobNativeRegistry.removeAdListener(adUnitId, adType);
                        AdmobNativeRegistry.addAdListener(adUnitId, adType, finalListener);
                    }

                    public void onWindowDetached() {
                        AdmobNativeRegistry.removeAdListener(adUnitId, adType);
                    }
                });

    }

    public T getAdObject() {
        return this.adInstance;
    }

    public abstract void inflateAd(@NonNull Context context, String placementId, ViewGroup container, @LayoutRes int layoutId, AdShowListener callback);

    public abstract void loadAd(@NonNull Context context, String placementId, ViewGroup container, AdShowListener callback);

}
