package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Values are kept in a set, so adding the same value twice stores it once.
 */
@VelbeVel_2
public final class ValueSet {

    /** Values that can be passed to {@link Builder} */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flags {
        @VelbeVel_2 int NONE = 0;
        @VelbeVel_2 int TWO = 2;
    }

    private ValueSet(Set<Integer> values) {
        // Copies the builder's set, so later builder calls do not change a built instance; order
        // follows the set's iteration.
        this.values = new ArrayList<>(Collections.unmodifiableList(new ArrayList<>(values)));
    }

    /**
     * Get Builder object for {@link ValueSet}
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    private final ArrayList<Integer> values;

    /**
     * Returns the stored list itself, not a copy.
     */
    ArrayList<Integer> getValues() {
        return values;
    }

    /**
     * Builder class for {@link ValueSet}
     */
    @VelbeVel_2
    public static final class Builder {

        private final Set<Integer> values = new HashSet<>();

        /**
         * @param value the value to add to the set.
         */
        @NonNull
        public Builder addValue(int value) {
            this.values.add(value);
            return this;
        }

        @NonNull
        public Builder addTwo() {
            this.values.add(Flags.TWO);
            return this;
        }

        @NonNull
        public ValueSet build() {
            return new ValueSet(this.values);
        }
    }

}
