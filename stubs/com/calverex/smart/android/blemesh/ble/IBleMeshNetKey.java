// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.blemesh.ble;

import com.calverex.smart.sdk.api.IResultCallback;

public interface IBleMeshNetKey {
    void updateNetKey(String devId, String netKey, IResultCallback callback);
}
