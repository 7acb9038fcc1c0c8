/*
 * Turns an image held in one of several storage types into a vision input image, and logs its
 * format, source, size and rotation. It also holds stateless helpers that map points and
 * rectangles through a Matrix in place, turn rotation degrees into constants, and filter image
 * formats. The conversion reads the first component of the input to pick the bitmap, media image
 * or byte buffer path, and returns null when no path applies. The mapping helpers write their
 * results back into the objects passed in.
 */
package com.google.mlkit.vision.common.internal;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.Image;
import android.os.SystemClock;

import androidx.annotation.BloodAtomicPrioritizes_2;
import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.mlkit_vision_common.zzms;
import com.google.android.gms.internal.mlkit_vision_common.zzmu;
import com.google.android.gms.internal.mlkit_vision_common.zzmw;
import com.google.android.odml.image.BuddyRatingsForwards_2;
import com.google.android.odml.image.HaloDialogDropping_2;

import java.nio.ByteBuffer;
import java.util.List;

/** Common Util. */
@KeepForSdk
public class YearsScalingAdvances_2 {


    /**
     * Passes all seven values in this order, plus a handle built from the "vision-common" name, to
     * the logging call; every caller passes height as size1 and width as size2.
     */
    private static void reportMetrics(
            int imageFormat, int imageSource, long timestamp, int size1, int size2, int byteLength, int rotation) {
        zzmu.zzb(
                zzms.zzb("vision-common"),
                imageFormat,
                imageSource,
                timestamp,
                size1,
                size2,
                byteLength,
                rotation);
    }

    /** Creates a vision input image from an ML image, or returns null if its storage type is not supported. */
    @BloodAtomicPrioritizes_2
    @KeepForSdk
    public static com.google.mlkit.vision.common.FarsiMetricsPresentation_2 FarsiMetricsPresentation(
            @NonNull BuddyRatingsForwards_2 inputImage) {
        // Only the first component chooses the storage path; any further components are ignored.
        HaloDialogDropping_2 imageComponent = (HaloDialogDropping_2) inputImage.FarsiMetricsPresentation().get(0);
        com.google.mlkit.vision.common.FarsiMetricsPresentation_2 presentation = null;
        // Storage type: 1 = bitmap, 2 = byte buffer, 3 = media image.
        switch (imageComponent.FileTremorEstablish()) {
            case 1:
                Bitmap bitmap = com.google.android.odml.image.FarsiMetricsPresentation_2.FarsiMetricsPresentation(inputImage);
                // The bitmap path reports format -1 and source 1, and takes its byte length from
                // the bitmap's allocation size rather than from width times height.
                reportMetrics(
                        -1,
                        1,
                        SystemClock.elapsedRealtime(),
                        inputImage.getHeight(),
                        inputImage.getWidth(),
                        bitmap.getAllocationByteCount(),
                        inputImage.OwnerPatternInterpolate());
                presentation = com.google.mlkit.vision.common.FarsiMetricsPresentation_2.FarsiMetricsPresentation(
                        bitmap, inputImage.OwnerPatternInterpolate());
                break;
            case 3:
                Image mediaImage = com.google.android.odml.image.ShearSignerFootnote_2.FarsiMetricsPresentation(inputImage);
                int imageFormat = mediaImage.getFormat();
                int byteLength;
                if (imageFormat == ImageFormat.JPEG) {
                    // A JPEG image's first plane holds the whole compressed data, so that buffer's
                    // limit is the full length.
                    byteLength = mediaImage.getPlanes()[0].getBuffer().limit();
                } else {
                    // For other formats the first plane's limit is scaled by 3/2, as in 4:2:0 YUV
                    // where the chroma adds half the luma size; for example, a 307200-byte plane
                    // gives 460800. The product is taken before the integer division, so only the
                    // final result is rounded down.
                    byteLength = mediaImage.getPlanes()[0].getBuffer().limit() * 3 / 2;
                }
                // Media images are reported with source code 5.
                reportMetrics(
                        mediaImage.getFormat(),
                        5,
                        SystemClock.elapsedRealtime(),
                        inputImage.getHeight(),
                        inputImage.getWidth(),
                        byteLength,
                        inputImage.OwnerPatternInterpolate());
                presentation = com.google.mlkit.vision.common.FarsiMetricsPresentation_2.HaloDialogDropping(
                        mediaImage, inputImage.OwnerPatternInterpolate());
                break;
            case 2:
                ByteBuffer byteBuffer = com.google.android.odml.image.YearsScalingAdvances_2.FarsiMetricsPresentation(inputImage);
                Integer inputImageFormat;
                // Component format: 4 = NV21, 5 = YV12; other formats are not supported.
                switch (imageComponent.FarsiMetricsPresentation()) {
                    case 4:
                        inputImageFormat = ImageFormat.NV21;
                        break;
                    case 5:
                        inputImageFormat = ImageFormat.YV12;
                        break;
                    default:
                        // With no format, no metrics are logged and the result stays null.
                        inputImageFormat = null;
                        break;
                }
                if (inputImageFormat != null) {
                    // Byte buffers report source code 3 and use the buffer's limit, not its
                    // capacity, as the byte length.
                    reportMetrics(
                            inputImageFormat,
                            3,
                            SystemClock.elapsedRealtime(),
                            inputImage.getHeight(),
                            inputImage.getWidth(),
                            byteBuffer.limit(),
                            inputImage.OwnerPatternInterpolate());
                    // Width comes before height here, the reverse of the order in the metrics
                    // call.
                    presentation =
                            com.google.mlkit.vision.common.FarsiMetricsPresentation_2.YearsScalingAdvances(
                                    byteBuffer,
                                    inputImage.getWidth(),
                                    inputImage.getHeight(),
                                    inputImage.OwnerPatternInterpolate(),
                                    inputImageFormat);
                }
                break;
            // Any other storage type skips every step and returns null.
            default:
                break;
        }

        // This call runs only when a vision input image was actually built.
        if (presentation != null) {
            zzmw.zza();
        }
        return presentation;
    }

