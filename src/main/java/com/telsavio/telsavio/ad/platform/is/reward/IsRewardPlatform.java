/*
 * Loads reward ads for the IS platform. load, given an Activity, makes a fresh request id and
 * hands the activity, placement, unit id and listener to ActivityBinder. The binder keeps them and
 * registers the unit id in RewardStateManager with a listener that does nothing. reportReward
 * fills a bean from the platform's own getters and passes it to the listener's onRewarded.
 */
package com.telsavio.telsavio.ad.platform.is.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.bean.AdBean;
import com.telsavio.telsavio.ad.platform.AdPlatform;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class IsRewardPlatform extends AdPlatform {
    private boolean showing = false;
    private String requestId;
    /**
     * A dispatch from RewardStateManager that reaches this listener produces no callback.
     */
    private RewardCallbacks.Listener emptyListener = new RewardCallbacks.Listener() {
        @Override
        public void onEvent(@NonNull Context context, AdBean adBean, String placement, RewardAdEvents.RewardListener pendingListener, String adUnitId) {

        }
    };

    /**
     * The adUnitId and placement parameters go unused; the bean takes its values from the
     * platform's getters.
     */
    private void reportReward(@NonNull Context context, AdBean adBean, String adUnitId, RewardAdEvents.RewardListener listener, String placement) {
        if (adBean == null) {
            // With no bean supplied, a new IsRewardAdapter is made, so a non-null bean always
            // reaches the listener.
            adBean = new IsRewardAdapter();
        }
        adBean.setAdData(new Object(), getAdUnitId(), getPlacement(), getAdFormat());
        adBean.setSource(getSource());
        adBean.setAdInfo(getAdInfo());
        adBean.setRewarded(isRewarded());
        if (listener != null) {
            listener.onRewarded(context, adBean, getPlacement(), getAdFormat());
        }
    }

    private ActivityBinder binder = new ActivityBinder();

    @Override
    public void load(Context context, RewardAdEvents.RewardListener listener, String placement) {
        // A non-Activity context returns before any request id is made or any state is registered.
        if (!(context instanceof Activity)) {
            return;
        }
        // Each Activity load makes a new random id that replaces the previous one.
        requestId = UUID.randomUUID().toString();
        binder.bind((Activity) context, placement, getAdUnitId(), listener);
    }

    @Override
    public String getPlacement() {
        return this.placement;
    }

    @Override
    public String getAdUnitId() {
        return this.adUnitId;
    }

    /**
     * Holds the activity through a weak reference, so this binding does not keep a finished
     * Activity from being collected.
     */
    private class ActivityBinder {
        private WeakReference<Activity> activityRef;
        private RewardAdEvents.RewardListener listener;
        private String placement;

        private void bind(@NonNull Activity activity, String placement, String adUnitId, @NonNull RewardAdEvents.RewardListener listener) {
            // An empty or null unit id leaves the earlier binding as it was and registers nothing.
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }
            activityRef = new WeakReference<>(activity);
            this.listener = listener;
            this.placement = placement;
            // This restarts the unit's state as pending and not shown, stamped with the current
            // time.
            RewardStateManager.register(getAdUnitId(), emptyListener);
        }

    }
}
