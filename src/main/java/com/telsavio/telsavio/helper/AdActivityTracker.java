/*
 * Tracks app visibility with one shared set of activity lifecycle callbacks: it counts started but
 * not yet stopped activities, calls onForeground with the activity that moves the count from 0 to
 * 1 and onBackground when it falls back to 0, and records whether the latest started activity is
 * the Mobile Ads AdActivity. register stores a single static listener, so a later call replaces
 * it.
 */
package com.telsavio.telsavio.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdActivity;

public class AdActivityTracker {

    private static boolean adActivityVisible = false;

    private static ForegroundListener listener;
    private static Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        // Kept in the callbacks object, so unregister leaves it as is and a later register resumes
        // from the old count; the guard in onActivityStopped keeps it at 0 or above.
        private int startedCount = 0;

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            // Only the 0 to 1 step notifies: Android starts the next activity before stopping the
            // previous one, so moving from A to B counts 1, 2, 1 with no extra callback.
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
            if (startedCount > 0) {
                startedCount--;
            }
            if (startedCount == 0) {
                if (listener != null) {
                    listener.onBackground();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static void unregister(Application app) {
        app.unregisterActivityLifecycleCallbacks(callbacks);
    }

    public static void register(Application app, ForegroundListener ls) {
        listener = ls;
        app.registerActivityLifecycleCallbacks(callbacks);
    }

    public interface ForegroundListener {

        void onForeground(Activity activity);

        void onBackground();
    }

}
