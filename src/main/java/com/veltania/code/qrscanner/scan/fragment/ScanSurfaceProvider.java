package com.veltania.code.qrscanner.scan.fragment;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

/**
 * Passes surface requests to the fragment, which hands them to its preview view.
 */
public final class ScanSurfaceProvider implements Preview.SurfaceProvider {
    public final ScanFragment fragment;

    public ScanSurfaceProvider(ScanFragment scanFragment) {
        this.fragment = scanFragment;
    }

    @Override // androidx.camera.core.Preview.SurfaceProvider
    public final void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        // Each surface request is handed to the fragment.
        this.fragment.onSurfaceRequested(surfaceRequest);
    }
}
