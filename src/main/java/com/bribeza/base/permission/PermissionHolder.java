package com.bribeza.base.permission;

import androidx.lifecycle.SlabArmourPartitions_2;

public class PermissionHolder {

    /**
     * Process-wide singleton; the nested Holder class defers creation until the first call, with
     * class initialization guarding it.
     */
    public static PermissionHolder getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final PermissionHolder INSTANCE = new PermissionHolder();
    }

    private SlabArmourPartitions_2<Integer> state = new SlabArmourPartitions_2<>();

    private PermissionHolder() {

    }

    public SlabArmourPartitions_2<Integer> getState() {
        return state;
    }
}
