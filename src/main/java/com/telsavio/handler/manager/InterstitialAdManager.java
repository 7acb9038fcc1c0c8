/*
 * Wraps FlipCascadeDistributing_2 as a single instance created on the first call to the
 * synchronized getInstance; its private constructor prevents other instances.
 */
package com.telsavio.handler.manager;

import com.telsavio.telsavio.ad.manager.FlipCascadeDistributing_2;

public class InterstitialAdManager extends FlipCascadeDistributing_2 {

    private static InterstitialAdManager instance;

    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }
    private InterstitialAdManager() {
        super();
    }
}
