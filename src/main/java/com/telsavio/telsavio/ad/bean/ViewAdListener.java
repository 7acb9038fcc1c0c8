/*
 * AdMob AdListener that remembers its view through a WeakReference, so getView returns null once
 * the view has been collected.
 */
package com.telsavio.telsavio.ad.bean;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import java.lang.ref.WeakReference;

public class ViewAdListener extends AdListener {

    private final WeakReference<View> viewRef;

    public ViewAdListener(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public View getView() {
        return this.viewRef.get();
    }
}
