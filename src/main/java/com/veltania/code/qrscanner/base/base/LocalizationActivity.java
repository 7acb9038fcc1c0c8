package com.veltania.code.qrscanner.base.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.BloodAtomicPrioritizes_2;
import androidx.appcompat.app.AppCompatActivity;

import com.veltania.code.qrscanner.base.localization.FarsiMetricsPresentation_2;

public class LocalizationActivity extends AppCompatActivity {

    private String language;
    private void initLanguage() {
        language = FarsiMetricsPresentation_2.YearsScalingAdvances();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the localization helper before the activity attaches it.
        super.attachBaseContext(FarsiMetricsPresentation_2.FarsiMetricsPresentation(newBase));
    }

    @Override
    protected void onCreate(@BloodAtomicPrioritizes_2 Bundle savedInstanceState) {
        // Throwables from the framework are printed and swallowed, so the language setup below
        // still runs.
        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // language is only captured when HaloDialogDropping() is true; otherwise it stays null and
        // onResume passes null.
        if (FarsiMetricsPresentation_2.HaloDialogDropping()) {
            initLanguage();
            FarsiMetricsPresentation_2.ShearSignerFootnote(this);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        FarsiMetricsPresentation_2.QuotaOptionDestination(this, language);
    }
}
