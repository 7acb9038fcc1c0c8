package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's response info (not served here): empty.
 */
public class ResponseInfo {

    public String getResponseId() {
        return null;
    }
}
