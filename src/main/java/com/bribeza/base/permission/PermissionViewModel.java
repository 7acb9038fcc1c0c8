/*
 * View model exposing the singleton PermissionHolder's integer state as read-only LiveData, so
 * every instance, whatever its owner, observes the same value.
 */
package com.bribeza.base.permission;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

public class PermissionViewModel extends AndroidViewModel {

    private PermissionHolder holder = PermissionHolder.getInstance();

    public PermissionViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Integer> getState() {
        return holder.getState();
    }
}
