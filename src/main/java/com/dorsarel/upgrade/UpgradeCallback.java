/*
 * Listener for upgrade events; only onSuccess must be implemented, and the other callbacks default
 * to doing nothing.
 */
package com.dorsarel.upgrade;

public interface UpgradeCallback {
    void onSuccess(int type);

    default void onFailure(int type, String code, String msg) {
    }

    default void onError(int status, String type, KeyValue err) {
    }

    default void onTimeout(int type) {
    }

    default void onProgress(int type, int progress) {
    }
}
