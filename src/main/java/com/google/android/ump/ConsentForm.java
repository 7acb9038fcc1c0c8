package com.google.android.ump;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * Used to display the user messaging form.
 */
public interface ConsentForm {
    /**
     * Displays the form.
     *
     * @param activity Activity to use to display the form.
     */
    void show(@NonNull Activity activity, @NonNull DismissListener dismissListener);

    /**
     * Listener to notify when the form is dismissed.
     */
    interface DismissListener {
        /**
         * Callback for when a form is dismissed.
         *
         * @param formError the error, or null if there was none
         */
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
