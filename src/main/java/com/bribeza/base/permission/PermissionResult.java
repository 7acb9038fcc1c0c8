/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.bribeza.base.permission;

public interface PermissionResult {
}
