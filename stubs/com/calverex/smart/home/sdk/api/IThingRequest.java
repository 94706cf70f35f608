// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IThingDataCallback;
import java.util.HashMap;

public interface IThingRequest {
    void requestWithApiName(String a0, String a1, HashMap a2, Class a3, IThingDataCallback a4);
}
