// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.bluetooth;

import com.calverex.smart.android.base.ApiParams;

public final class ApiParamsBuilder {
    private ApiParamsBuilder() { }

    public static ApiParams create(String api, String version, String key, Object value) { return createApiParams(api, version, key, value); }

    public static ApiParams createApiParams(String api, String version, String key, Object value) {
        ApiParams p = new ApiParams(api, version);
        p.putPostData(key, value);
        return p;
    }
}
