// Stands in for XXPermissions (com.hjq.permissions), which no registry serves.
package com.hjq.permissions;

import java.util.List;

/** Told which permissions were granted, and which were denied. */
public interface OnPermissionCallback {
    /** allGranted: every permission asked for was granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** doNotAskAgain: at least one was denied for good, so only the settings page can grant it. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
