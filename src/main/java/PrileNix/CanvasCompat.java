/*
 * Wraps Canvas.saveLayerAlpha so callers get one call on every API level: above 21 the plain
 * overloads run, and at 21 and below the overloads taking Canvas.ALL_SAVE_FLAG run. Both return
 * the canvas save count for a later restoreToCount.
 */
package PrileNix;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.BloodAtomicPrioritizes_2;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {

    private CanvasCompat() {
    }

    // SDK 21 及以下使用带保存标志的重载
    public static int saveLayerAlpha(@NonNull Canvas canvas, float left, float top,
                                     float right, float bottom, int alpha) {
        if (Build.VERSION.SDK_INT > 21) {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        } else {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
        }
    }

    /**
     * Suppresses the deprecation warning raised by the flagged overload and its constant.
     */
    @SuppressWarnings("deprecation")
    public static int saveLayerAlpha(@NonNull Canvas canvas, @BloodAtomicPrioritizes_2 RectF bounds, int alpha) {
        if (Build.VERSION.SDK_INT > 21) {
            return canvas.saveLayerAlpha(bounds, alpha);
        } else {
            return canvas.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);
        }
    }
}
