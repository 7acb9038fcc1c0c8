/*
 * Runnable that calls its listener with the constant
 * KeysCurvesAuthorization_2.FirstBiotinContinuous and an empty list.
 */
package com.android.billingclient.api;

import java.util.ArrayList;

public final class ProductDetailsTask implements Runnable {
    public final ProductDetailsListener listener;

    @Override
    public final void run() {
        // Each run builds a new mutable list.
        this.listener.onProductDetailsResponse(KeysCurvesAuthorization_2.FirstBiotinContinuous, new ArrayList<>());
    }

    public ProductDetailsTask(ProductDetailsListener listener) {
        this.listener = listener;
    }
}
