/*
 * Holds five strings and two optional DetailRecord values, left and right. The record getters
 * replace a null record with DetailRecord.getDefaultInstance(). Like NamedItemList's zzg, this zzg
 * keeps no memoized byte and answers selector 1 with a fixed 1.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class RecordSummary extends zzed implements zzfp {
    static final RecordSummary defaultInstance = new RecordSummary();
    /**
     * Both start null and stay null until assigned; the getters hide the null from callers.
     */
    private DetailRecord leftRecord;
    private DetailRecord rightRecord;
    private int bitField0;
    private String alias = "";
    /**
     * The strings start empty, so a freshly constructed instance returns "" from each string
     * getter.
     */
    private String title = "";
    private String subtitle = "";
    private String summary = "";
    private String footer = "";

    static {
        zzed.zzU(RecordSummary.class, defaultInstance);
    }

    private RecordSummary() {
    }

    public final DetailRecord getRightRecord() {
        DetailRecord record = this.rightRecord;
        // A null check decides the fallback, so an unassigned right record reads as DetailRecord's
        // default instance; getLeftRecord works the same way.
        return record == null ? DetailRecord.getDefaultInstance() : record;
    }

    public final DetailRecord getLeftRecord() {
        DetailRecord record = this.leftRecord;
        return record == null ? DetailRecord.getDefaultInstance() : record;
    }

    // Runtime hook: the operation is selected by methodToInvoke.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed
    protected final Object zzg(int methodToInvoke, Object arg0, Object arg1) {
        // methodToInvoke 6 lands on case 5 and returns the shared defaultInstance, the same object
        // getDefaultInstance returns; 2 falls to default and yields null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", ""};
                return zzed.zzR(defaultInstance, "", objects);
            case 3:
                return new RecordSummary();
            case 4:
                return new RecordSummaryBuilder(null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static RecordSummary getDefaultInstance() {
        return defaultInstance;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getFooter() {
        return this.footer;
    }

    public final String getAlias() {
        return this.alias;
    }
}
