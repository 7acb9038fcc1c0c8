/*
 * Counts started activities across the whole application to detect moves between foreground and
 * background, and reports each move to a single registered ForegroundListener. register stores the
 * listener, replacing any earlier one, and attaches the shared callbacks; unregister only detaches
 * them and leaves the listener field set. When the last started activity stops, the splash may be
 * offered before the listener hears onBackground. The conditions are that SplashState has tracking
 * enabled, the most recently started activity was an AdActivity, and no hot splash has been marked
 * yet. In that case it marks the splash as shown and passes three values from the ad helper to the
 * SplashState loader.
 */
package com.telsavio.handler.hotsplash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdActivity;

public class HotSplashLifecycle {

    /**
     * Reflects only the most recent start: it is set true when an AdActivity starts and reset by
     * the start of any other activity.
     */
    private static boolean adActivityVisible = false;

    private static ForegroundListener listener;

    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        // Number of currently started activities; 0 means the app is in the background.
        private int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            // Only the change from 0 to 1 means the app has just come forward; moving between
            // activities while already in the foreground does not notify again.
            if (startedCount == 1) {
                if (listener != null) {
                    listener.onForeground(activity);
                }
            }
            if (activity instanceof AdActivity) {
                adActivityVisible = true;
            } else {
                adActivityVisible = false;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount == 0) {
                if (canShowSplashOnLeave()) {
                    PeldeTra.FarsiMetricsPresentation_2 adHelper = SplashState.getAdHelper();
                    // Marking before the loader call allows at most one offer until
                    // SplashState.setTracking clears the flag, even when no loader is configured.
                    SplashState.markHotSplashShown();
                    if (SplashState.getSplashLoader() != null) {
                        SplashState.getSplashLoader().HaloDialogDropping(
                                adHelper.QuotaOptionDestination(),
                                adHelper.BuddyRatingsForwards(),
                                adHelper.StoreLegibleAccessory(),
                                0);
                    }
                }
                if (listener != null) {
                    listener.onBackground();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * All three conditions must hold; any one of them failing skips the splash but still lets the
     * listener be told about the background move.
     */
    private static boolean canShowSplashOnLeave() {
        if (!SplashState.isTrackingEnabled()) {
            return false;
        }
        if (!adActivityVisible) {
            return false;
        }
        if (SplashState.hotSplashShown) {
            return false;
        }
        return true;
    }

    public static void register(Application application, ForegroundListener li) {
        listener = li;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public interface ForegroundListener {
        void onForeground(Activity activity);
        void onBackground();
    }
}
