// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.bluetooth;

import com.calverex.smart.android.network.ThingApiParams;

public interface ThingApiFactory {
    ThingApiParams create(String a0, String a1, boolean a2);
}
