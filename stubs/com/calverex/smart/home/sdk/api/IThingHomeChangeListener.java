// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.List;

public class IThingHomeChangeListener {
    public void onHomeAdded(long a0) { }
    public void onHomeInfoChanged(long a0) { }
    public void onSharedDeviceList(List<DeviceBean> a0) { }
    public void onSharedGroupList(List<GroupBean> a0) { }
    public void onHomeInvite(long a0, String a1) { }
    public void onHomeRemoved(long a0) { }
    public void onServerConnectSuccess() { }
}
