/*
 * Keeps one BaseActivity in a static field; each setActivity call replaces the previous reference.
 */
package com.veltania.code.qrscanner.base.util;

import com.veltania.code.qrscanner.base.base.BaseActivity;

// 持有activity的引用
public class ActivityHolder {
    private static BaseActivity activity;

    public static void setActivity(BaseActivity a) {
        activity = a;
    }
}
