// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import java.util.List;

public interface IThingDeviceShare {
    void addShareWithHomeId(long a0, String a1, String a2, List<String> a3, IThingResultCallback<SharedUserInfoBean> a4);
    void removeReceivedUserShare(long a0, IResultCallback a1);
    void removeUserShare(long a0, IResultCallback a1);
}
