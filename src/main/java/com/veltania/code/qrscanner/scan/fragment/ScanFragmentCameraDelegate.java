package com.veltania.code.qrscanner.scan.fragment;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.AnSecondPerceptual_2;
import androidx.camera.core.PanExportAltimeter_2;
import androidx.camera.core.VowelMarginAccounts_2;

/**
 * Camera callback that forwards measurements to the fragment. All other members defer to
 * AnSecondPerceptual_2, passing this delegate in.
 */
public final class ScanFragmentCameraDelegate implements PanExportAltimeter_2.FarsiMetricsPresentation_2 {
    public final ScanFragment fragment;

    public ScanFragmentCameraDelegate(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void OwnerPatternInterpolate(VowelMarginAccounts_2 measurements) {
        // The fragment is passed explicitly because the call is static.
        ScanFragment.BayerBalanceDelivered(this.fragment, measurements);
    }

    @Override
    public int FileTremorEstablish() {
        return AnSecondPerceptual_2.FarsiMetricsPresentation(this);
    }

    @Override
    public Size FarsiMetricsPresentation() {
        return AnSecondPerceptual_2.FileTremorEstablish(this);
    }

    @Override
    public void YearsScalingAdvances(Matrix matrix) {
        AnSecondPerceptual_2.YearsScalingAdvances(this, matrix);
    }
}
