/*
 * Serves ML Kit's scanner API with a ZXing decoder. getClient turns the format flags into ZXing's
 * POSSIBLE_FORMATS hint. process reads the image's luminance, runs a multi-QR pass and then a
 * generic multi-format pass, and drops results with the same format and text. Unlike ML Kit,
 * process decodes on the calling thread and returns a Task that is already complete.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for ML Kit's BarcodeScanning entry point. ML Kit decodes with native code in a Play
 * services module, which does not run on the JVM; this client decodes the same images with ZXing
 * (several codes per image) and hands back ML Kit's own Barcode objects.
 */
public class BarcodeScanning {

    private static final Map<Integer, BarcodeFormat> FORMATS = new LinkedHashMap<>();

    static {
        FORMATS.put(Barcode.FORMAT_QR_CODE, BarcodeFormat.QR_CODE);
        FORMATS.put(Barcode.FORMAT_CODE_128, BarcodeFormat.CODE_128);
        FORMATS.put(Barcode.FORMAT_CODE_39, BarcodeFormat.CODE_39);
        FORMATS.put(Barcode.FORMAT_CODE_93, BarcodeFormat.CODE_93);
        FORMATS.put(Barcode.FORMAT_CODABAR, BarcodeFormat.CODABAR);
        FORMATS.put(Barcode.FORMAT_DATA_MATRIX, BarcodeFormat.DATA_MATRIX);
        FORMATS.put(Barcode.FORMAT_EAN_13, BarcodeFormat.EAN_13);
        FORMATS.put(Barcode.FORMAT_EAN_8, BarcodeFormat.EAN_8);
        FORMATS.put(Barcode.FORMAT_ITF, BarcodeFormat.ITF);
        FORMATS.put(Barcode.FORMAT_UPC_A, BarcodeFormat.UPC_A);
        FORMATS.put(Barcode.FORMAT_UPC_E, BarcodeFormat.UPC_E);
        FORMATS.put(Barcode.FORMAT_PDF417, BarcodeFormat.PDF_417);
        FORMATS.put(Barcode.FORMAT_AZTEC, BarcodeFormat.AZTEC);
    }

    public static BarcodeScanner getClient() {
        return getClient(new BarcodeScannerOptions.Builder().build());
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingScanner(options.formats);
    }

    static int toMlKitFormat(BarcodeFormat format) {
        for (Map.Entry<Integer, BarcodeFormat> e : FORMATS.entrySet()) {
            if (e.getValue() == format) return e.getKey();
        }
        return Barcode.FORMAT_UNKNOWN;
    }

    private static class ZxingScanner implements BarcodeScanner {
        private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

        ZxingScanner(int formats) {
            List<BarcodeFormat> wanted = new ArrayList<>();
            for (Map.Entry<Integer, BarcodeFormat> e : FORMATS.entrySet()) {
                if (formats == Barcode.FORMAT_ALL_FORMATS || (formats & e.getKey()) != 0) {
                    wanted.add(e.getValue());
                }
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            try {
                return Tasks.forResult(decode(image));
            } catch (RuntimeException e) {
                return Tasks.forException(e);
            }
        }

        private List<Barcode> decode(InputImage image) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(luminance(image)));
            List<Result> results = new ArrayList<>();
            @SuppressWarnings("unchecked")
            List<BarcodeFormat> wanted = (List<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
            // QRCodeMultiReader finds QR codes standing side by side; the generic reader splits
            // the image to find the other formats, one code per part.
            if (wanted.contains(BarcodeFormat.QR_CODE)) {
                try {
                    addAll(results, new QRCodeMultiReader().decodeMultiple(bitmap, hints));
                } catch (NotFoundException ignored) {
                }
            }
            MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            try {
                addAll(results, new GenericMultipleBarcodeReader(reader).decodeMultiple(bitmap, hints));
            } catch (NotFoundException ignored) {
            }
            List<Barcode> barcodes = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (Result r : results) {
                if (seen.add(r.getBarcodeFormat() + "\n" + r.getText())) {
                    barcodes.add(new Barcode(new ZxingBarcodeSource(r)));
                }
            }
            return barcodes;
        }

        private static void addAll(List<Result> into, Result[] found) {
            for (Result r : found) into.add(r);
        }

        private static LuminanceSource luminance(InputImage image) {
            int width = image.getWidth();
            int height = image.getHeight();
            switch (image.getFormat()) {
                case InputImage.IMAGE_FORMAT_BITMAP: {
                    Bitmap bitmap = image.getBitmapInternal();
                    // Only bitmap input is rotated here; camera frames and byte buffers are
                    // decoded as stored, whatever their rotation.
                    if (image.getRotationDegrees() != 0) {
                        Matrix m = new Matrix();
                        m.postRotate(image.getRotationDegrees());
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    }
                    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    return new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
                }
                case InputImage.IMAGE_FORMAT_YUV_420_888: {
                    // Plane 0 of a camera frame is its luminance, row by row.
                    Image.Plane y = image.getMediaImage() != null
                            ? image.getMediaImage().getPlanes()[0] : image.getPlanes()[0];
                    return yuv(y.getBuffer(), y.getRowStride(), width, height);
                }
                default: {
                    // NV21 and YV12 both start with the full luminance plane.
                    return yuv(image.getByteBuffer(), width, width, height);
                }
            }
        }

        private static LuminanceSource yuv(ByteBuffer buffer, int rowStride, int width, int height) {
            ByteBuffer b = buffer.duplicate();
            b.rewind();
            byte[] data = new byte[b.remaining()];
            b.get(data);
            return new PlanarYUVLuminanceSource(data, rowStride, data.length / rowStride, 0, 0,
                    width, Math.min(height, data.length / rowStride), false);
        }

        /**
         * Unlike ML Kit's client, close frees nothing here.
         */
        @Override
        public void close() {
        }
    }
}
