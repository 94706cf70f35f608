// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.bluetooth;

import com.calverex.smart.android.network.ThingApiParams;

public final class ApiParamsExtras {
    private ApiParamsExtras() { }

    public static void putPair(ThingApiParams params, String key1, Object value1, Object value2, String key2) {
        params.putPostData(key1, value1);
        params.putPostData(key2, value2);
    }
}
