package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the ML Kit document scanner's result: the scanner screen answers with its page
 * images ("pages", a list of Uris) and the PDF ("pdf", a Uri); no answer, or none with pages, gives null.
 */
public abstract class GmsDocumentScanningResult {

    public static GmsDocumentScanningResult fromActivityResultIntent(Intent intent) {
        final ArrayList<Uri> images = intent == null ? null : intent.<Uri>getParcelableArrayListExtra("pages");
        if (images == null) {
            return null;
        }
        final Uri pdf = intent.getParcelableExtra("pdf");
        return new GmsDocumentScanningResult() {
            @Override
            public List<Page> getPages() {
                List<Page> pages = new ArrayList<>();
                for (final Uri image : images) {
                    pages.add(new Page() {
                        @Override
                        public Uri getImageUri() {
                            return image;
                        }
                    });
                }
                return pages;
            }

            @Override
            public Pdf getPdf() {
                return pdf == null ? null : new Pdf() {
                    @Override
                    public Uri getUri() {
                        return pdf;
                    }
                };
            }
        };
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
