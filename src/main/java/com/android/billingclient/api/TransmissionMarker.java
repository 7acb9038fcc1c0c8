/*
 * Empty interface that declares no methods and no constants.
 */
package com.android.billingclient.api;

public interface TransmissionMarker {
}
