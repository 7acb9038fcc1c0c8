package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * Contains the parameters of a consume request.
 */
public final class ConsumeParams {

    /**
     * Not final, so assignToken can set it after construction; built instances always hold a
     * non-null token.
     */
    private String purchaseToken;

    /**
     * Returns the purchase token.
     */
    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    private ConsumeParams() {}

    /**
     * The marker is ignored; build passes null.
     */
    ConsumeParams(SyncMarker marker) {}

    /**
     * Returns a {@link Builder} that helps to construct the immutable {@link ConsumeParams}
     * instance.
     */
    @NonNull
    public static Builder newBuilder() {
        // The argument is ignored; the token starts out null.
        return new Builder(null);
    }

    /**
     * Constructs an immutable instance of {@link ConsumeParams}.
     */
    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        Builder(PortPapersThroughput_2 throughput) {
        }

        /**
         * The purchase token, this is the only required parameter.
         */
        @NonNull
        public Builder setPurchaseToken(@NonNull String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Initializes mandatory fields and creates an immutable instance of {@link ConsumeParams}.
         *
         * @throws IllegalArgumentException if some of the mandatory parameters were not set.
         */
        @NonNull
        public ConsumeParams build() {
            String token = this.purchaseToken;
            // Only null is rejected; an empty token still builds.
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            ConsumeParams consumeParams = new ConsumeParams(null);
            // The constructor takes no token, so it is assigned here before the instance is
            // returned.
            ConsumeParams.assignToken(consumeParams, token);
            return consumeParams;
        }
    }

    /**
     * Overwrites the token on an existing instance without checking for null.
     */
    static void assignToken(ConsumeParams consumeParams, String value) {
        consumeParams.purchaseToken = value;
    }
}
