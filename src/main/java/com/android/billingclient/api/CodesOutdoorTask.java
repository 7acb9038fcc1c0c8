package com.android.billingclient.api;

/**
 * 调用 LandaRix 的任务
 */
public final class CodesOutdoorTask implements java.util.concurrent.Callable {

    public final HaloDialogDropping_2 receiver;
    public final FileTremorEstablish_2 accessory;
    public final YearsScalingAdvances_2 interlace;

    public CodesOutdoorTask(HaloDialogDropping_2 receiver,
            FileTremorEstablish_2 accessory, YearsScalingAdvances_2 interlace) {
        this.receiver = receiver;
        this.accessory = accessory;
        this.interlace = interlace;
    }

    @Override
    public final java.lang.Object call() throws java.lang.Exception {
        // Always returns null; a Future of this task yields only completion, or an exception from
        // LandaRix wrapped by Future.get.
        receiver.LandaRix(accessory, interlace);
        return null;
    }
}
