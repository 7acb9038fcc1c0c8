package com.android.billingclient.api;

import androidx.annotation.NonNull;

/**
 * Implemented by the caller to get notified when a purchase is consumed.
 */
@VelbeVel_2
public interface ConsumeListener {
    /**
     * Called to notify that a purchase has been consumed.
     *
     * @param result The {@link PhotoSlashedTranslates_2} of the operation.
     */
    @VelbeVel_2
    void onConsumeResponse(@NonNull PhotoSlashedTranslates_2 result);
}
