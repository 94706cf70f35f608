// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.List;

public interface IThingHomeChangeListener {
    void onHomeAdded(long a0);
    void onHomeInfoChanged(long a0);
    void onSharedDeviceList(List<DeviceBean> a0);
    void onSharedGroupList(List<GroupBean> a0);
    void onHomeInvite(long a0, String a1);
    void onHomeRemoved(long a0);
    void onServerConnectSuccess();
}
