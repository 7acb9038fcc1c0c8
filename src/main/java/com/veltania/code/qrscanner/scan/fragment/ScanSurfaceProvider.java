package com.veltania.code.qrscanner.scan.fragment;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceProviderHelper;
import androidx.camera.core.SurfaceRequest;

/**
 * Passes surface requests to the fragment and leaves the other provider methods to
 * SurfaceProviderHelper.
 */
public final class ScanSurfaceProvider implements Preview.SurfaceProvider {
    public final ScanFragment fragment;

    public ScanSurfaceProvider(ScanFragment scanFragment) {
        this.fragment = scanFragment;
    }

    @Override // androidx.camera.core.Preview.SurfaceProvider
    public Size getResolution() {
        return SurfaceProviderHelper.getResolution(this);
    }

    @Override // androidx.camera.core.Preview.SurfaceProvider
    public int getRotationDegrees() {
        return SurfaceProviderHelper.getRotationDegrees(this);
    }

    @Override // androidx.camera.core.Preview.SurfaceProvider
    public final void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        // Each surface request is handed to the fragment through StoreLegibleAccessory.
        ScanFragment.StoreLegibleAccessory(this.fragment, surfaceRequest);
    }

    @Override // androidx.camera.core.Preview.SurfaceProvider
    public void setTransform(Matrix matrix) {
        // The transform is passed straight to SurfaceProviderHelper; this class keeps no state of
        // its own.
        SurfaceProviderHelper.setTransform(this, matrix);
    }
}
