/*
 * Empty final class, taken as a constructor argument by ConsumeParams, which ignores it.
 */
package com.android.billingclient.api;

public final class SyncMarker {
}
