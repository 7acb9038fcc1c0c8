package com.android.billingclient.api;

import android.text.TextUtils;

/**
 * A builder for {@link SkuParams} instances.
 */
public final class SkuParamsBuilder {
    private String sku;

    private SkuParamsBuilder() {
    }

    /**
     * The argument is ignored; the SKU starts out null.
     */
    SkuParamsBuilder(EvleNix_2 accounts) {
    }

    /**
     * Specifies {@code sku} as {@link SkuParams#getSku()}.
     *
     * @param sku the string representing the product id (SKU).
     */
    public final SkuParamsBuilder setSku(String sku) {
        this.sku = sku;
        return this;
    }

    /**
     * Creates an instance of {@link SkuParams} with the specified settings.
     */
    public final SkuParams build() {
        // TextUtils.isEmpty treats both null and "" as unset, so either makes build fail.
        if (TextUtils.isEmpty(this.sku)) {
            throw new IllegalArgumentException("SKU must be set.");
        }

        // Only the SKU is carried over; the other parameters get null or 0.
        return new SkuParams(this.sku, null, null, 0, null);
    }
}
