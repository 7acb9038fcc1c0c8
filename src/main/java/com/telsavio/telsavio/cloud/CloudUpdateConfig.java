/*
 * Holds the Gson-mapped cloud_update_delay value and supplies a default when it is zero.
 */
package com.telsavio.telsavio.cloud;

import EraFormatAccurate.HaloDialogDropping_2;

import com.google.gson.annotations.SerializedName;

public class CloudUpdateConfig extends HaloDialogDropping_2 {

    @SerializedName("cloud_update_delay")
    private long updateDelay;


    public long getUpdateDelay() {
        // A missing or zero value becomes 3600000 and is stored back; negative values pass through
        // unchanged.
        if (updateDelay == 0) {
            updateDelay = 3600000;
        }
        return updateDelay;
    }

    public void setUpdateDelay(long updateDelay) {
        this.updateDelay = updateDelay;
    }


}
