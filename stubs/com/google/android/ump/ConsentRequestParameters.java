package com.google.android.ump;

/**
 * Stand-in for the UMP consent engine's request parameters (not served here); carries nothing.
 */
public class ConsentRequestParameters {

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
