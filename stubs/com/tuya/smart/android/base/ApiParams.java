// Stand-in for the device cloud's request parameters.
package com.tuya.smart.android.base;

import com.tuya.smart.android.network.TuyaApiParams;

public class ApiParams extends TuyaApiParams {
    public ApiParams(String apiName, String apiVersion) { super(apiName, apiVersion); }
}
