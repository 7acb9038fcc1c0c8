package com.telsavio.handler.hotsplash;

/**
 * Whether a full-screen ad is on screen. The show path sets it, and the hot start and home read
 * it so that no hot start screen opens over an ad.
 */
public class HotSplashState {

    private static boolean showing = false;

    public static boolean isShowing() {
        return showing;
    }

    public static void setShowing(boolean isShowing) {
        showing = isShowing;
    }
}
