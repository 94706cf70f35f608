// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.bluetooth;

import com.calverex.smart.android.base.ApiParams;

public final class WebApiParamsFactory {
    private WebApiParamsFactory() { }

    public static ApiParams create(String api, String version, boolean session) { return ApiParamsFactory.create(api, version, session); }
}
