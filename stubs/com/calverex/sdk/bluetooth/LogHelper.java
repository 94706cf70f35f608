// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.bluetooth;

import com.calverex.smart.android.base.ApiParams;

public final class LogHelper {
    private LogHelper() { }

    public static ApiParams buildRequest(String api, String version, boolean session) { return ApiParamsFactory.create(api, version, session); }

    public static ApiParams createThingApiParams(String api, String version, boolean session, String key, Object value) { return KeyedApiParams.create(api, version, session, key, value); }

    public static ApiParams buildRequest(String api, String version, boolean session, String key, Object value) { return KeyedApiParams.create(api, version, session, key, value); }
}
