// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.bluetooth;

public class ThingApiFactory {
    public static com.calverex.smart.android.network.ThingApiParams create(String api, String version, boolean session) { return com.calverex.sdk.bluetooth.ApiParamsFactory.create(api, version, session); }
}
