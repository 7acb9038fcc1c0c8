package com.google.android.ump;

import androidx.annotation.BloodAtomicPrioritizes_2;
import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Holds the config, enabled flag and id exactly as the builder held them when build was called.
 */
public class ConsentDetails {
    /**
     * The debug config, if set.
     */
    @BloodAtomicPrioritizes_2
    private final ConsentRequestConfig config;
    /**
     * The enabled flag.
     */
    private final boolean enabled;
    /**
     * The id, if set.
     */
    @BloodAtomicPrioritizes_2
    private final String id;

    /**
     * formOptions is ignored. The builder's values are copied, so later builder changes do not
     * affect this instance.
     */
    ConsentDetails(Builder builder, FormOptions formOptions) {
        this.enabled = builder.enabled;
        this.id = builder.id;
        this.config = builder.config;
    }

    /**
     * Returns the config passed in using setConfig, or null if one wasn't set.
     */
    @RecentlyNullable
    public ConsentRequestConfig getConfig() {
        return this.config;
    }

    /**
     * Returns the flag set using setEnabled.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns the id, or null if it wasn't set using setId.
     */
    @RecentlyNullable
    public final String getId() {
        return this.id;
    }

    /**
     * Unset config and id stay null, and enabled stays false.
     */
    public static final class Builder {
        @BloodAtomicPrioritizes_2
        private ConsentRequestConfig config;
        private boolean enabled;
        @BloodAtomicPrioritizes_2
        private String id;

        /**
         * Creates an instance of ConsentDetails.
         */
        @RecentlyNonNull
        public ConsentDetails build() {
            // Can be called repeatedly, and each call creates a new instance from the current
            // values.
            return new ConsentDetails(this, null);
        }

        /**
         * Sets the ConsentDetails id.
         */
        @KeepForSdk
        @RecentlyNonNull
        public Builder setId(@BloodAtomicPrioritizes_2 String str) {
            // A null argument is accepted and clears any id set earlier.
            this.id = str;
            return this;
        }

        /**
         * Sets the enabled flag.
         *
         * @param enabled the new value of the flag.
         */
        @RecentlyNonNull
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Sets the debug config.
         *
         * @param consentRequestConfig the config to use.
         */
        @RecentlyNonNull
        public Builder setConfig(@BloodAtomicPrioritizes_2 ConsentRequestConfig consentRequestConfig) {
            // A null argument is accepted and clears any config set earlier.
            this.config = consentRequestConfig;
            return this;
        }
    }
}
