/*
 * Holds a listing with a title, description and footer, optional zzcd metadata, and four zzel
 * lists, each started from zzed.zzO. The list getters return the stored zzel objects themselves,
 * so callers see the same list the record holds. zzg gives zzR an array that names zzci, TagEntry
 * and zzcb among its entries.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcd;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

import java.util.List;

public final class ListingRecord extends zzed implements zzfp {
    static final ListingRecord defaultInstance = new ListingRecord();
    private int bitField0;
    /**
     * May stay null; getMetadata substitutes zzcd.zzb() in that case.
     */
    private zzcd metadata;
    private byte memoizedIsInitialized = 2;
    private String title = "";
    private String description = "";
    /**
     * Each list field is assigned the result of its own zzO() call when an instance is
     * constructed.
     */
    private zzel entries = zzed.zzO();
    private zzel tags = zzed.zzO();
    private zzel labels = zzed.zzO();
    private zzel values = zzed.zzO();
    /**
     * footer has no getter in this class.
     */
    private String footer = "";

    static {
        zzed.zzU(ListingRecord.class, defaultInstance);
    }

    private ListingRecord() {
    }

    public final zzcd getMetadata() {
        zzcd metadata = this.metadata;
        // The fallback depends on a null check, not on bitField0, so a record whose metadata was
        // never assigned returns zzcd.zzb().
        return metadata == null ? zzcd.zzb() : metadata;
    }

    // Runtime hook: the operation is selected by methodToInvoke.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed
    protected final Object zzg(int methodToInvoke, Object arg0, Object arg1) {
        // methodToInvoke 4 lands on case 3 and builds a new empty ListingRecord; 2 has no case and
        // goes to default.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] objects = {"", "", "", "", "", zzci.class, "", TagEntry.class, "",
                        "", zzcb.class, ""};
                return zzed.zzR(defaultInstance, "", objects);
            case 3:
                return new ListingRecord();
            case 4:
                return new ListingRecordBuilder(null);
            case 5:
                return defaultInstance;
            default:
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static ListingRecord getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns the zzel field typed as a raw List; no copy is made here, and the same holds for the
     * other list getters.
     */
    public final List getEntries() {
        return this.entries;
    }

    public final List getTags() {
        return this.tags;
    }

    public final List getLabels() {
        return this.labels;
    }

    public final List getValues() {
        return this.values;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }
}
