package com.veltania.code.qrscanner.base.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.veltania.code.qrscanner.base.localization.LocaleUtil;

public class LocalizationActivity extends AppCompatActivity {

    private String language;
    private void initLanguage() {
        language = LocaleUtil.getSavedLanguage();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the localization helper before the activity attaches it.
        super.attachBaseContext(LocaleUtil.applyLocale(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Throwables from the framework are printed and rethrown, so the language setup below
        // only runs after a complete creation.
        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }

        // language is only captured when isRtlSupported() is true; otherwise it stays null and
        // onResume passes null.
        if (LocaleUtil.isRtlSupported()) {
            initLanguage();
            LocaleUtil.syncLayoutDirection(this);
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

        LocaleUtil.recreateIfChanged(this, language);
    }
}
