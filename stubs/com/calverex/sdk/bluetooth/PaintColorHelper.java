// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.bluetooth;

import com.calverex.smart.android.base.ApiParams;

public interface PaintColorHelper {
    void addVersionParam(ApiParams a0, String a1, String a2, int a3, String a4);
}
