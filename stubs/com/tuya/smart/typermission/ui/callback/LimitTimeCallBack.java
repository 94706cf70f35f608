// Stand-in for the device SDK's permission prompt rate-limit callback.
package com.tuya.smart.typermission.ui.callback;

public interface LimitTimeCallBack {
    void ifHitTimeLimit(boolean hit);
}
