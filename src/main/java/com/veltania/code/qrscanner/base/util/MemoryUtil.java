/*
 * Reads memory figures through ActivityManager and formats them as human-readable, locale-aware
 * sizes with Formatter.formatFileSize. getMemoryInfo takes a fresh snapshot on each call and
 * yields null when the service is unavailable. The format methods then return "", getMemoryClass
 * returns -1 and isLowMemory returns false.
 */
package com.veltania.code.qrscanner.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;

import androidx.annotation.NonNull;

/**
 * Util to work with memory.
 */
public class MemoryUtil {
    /**
     * Equal to 1024 × 1024 × 1024 bytes.
     */
    private static final long ONE_GIB_BYTES = 1073741824L;

    public static String formatAvailableMemory(@NonNull Context context, ActivityManager.MemoryInfo memoryInfo) {
        return memoryInfo != null ? Formatter.formatFileSize(context, memoryInfo.availMem) : "";
    }

    public static int getMemoryClass(@NonNull Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null ? am.getMemoryClass() : -1;
    }

    public static String formatTotalMemory(@NonNull Context context, ActivityManager.MemoryInfo memoryInfo) {
        StringBuilder result = new StringBuilder();
        // The totalMem field exists from API 16 on, so earlier versions get an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            result.append(memoryInfo != null ? Formatter.formatFileSize(context, memoryInfo.totalMem) : "");
        }
        return result.toString();
    }

    public static String formatThreshold(@NonNull Context context, ActivityManager.MemoryInfo memoryInfo) {
        return memoryInfo != null ? Formatter.formatFileSize(context, memoryInfo.threshold) : "";
    }

    public static boolean isAvailMemBelowOneGb(@NonNull Context context) {
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo(context);
        // Uses <=, so exactly 1073741824 available bytes counts as below the limit.
        return memoryInfo.availMem <= ONE_GIB_BYTES;
    }

    public static boolean isLowMemory(@NonNull Context context) {
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo(context);
        return memoryInfo != null ? memoryInfo.lowMemory : false;
    }

    public static ActivityManager.MemoryInfo getMemoryInfo(@NonNull Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = null;
        if (am != null) {
            // A new MemoryInfo is filled in place on each call, so every caller gets its own
            // snapshot rather than a shared one.
            memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
        }
        return memoryInfo;
    }
}
