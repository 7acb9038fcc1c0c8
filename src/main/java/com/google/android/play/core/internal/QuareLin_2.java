/*
 * Abstract base over ObdeNix_2 whose static factory turns a binder into a GyroVolumesContinue_2.
 */
package com.google.android.play.core.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class QuareLin_2 extends ObdeNix_2 implements GyroVolumesContinue_2 {
    public static GyroVolumesContinue_2 KeysCurvesAuthorization(IBinder iBinder) {
        // A null binder yields null, not a wrapper.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        // A same-process local interface is used directly; a null or other result gets wrapped in
        // EnterBuilderOriginal_2.
        return queryLocalInterface instanceof GyroVolumesContinue_2 ? (GyroVolumesContinue_2) queryLocalInterface : new EnterBuilderOriginal_2(iBinder);
    }

    protected QuareLin_2() {
        super(null);
    }
}
