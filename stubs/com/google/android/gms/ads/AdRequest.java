package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request (not served here): carries nothing; loads never fill.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
