/*
 * Turns text into barcode images with ZXing: an encodeMatrix overload builds a BitMatrix through
 * MultiFormatWriter, and toBitmap paints it into an opaque black-and-white ARGB_8888 Bitmap. The
 * encodeBitmap overloads chain the two steps, with or without encoder hints. Writer failures reach
 * the caller as WriterException whatever the writer threw.
 */
package com.veltania.code.qrscanner.scan;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public class BarcodeBitmapEncoder {
    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;

    /**
     * Fills a row-major pixel array in which each set module becomes BLACK and each clear one
     * WHITE; in a 3-wide matrix, cell (x=1, y=1) lands at index 1*3+1 = 4. The array holds
     * width*height ints, so memory grows with the product of the two sizes.
     */
    public Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? BLACK : WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the pixel array has no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public BitMatrix encodeMatrix(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        try {
            return new MultiFormatWriter().encode(contents, format, width, height);
        } catch (WriterException e) {
            throw e;
        } catch (Exception e) {
            throw new WriterException(e);
        }
    }

    public Bitmap encodeBitmap(String contents,
                               BarcodeFormat format,
                               int width,
                               int height,
                               Map<EncodeHintType,?> hints) throws WriterException {
        return toBitmap(encodeMatrix(contents, format, width, height, hints));
    }

    public Bitmap encodeBitmap(String contents,
                               BarcodeFormat format,
                               int width,
                               int height) throws WriterException {
        return toBitmap(encodeMatrix(contents, format,  width, height));
    }

    /**
     * Same as the four-argument form, except that the hints map is passed on unchanged to the
     * writer.
     */
    public BitMatrix encodeMatrix(String contents,
                                           BarcodeFormat format,
                                           int width,
                                           int height,
                                           Map<EncodeHintType,?> hints) throws WriterException {
        try {
            return new MultiFormatWriter().encode(contents, format,  width, height, hints);
        } catch (WriterException e) {
            throw e;
        } catch (Exception e) {
            throw new WriterException(e);
        }
    }
}
