package com.shy.andbase.runtimePermissions;

/**
 * Stand-in for com.shy.andbase.runtimePermissions.PermissionsResultAction (AndBase): the outcome
 * of a permission request.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
