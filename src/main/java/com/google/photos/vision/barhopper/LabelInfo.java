/*
 * Holds a label, a tag, a count and a flag. Count is stored as a raw number and goes through
 * CountType when read. The flag has no getter in this class. In zzg, CountTypeVerifier.instance is
 * the only verifier among the entries handed to zzR.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class LabelInfo extends zzed implements zzfp {
    static final LabelInfo defaultInstance = new LabelInfo();
    private int bitField0;
    private int count;
    private boolean flag;
    private byte memoizedIsInitialized = 2;
    /**
     * The strings start empty, so a freshly constructed instance returns "" rather than null from
     * getLabel and getTag.
     */
    private String label = "";
    private String tag = "";

    static {
        zzed.zzU(LabelInfo.class, defaultInstance);
    }

    private LabelInfo() {
    }

    public final int getCount() {
        int count = this.count;
        // The value returned is what forNumber gives back for the stored number, not the raw
        // field.
        int type = CountType.forNumber(count);
        // Falls back to 1 when the stored number is not recognized.
        return type == 0 ? 1 : type;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getLabel() {
        return this.label;
    }

    // Runtime hook: the operation is selected by methodToInvoke.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed
    protected final Object zzg(int methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                // CountTypeVerifier.instance sits among the entries given to zzR; its zza rejects
                // numbers that CountType.forNumber maps to 0.
                Object[] objects = {"", "", "", CountTypeVerifier.instance, "", ""};
                return zzed.zzR(defaultInstance, "", objects);
            case 3:
                return new LabelInfo();
            case 4:
                return new LabelInfoBuilder(null);
            case 5:
                return defaultInstance;
            default:
                // A non-null arg0 stores 1 and a null one stores 0, replacing the initial 2.
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static LabelInfo getDefaultInstance() {
        return defaultInstance;
    }
}
