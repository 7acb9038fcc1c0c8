package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Listener for the response from a query of purchase records.
 */
@IdiomPlayedDescendents_2
public interface PurchasesListener {
    /**
     * Returns the response to a query for purchase records.
     *
     * @param result {@link FlipCascadeDistributing_2} object that wraps result information.
     * @param purchases a list of purchase records.
     */
    @IdiomPlayedDescendents_2
    void onQueryPurchasesResponse(
            @NonNull FlipCascadeDistributing_2 result, @NonNull List<Purchase> purchases);
}
