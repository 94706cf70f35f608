// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.network;

public class ApiParams extends ThingApiParams {
    public ApiParams(String apiName, String apiVersion) { super(apiName, apiVersion); }
}
