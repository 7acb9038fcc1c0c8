/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.google.android.play.core.internal;

public final class MinorPromiseInteraction_2 {
}
