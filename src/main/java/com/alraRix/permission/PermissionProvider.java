/*
 * Lets a context hand out the PermissionHelper that requestPermissionFromContext uses.
 */
package com.alraRix.permission;

public interface PermissionProvider {
    PermissionHelper getPermissionHelper();
}
