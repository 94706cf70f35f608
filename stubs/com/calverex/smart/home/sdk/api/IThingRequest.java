// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.Map;

public interface IThingRequest {
    <T> void requestWithApiName(String apiName, String version, Map<String, Object> params, Class<T> type, IThingDataCallback<T> callback);
}
