/*
 * Callback interface with one method, which receives a FlipCascadeDistributing_2 result and a list
 * of MinorPromiseInteraction_2 values.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

@ChainRestartGradient_2
public interface ProductDetailsListener {
    @ChainRestartGradient_2
    void onProductDetailsResponse(@NonNull FlipCascadeDistributing_2 result, @NonNull List<MinorPromiseInteraction_2> list);
}