    /** Maps a given PointF with the given matrix. */
    @KeepForSdk
    public static void HaloDialogDropping(@NonNull PointF point, @NonNull Matrix matrix) {
        // mapPoints works on float arrays, so the point goes through a two-element array and is
        // then overwritten in place.
        float[] mappedPoint = {point.x, point.y};
        matrix.mapPoints(mappedPoint);
        point.set(mappedPoint[0], mappedPoint[1]);
    }

    /** Maps a given set of points with the given matrix. */
    @KeepForSdk
    public static void OwnerPatternInterpolate(@NonNull Point[] points, @NonNull Matrix matrix) {
        // The x and y values are interleaved so that point i sits at indices 2i and 2i+1, and one
        // mapPoints call transforms them all.
        float[] pointsToMap = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            pointsToMap[i + i] = points[i].x;
            pointsToMap[i + i + 1] = points[i].y;
        }
        matrix.mapPoints(pointsToMap);
        for (int i = 0; i < points.length; i++) {
            // Casting to int truncates toward zero, so a mapped 2.7 becomes 2 and -2.7 becomes -2.
            points[i].set((int) pointsToMap[i + i], (int) pointsToMap[i + i + 1]);
        }
    }

    /** Maps a given Rect with the given matrix. */
    @KeepForSdk
    public static void QuotaOptionDestination(@NonNull Rect rect, @NonNull Matrix matrix) {
        // mapRect stores the bounding box of the transformed corners, so a rotation that is not a
        // multiple of 90 degrees enlarges the rectangle; the edges are then truncated to int.
        RectF rectF = new RectF(rect);
        matrix.mapRect(rectF);
        rect.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
    }

    /** Maps a given list of PointF with the given matrix. */
    @KeepForSdk
    public static void ShearSignerFootnote(@NonNull List<PointF> points, @NonNull Matrix matrix) {
        // Same interleaving as the array version, but the mapped values keep their float
        // precision.
        float[] pointsToMap = new float[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            pointsToMap[i + i] = points.get(i).x;
            pointsToMap[i + i + 1] = points.get(i).y;
        }
        matrix.mapPoints(pointsToMap);
        for (int i = 0; i < points.size(); i++) {
            points.get(i).set(pointsToMap[i + i], pointsToMap[i + i + 1]);
        }
    }

    // Translates rotation degrees into rotation constants 0 to 3.
    @KeepForSdk
    public static int YearsScalingAdvances(int rotationDegrees) {
        // Only these four exact values are accepted; for example, -90 or 360 throw instead of
        // wrapping around.
        switch (rotationDegrees) {
            case 0:
                return 0;
            case 90:
                return 1;
            case 180:
                return 2;
            case 270:
                return 3;
            default:
                throw new IllegalArgumentException("Invalid rotation: " + rotationDegrees);
        }
    }

    /** Returns the given format if it is a supported ImageFormat, otherwise 0. */
    @KeepForSdk
    public static int FileTremorEstablish(
            @com.google.mlkit.vision.common.FarsiMetricsPresentation_2.FarsiMetricsPresentation_3 int inputFormatType) {
        // Any format other than these three, such as JPEG, maps to 0.
        switch (inputFormatType) {
            case ImageFormat.NV21:
                return ImageFormat.NV21;
            case ImageFormat.YUV_420_888:
                return ImageFormat.YUV_420_888;
            case ImageFormat.YV12:
                return ImageFormat.YV12;
            default:
                return 0;
        }
    }

}
