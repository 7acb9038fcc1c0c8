package com.google.mlkit.vision.documentscanner.internal;

import com.google.android.gms.internal.mlkit_vision_document_scanner.zzry;
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzsc;

/**
 * {@link zzsc} bound to a {@link DocumentScannerImpl}.
 */
final class ScannerOptionsImpl extends zzsc {
    /**
     * Scanner this instance belongs to.
     */
    final DocumentScannerImpl scanner;

    /**
     * Keeps the owning scanner reachable for as long as this instance is.
     */
    ScannerOptionsImpl(DocumentScannerImpl scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void zzb(zzry holder) {
        // The value returned by get() is discarded.
        holder.zza().get();
    }
}
