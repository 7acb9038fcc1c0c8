/*
 * Tracks which ViewGroup containers hold which ad view object, in a HashMap created on first use,
 * and drops a container once it is detached from its window. showBanner registers a container
 * through addContainer only if it is not yet tracked, then calls
 * LfGreaterStreaming.FarsiMetricsPresentation_2.FarsiMetricsPresentation with the application
 * context.
 */
package com.telsavio.telsavio.ad.platform.is.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class BannerContainerManager {
    private boolean unusedFlag;
    private Map<ViewGroup, Object> containers;

    public void addContainer(@NonNull Activity activity, @NonNull final ViewGroup container, Object adView) {
        if (container == null) {
            return;
        }
        if (containers == null) {
            containers = new HashMap<>();
        }

        // Re-adding a container replaces its ad view, and each call attaches another detach
        // listener to it.
        if (containers.containsKey(container)) {
            containers.remove(container);
        }
        containers.put(container, adView);

        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The map was created before this listener was added, so it is non-null here; the
                // listener then removes itself so it fires once.
                containers.remove(container);
                v.removeOnAttachStateChangeListener(this);
            }
        });

    }

    public void showBanner(@NonNull Activity activity, @NonNull final ViewGroup container, Object adView) {
        if (container == null) {
            return;
        }
        // A container that is already tracked keeps its first ad view, and the adView passed here
        // is not stored.
        if (containers == null || !containers.containsKey(container)) {
            addContainer(activity, container, adView);
        }

        LfGreaterStreaming.FarsiMetricsPresentation_2.FarsiMetricsPresentation(activity.getApplicationContext());
    }
}
