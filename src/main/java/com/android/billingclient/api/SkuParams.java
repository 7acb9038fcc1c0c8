package com.android.billingclient.api;

/**
 * This class represents the key parameters of an in-app product.
 */
public class SkuParams {

    /**
     * The only state kept; final, so it never changes after construction.
     */
    private final String sku;

    // Only the SKU is kept; the other arguments are ignored.
    SkuParams(String sku, String purchaseToken, String skuType, int mode, QuareLin_2 showVersionIsDeprecated) {
        this.sku = sku;
    }

    /**
     * Returns the product ID, a.k.a SKU, of the in-app product.
     */
    public final String getSku() {
        return this.sku;
    }


}
