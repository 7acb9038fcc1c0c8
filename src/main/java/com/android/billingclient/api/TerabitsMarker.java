/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.android.billingclient.api;

public final class TerabitsMarker {
}
