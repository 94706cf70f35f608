// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.bluetooth;

import com.calverex.smart.android.base.ApiParams;

public final class PostDataApiParams {
    private PostDataApiParams() { }

    public static ApiParams create(String api, String version, String key, Object value) {
        ApiParams p = KeyedApiParams.create(api, version, true, key, value);
        return p;
    }
}
