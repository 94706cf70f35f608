// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.android.universal.base;


public interface ITUNIWrapChannelCallback {
    void callback(ThingPluginResult a0);
}
