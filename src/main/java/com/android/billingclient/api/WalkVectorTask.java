/*
 * Wraps one call of receiver.WalkVectorDominant with the two stored arguments as a Callable, so it
 * can run later, for example on an executor.
 */
package com.android.billingclient.api;

/**
 * 调用 WalkVectorDominant 的任务
 */
public final class WalkVectorTask implements java.util.concurrent.Callable {

    public final HaloDialogDropping_2 receiver;
    public final StoreLegibleAccessory_2 accessory;
    public final SoftSecondsInterlace_2 interlace;

    public WalkVectorTask(HaloDialogDropping_2 receiver, StoreLegibleAccessory_2 accessory, SoftSecondsInterlace_2 interlace) {
        this.receiver = receiver;
        this.accessory = accessory;
        this.interlace = interlace;
    }

    @Override
    public final java.lang.Object call() throws java.lang.Exception {
        receiver.WalkVectorDominant(accessory, interlace);
        // Always null, so a Future of this task reports only completion or an exception thrown by
        // WalkVectorDominant.
        return null;
    }
}
