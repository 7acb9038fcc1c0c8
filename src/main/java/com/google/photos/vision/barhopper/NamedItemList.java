/*
 * Holds a name and a zzel of items, with no getters and no memoized byte. zzg answers selector 1
 * with a fixed 1 and returns null for unlisted selectors. It otherwise creates instances,
 * builders, the default instance and the zzR result.
 */
package com.google.photos.vision.barhopper;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class NamedItemList extends zzed implements zzfp {
    static final NamedItemList defaultInstance = new NamedItemList();
    private int bitField0;
    private String name = "";
    private zzel items = zzed.zzO();

    static {
        zzed.zzU(NamedItemList.class, defaultInstance);
    }

    private NamedItemList() {
    }

    // Runtime hook: the operation is selected by methodToInvoke.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed
    protected final Object zzg(int methodToInvoke, Object arg0, Object arg1) {
        // Unlike DoubleRange, IntPoint and LabelInfo, case 0 returns a constant 1, and the default
        // branch stores nothing because there is no memoizedIsInitialized field.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // ListItem.class is the only class in the array passed to zzR.
                Object[] objects = {"", "", "", ListItem.class};
                return zzed.zzR(defaultInstance, "", objects);
            case 3:
                return new NamedItemList();
            case 4:
                return new NamedItemListBuilder(null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
