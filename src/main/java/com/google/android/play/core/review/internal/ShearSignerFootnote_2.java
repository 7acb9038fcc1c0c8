/*
 * Binder interface with a single remote call that takes a string, a Bundle and a callback object;
 * a failed call surfaces as RemoteException.
 */
package com.google.android.play.core.review.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ShearSignerFootnote_2 extends IInterface {
    void GramRegionsAltitude(String str, Bundle bundle, BuddyRatingsForwards_2 callback) throws RemoteException;
}
