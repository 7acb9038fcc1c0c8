package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.consent_sdk.zzbg;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzct;

/**
 * Main class of the UMP SDK.
 *
 * <p>Use this class to request {@link ConsentInformation} updates and show forms.
 */
public final class UserMessagingHelper {
    /** Gets a {@link ConsentInformation} instance. */
    @RecentlyNonNull
    public static ConsentInformation getConsentInformation(@RecentlyNonNull Context context) {
        // Every call resolves the information through zzc.zza on the given context.
        return zzc.zza(context).zzb();
    }

    /**
     * Loads and shows the form.
     *
     * <p>If ads can already be requested, the listener is called immediately with no error.
     *
     * @param activity Activity to use if showing the consent form is needed.
     * @param onDismissListener the callback to invoke when the consent form is dismissed.
     */
    public static void showConsentForm(@RecentlyNonNull Activity activity,
                                       @RecentlyNonNull ConsentForm.DismissListener onDismissListener) {
        // If ads can already be requested, the listener gets null and no form is loaded.
        if (zzc.zza(activity).zzb().canRequestAds()) {
            onDismissListener.onConsentFormDismissed(null);
            return;
        }
        // On success, zzbg gets the activity and listener. On failure, the error goes straight to
        // onConsentFormDismissed.
        zzbq formLoader = zzc.zza(activity).zzc();
        zzct.zza();
        formLoader.zzb(
                new zzbg(activity, onDismissListener),
                onDismissListener::onConsentFormDismissed);
    }

    /**
     * Presents a privacy options form to edit the user's consent choices.
     *
     * @param activity Activity to use if showing the privacy options form is needed.
     * @param onDismissListener the callback to call when the privacy options form is dismissed.
     */
    public static void showPrivacyOptionsForm(@RecentlyNonNull Activity activity,
                                              @RecentlyNonNull ConsentForm.DismissListener onDismissListener) {
        // Unlike showConsentForm, this makes no canRequestAds check and always delegates to zze.
        zzc.zza(activity).zzc().zze(activity, onDismissListener);
    }

    /**
     * Loads a consent form.
     *
     * @param context an Android context.
     * @param loadSuccessListener to notify when form is loaded.
     * @param loadFailureListener to notify if the form fails to load.
     */
    public static void loadConsentForm(@RecentlyNonNull Context context,
                                       @RecentlyNonNull LoadSuccessListener loadSuccessListener,
                                       @RecentlyNonNull LoadFailureListener loadFailureListener) {
        // This only loads the form. The success listener receives the ConsentForm and decides
        // whether to show it.
        zzc.zza(context).zzc().zzb(loadSuccessListener, loadFailureListener);
    }

    /**
     * Holds static helpers only, so it cannot be instantiated.
     */
    private UserMessagingHelper() {
    }

    /**
     * Listener which is notified when a consent form is successfully loaded.
     */
    public interface LoadSuccessListener {
        void onConsentFormLoadSuccess(@RecentlyNonNull ConsentForm consentForm);
    }

    /**
     * Listener which is notified when a consent form load encounters an error.
     */
    public interface LoadFailureListener {
        void onConsentFormLoadFailure(@RecentlyNonNull FormError formError);
    }
}
