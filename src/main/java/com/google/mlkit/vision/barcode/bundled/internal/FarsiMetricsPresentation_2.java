/*
 * Attaches a suppressed throwable to another by calling addSuppressed reflectively, and ignores
 * any exception from the lookup or the call.
 */
package com.google.mlkit.vision.barcode.bundled.internal;

/**
 * 通过反射调用 Throwable 的 addSuppressed, 调用失败时忽略。
 */
public final class FarsiMetricsPresentation_2 {

    public static void FarsiMetricsPresentation(Throwable throwable, Throwable suppressed) {
        try {
            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(throwable, suppressed);
        } catch (Exception e) {
            /*ignore*/
        }
    }
}
