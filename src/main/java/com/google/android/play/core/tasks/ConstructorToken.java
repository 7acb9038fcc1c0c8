/*
 * Empty type whose only use here is as the sole argument of AwaitListener's package constructor.
 */
package com.google.android.play.core.tasks;

public final class ConstructorToken {}
