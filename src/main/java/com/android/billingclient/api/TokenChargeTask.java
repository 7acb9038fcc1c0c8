/*
 * Callable that, on call, gets a TokenChargeResource_2 from the static
 * HaloDialogDropping_2.BloodAtomicPrioritizes for the client and token, then passes that
 * resource's FarsiMetricsPresentation and FileTremorEstablish values to the listener's
 * YearsScalingAdvances method.
 */
package com.android.billingclient.api;

import java.util.concurrent.Callable;

final class TokenChargeTask implements Callable {
    final HaloDialogDropping_2 client;
    final String token;
    final NullRenewedSuppresses_2 listener;

    @Override
    public final Object call() throws Exception {
        TokenChargeResource_2 resource = HaloDialogDropping_2.BloodAtomicPrioritizes(this.client, this.token);
        // If the lookup throws, the listener is not called and the exception goes to whoever
        // invoked call.
        this.listener.YearsScalingAdvances(resource.FarsiMetricsPresentation(), resource.FileTremorEstablish());
        return null;
    }

    TokenChargeTask(HaloDialogDropping_2 client, String token, NullRenewedSuppresses_2 listener) {
        this.client = client;
        this.token = token;
        this.listener = listener;
    }
}
