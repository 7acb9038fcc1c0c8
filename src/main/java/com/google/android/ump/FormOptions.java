package com.google.android.ump;

/**
 * Form options.
 */
public final class FormOptions {
}
