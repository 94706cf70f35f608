// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingPush {
    void getPushStatusByType(com.calverex.smart.sdk.bean.push.PushType type, com.calverex.smart.sdk.api.IThingDataCallback<Boolean> callback);
    void setPushStatusByType(com.calverex.smart.sdk.bean.push.PushType type, boolean open, com.calverex.smart.sdk.api.IThingDataCallback<Boolean> callback);
    void registerDevice(String a0, String a1, IResultCallback a2);
}
