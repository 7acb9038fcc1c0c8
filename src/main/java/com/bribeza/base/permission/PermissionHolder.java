/*
 * Process-wide singleton, built lazily through the nested holder class on the first getInstance
 * call, that owns one mutable integer LiveData shared by every caller.
 */
package com.bribeza.base.permission;

import androidx.lifecycle.MutableLiveData;

public class PermissionHolder {

    public static PermissionHolder getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final PermissionHolder INSTANCE = new PermissionHolder();
    }

    private MutableLiveData<Integer> state = new MutableLiveData<>();

    private PermissionHolder() {

    }

    public MutableLiveData<Integer> getState() {
        return state;
    }
}
