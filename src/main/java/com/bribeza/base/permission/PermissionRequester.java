package com.bribeza.base.permission;

import androidx.annotation.StringRes;
import androidx.annotation.NonNull;

/**
 * Contract for asking one or more permissions at once; the varargs allow several values per call.
 */
public interface PermissionRequester {

    /**
     * @param permissionName usage desc
     * @param permissionIcon icon desc
     * @param permissionDesc message desc
     * @param type           permission type
     * @param permissions    permission values
     */
    void request(@NonNull String permissionName, @StringRes int permissionIcon, @StringRes int permissionDesc, int type, @NonNull String... permissions);
}
