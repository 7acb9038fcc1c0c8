/*
 * Wraps the UMP SDK's ConsentInformation in one instance per process. Callers get it through
 * getInstance, and gatherConsent, run from an activity, refreshes the consent state and shows a
 * form when needed. canRequestAds, hasConsent and isPrivacyOptionsRequired read the state the SDK
 * holds.
 */
package com.telsavio.telsavio.ad.manager;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers the user's consent for ads through the UMP SDK; ads are requested only once it allows.
 */
public class ConsentManager {
    /**
     * volatile makes the instance written inside the locked block visible to the unlocked first
     * check in getInstance.
     */
    private static volatile ConsentManager instance;
    private final ConsentInformation consentInformation;

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(@Nullable FormError error);
    }

    private ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static ConsentManager getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (ConsentManager.class) {
                if (instance == null) {
                    // Only the application context is kept, so no activity passed on the first
                    // call is held. Contexts passed on later calls are ignored.
                    instance = new ConsentManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public boolean hasConsent() {
        int status = consentInformation.getConsentStatus();
        // NOT_REQUIRED counts as consent, so a user who needs none also passes, while UNKNOWN and
        // REQUIRED give false.
        return status == ConsentInformation.ConsentStatus.OBTAINED
                || status == ConsentInformation.ConsentStatus.NOT_REQUIRED;
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * Updates the consent state, then shows the form if one is required; the listener is told once,
     * with the error of whichever step failed, or null.
     */
    public void gatherConsent(@NonNull final Activity activity,
                              @NonNull final OnConsentGatheringCompleteListener listener, String chId) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // On success the form step runs, and its callback reports that step's error or null. On
        // failure the update error is reported and no form is shown.
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        listener::consentGatheringComplete),
                listener::consentGatheringComplete);
    }
}
