package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the UMP consent engine's entry point (not served here): one ConsentInformation per
 * process, and no form is ever shown, as consent is not required.
 */
public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.DismissListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
