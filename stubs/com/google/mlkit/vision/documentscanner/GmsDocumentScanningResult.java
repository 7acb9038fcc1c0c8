package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Plain stand-in for the ML Kit document scanner's result: the stand-in scanner never opens, so no
 * activity result carries a scan and reading one gives null.
 */
public abstract class GmsDocumentScanningResult {

    public static GmsDocumentScanningResult fromActivityResultIntent(Intent intent) {
        return null;
    }

    public abstract List<Page> getPages();

    public abstract Pdf getPdf();

    public abstract static class Page {
        public abstract Uri getImageUri();
    }

    public abstract static class Pdf {
        public abstract Uri getUri();
    }
}
