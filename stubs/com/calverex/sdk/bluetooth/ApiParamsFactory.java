// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.bluetooth;

import com.calverex.smart.android.base.ApiParams;

public final class ApiParamsFactory {
    private ApiParamsFactory() { }

    public static ApiParams create(String api, String version, boolean session) { return createApiParams(api, version, session); }

    public static ApiParams createApiParams(String api, String version, boolean session) {
        ApiParams p = new ApiParams(api, version);
        p.setSessionRequire(session);
        return p;
    }
}
