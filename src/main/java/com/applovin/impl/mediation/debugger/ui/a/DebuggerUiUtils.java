/*
 * Empty final class with no members or behaviour.
 */
package com.applovin.impl.mediation.debugger.ui.a;

public final class DebuggerUiUtils {
}
