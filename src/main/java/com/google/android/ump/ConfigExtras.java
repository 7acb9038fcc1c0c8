/*
 * Empty final class with no fields or methods, so instances carry no data.
 */
package com.google.android.ump;

public final class ConfigExtras {
}
