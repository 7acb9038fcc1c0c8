package com.telsavio.telsavio.cache.storage.file;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;

/**
 * Present your application with a 'strict mode' of different policies, for example setting a
 * {@link android.os.StrictMode.ThreadPolicy} via {@link android.os.StrictMode#setThreadPolicy(android.os.StrictMode.ThreadPolicy)}
 * or a {@link android.os.StrictMode.VmPolicy} via {@link android.os.StrictMode#setVmPolicy(android.os.StrictMode.VmPolicy)}.
 */
public class StrictModeUtils {

    /**
     * Not meant to be instantiated; it only holds static helpers.
     */
    private StrictModeUtils() {
    }

    /**
     * Enables strict mode.This should never be called in production code, strict
     * mode should
     * only be enabled in debug builds.
     */
    @TargetApi(11)
    public static void enableStrictMode() {
        // StrictMode exists only from API 9, so on older devices this does nothing.
        if (hasGingerbread()) {
            StrictMode.ThreadPolicy.Builder threadPolicyBuilder = new StrictMode.ThreadPolicy.Builder()
                    .detectAll().penaltyLog();

            StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder()
                    .detectAll().penaltyLog();

            // The screen-flash penalty is added only from API 11, which matches the @TargetApi(11)
            // level.
            if (hasHoneycomb()) {
                threadPolicyBuilder.penaltyFlashScreen();
            }

            // The thread policy covers only the calling thread, while the VM policy covers the
            // whole process.
            StrictMode.setThreadPolicy(threadPolicyBuilder.build());
            StrictMode.setVmPolicy(vmPolicyBuilder.build());
        }
    }

    /**
     * Returns true if the current API level is Froyo or later.
     */
    public static boolean hasFroyo() {
        // Can use static final constants like FROYO, declared in later versions
        // of the OS since they are inlined at compile time. This is guaranteed behavior.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * Returns true if the current API level is Honeycomb MR1 or later.
     */
    public static boolean hasHoneycombMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /**
     * Returns true if the current API level is Honeycomb or later.
     */
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Returns true if the current API level is KitKat or later.
     */
    public static boolean hasKitKat() {
        // 19 is the KitKat API level, written as a plain number.
        return Build.VERSION.SDK_INT >= 19;
    }

    /**
     * Returns true if the current API level is Jellybean or later.
     */
    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= 16;
    }

    /**
     * Returns true if the current API level is Gingerbread or later.
     */
    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= 9;
    }

}
