// Stand-in for the device SDK's web host lifecycle listener.
package com.tuya.smart.jsbridge.base;

public interface LifecycleEventListener {
    void onHostResume();
    void onHostPause();
    void onHostDestroy();
    void onHostStop();
}
