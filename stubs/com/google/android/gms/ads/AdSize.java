package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob SDK's banner size (not served here): a width and height in dp.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    // -1 width: the full width of the screen.
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    // An inline adaptive banner of the given width; the stand-in keeps the standard height.
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
