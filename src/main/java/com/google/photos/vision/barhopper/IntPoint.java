/*
 * Stores an integer x,y point. Its fields are written through IntPointBuilder, which calls the
 * static setters here on the instance it wraps. Each setter also marks its field in bitField0. zzg
 * serves zzed's requests for instances, builders, the default instance and the memoized byte.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class IntPoint extends zzed implements zzfp {
    static final IntPoint defaultInstance = new IntPoint();
    /**
     * Bit 1 is ORed in when x is set and bit 2 when y is, so setting both gives 3; nothing here
     * clears them.
     */
    int bitField0;
    int x;
    int y;
    private byte memoizedIsInitialized = 2;

    static {
        zzed.zzU(IntPoint.class, defaultInstance);
    }

    private IntPoint() {
    }

    public static IntPointBuilder newBuilder() {
        // Gets a builder from the default instance's zzF and casts it, so the cast depends on zzF
        // returning an IntPointBuilder.
        return (IntPointBuilder) defaultInstance.zzF();
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    // Runtime hook: the operation is selected by methodToInvoke.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed
    protected final Object zzg(int methodToInvoke, Object arg0, Object arg1) {
        // For example, methodToInvoke 5 gives case 4 and a fresh IntPointBuilder, while 2 has no
        // case and falls to default.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] objects = {"", "", ""};
                return zzed.zzR(defaultInstance, "", objects);
            case 3:
                return new IntPoint();
            case 4:
                return new IntPointBuilder(null);
            case 5:
                return defaultInstance;
            default:
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    /**
     * A point set only through setX ends with bitField0 equal to 1.
     */
    static void setX(IntPoint point, int x) {
        point.bitField0 |= 1;
        point.x = x;
    }

    static void setY(IntPoint point, int y) {
        point.bitField0 |= 2;
        point.y = y;
    }
}
