/*
 * Holds a lower and an upper double bound, registered with zzed under its shared defaultInstance.
 * Only read access is offered here. zzg serves zzed's requests: it returns the memoized byte,
 * builds the zzR result, and creates instances, builders or the default instance. It also records
 * the byte from arg0.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class DoubleRange extends zzed implements zzfp {
    static final DoubleRange defaultInstance = new DoubleRange();
    private int bitField0;
    private double lowerBound;
    private double upperBound;
    /**
     * Starts at 2, a value the default branch of zzg never writes, since that branch only stores 0
     * or 1.
     */
    private byte memoizedIsInitialized = 2;

    static {
        // Runs on class load after defaultInstance is assigned, because static initializers run in
        // source order and the field comes first.
        zzed.zzU(DoubleRange.class, defaultInstance);
    }

    private DoubleRange() {
    }

    public final double getLowerBound() {
        return this.lowerBound;
    }

    public final double getUpperBound() {
        return this.upperBound;
    }

    // Runtime hook: the operation is selected by methodToInvoke.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed
    protected final Object zzg(int methodToInvoke, Object arg0, Object arg1) {
        // Subtracting 1 shifts the selector, so methodToInvoke 1 reaches case 0, 4 reaches case 3,
        // and 2 (case 1) or 7 and above fall to default.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] objects = {"", "", ""};
                return zzed.zzR(defaultInstance, "", objects);
            case 3:
                return new DoubleRange();
            case 4:
                return new DoubleRangeBuilder(null);
            case 5:
                return defaultInstance;
            default:
                // A non-null arg0 stores 1 and a null arg0 stores 0.
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static DoubleRange getDefaultInstance() {
        return defaultInstance;
    }
}
