package com.google.android.ump;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.consent_sdk.zzcn;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Debug configuration: the debug geography and whether debug mode is enabled.
 */
public class ConsentRequestConfig {
    @DebugGeography
    private final int debugGeography;
    private final boolean debugEnabled;

    /**
     * configExtras is never stored. Only the flag z and the builder's debugGeography are kept.
     */
    ConsentRequestConfig(boolean z, Builder builder, ConfigExtras configExtras) {
        this.debugEnabled = z;
        this.debugGeography = builder.debugGeography;
    }

    /**
     * Returns {@code true} if the SDK is in debug mode.
     *
     * <p>Use {@link Builder#addTestDeviceHashedId(String)} to add device ID hashes to the debug test
     * devices config.
     */
    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    /**
     * Returns the debug geography
     */
    @DebugGeography
    public int getDebugGeography() {
        return this.debugGeography;
    }

    /**
     * Builder for a {@link ConsentRequestConfig}.
     */
    public static class Builder {
        private final Context context;
        /**
         * Duplicate hashes are allowed and harmless, because build only tests membership.
         */
        private final List testDeviceHashes = new ArrayList();
        private boolean forceTesting;
        /**
         * 0 is GEOGRAPHY_DISABLED, which applies when setDebugGeography is never called.
         */
        private int debugGeography = 0;

        /**
         * Constructs a Builder for {@link ConsentRequestConfig}.
         *
         * @param context An Android context.
         */
        public Builder(@RecentlyNonNull Context context) {
            // Keeps only the application context, so the builder does not hold on to a passed
            // Activity.
            this.context = context.getApplicationContext();
        }

        /**
         * Adds a hashed device ID as a test device.
         *
         * @param testDeviceHashedId The hash of the device ID for which to receive debug responses.
         */
        @RecentlyNonNull
        public Builder addTestDeviceHashedId(@RecentlyNonNull String testDeviceHashedId) {
            this.testDeviceHashes.add(testDeviceHashedId);
            return this;
        }

        /**
         * Builds a debug settings.
         */
        @RecentlyNonNull
        public ConsentRequestConfig build() {
            // Debug mode is on if zzcn.zzb() is true, if this list contains zzcn.zza(context), or
            // if forceTesting is set. Evaluation stops at the first true.
            Collection testDevices = this.testDeviceHashes;
            return new ConsentRequestConfig(
                    zzcn.zzb() || testDevices.contains(zzcn.zza(this.context)) || this.forceTesting,
                    this,
                    null);
        }

        /**
         * Forces debug mode regardless of the test device list.
         */
        @RecentlyNonNull
        @KeepForSdk
        public Builder setForceTesting(boolean z) {
            this.forceTesting = z;
            return this;
        }

        /**
         * Sets the debug geography.
         */
        @RecentlyNonNull
        public Builder setDebugGeography(@DebugGeography int debugGeography) {
            // The value is not range-checked, so any int is stored as given.
            this.debugGeography = debugGeography;
            return this;
        }
    }

    /**
     * Debug geography values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DebugGeography {
        /**
         * The retention is SOURCE, so these values only guide lint and are not checked at runtime.
         */
        int GEOGRAPHY_DISABLED = 0;
        int GEOGRAPHY_EEA = 1;
        int GEOGRAPHY_NOT_EEA = 2;
    }
}
