package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's load error (not served here).
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }
}
