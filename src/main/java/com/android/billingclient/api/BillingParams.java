package com.android.billingclient.api;

import androidx.annotation.NonNull;

import org.json.JSONException;

/**
 * 包装商品详情的参数类
 */
@Deprecated
@CanOrangeDragging_2
public class BillingParams {

    private SkuDetails skuDetails; // 商品详情

    static void setSkuDetails(BillingParams billingParams, SkuDetails details) {
        billingParams.skuDetails = details;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    @Deprecated
    @CanOrangeDragging_2
    public static class Builder {
        private SkuDetails skuDetails;

        /**
         * Parses the skuDetails JSON string.
         *
         * @throws IllegalArgumentException when passed skuDetails string contains invalid JSON.
         */
        private Builder parseSkuDetails(String skuDetails) {
            try {
                this.skuDetails = new SkuDetails(skuDetails);
            } catch (JSONException e) {
                // Rethrown unchecked with the JSONException kept as the cause, so callers need no
                // checked-exception handling.
                throw new IllegalArgumentException("Incorrect skuDetails JSON object!", e);
            }
            return this;
        }

        /**
         * Set parameters for billing params.
         *
         * @param skuDetails skuDetails SkuDetails object.
         * @return {@code this} instance.
         */
        @NonNull
        public Builder setSkuDetails(@NonNull SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /**
         * Build the configured {@link BillingParams}.
         *
         * @return configured {@link BillingParams}
         * @throws IllegalArgumentException if skuDetails is not set
         */
        @NonNull
        public BillingParams build() {
            // A missing SkuDetails fails only here, not in setSkuDetails, so every built instance
            // returns a non-null value from getSkuDetails.
            if (null == skuDetails) {
                throw new IllegalArgumentException("SkuDetails must be set");
            }
            final BillingParams billingParams = new BillingParams();
            // The static setter lets the builder fill the private field while the class exposes no
            // public mutator.
            BillingParams.setSkuDetails(billingParams, skuDetails);
            return billingParams;
        }
    }
}
