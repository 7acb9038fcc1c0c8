package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's paid-event value (not served here): the revenue in micros.
 */
public class AdValue {
    private final long valueMicros;

    public AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
