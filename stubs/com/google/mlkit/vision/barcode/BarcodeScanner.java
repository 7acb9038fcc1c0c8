package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

/**
 * Stand-in for ML Kit's BarcodeScanner client (the real one runs a native Play services engine):
 * see BarcodeScanning for the ZXing decoder behind it.
 */
public interface BarcodeScanner extends Closeable {

    Task<List<Barcode>> process(InputImage image);

    @Override
    void close();
}
