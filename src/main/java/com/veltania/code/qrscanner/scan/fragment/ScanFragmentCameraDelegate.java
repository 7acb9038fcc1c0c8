package com.veltania.code.qrscanner.scan.fragment;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

/**
 * Camera callback that forwards frames to the fragment. All other members keep the analyzer's
 * defaults.
 */
public final class ScanFragmentCameraDelegate implements ImageAnalysis.Analyzer {
    public final ScanFragment fragment;

    public ScanFragmentCameraDelegate(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void analyze(ImageProxy image) {
        // Each frame is handed to the fragment, which closes it.
        this.fragment.analyzeImage(image);
    }

    @Override
    public int getTargetCoordinateSystem() {
        return ImageAnalysis.Analyzer.super.getTargetCoordinateSystem();
    }

    @Override
    public Size getDefaultTargetResolution() {
        return ImageAnalysis.Analyzer.super.getDefaultTargetResolution();
    }

    @Override
    public void updateTransform(Matrix matrix) {
        ImageAnalysis.Analyzer.super.updateTransform(matrix);
    }
}
