// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.BlueMeshBean;
import com.calverex.smart.sdk.bean.SigMeshBean;
import java.util.List;

public class HomeBean {
    public <R> R getName() { return null; }
    public <R> R getBackground() { return null; }
    public <R> R getLon() { return null; }
    public <R> R getLat() { return null; }
    public <R> R getGeoName() { return null; }
    public <R> R getHomeId() { return null; }
    public <R> R isAdmin() { return null; }
    public <R> R getInviteName() { return null; }
    public List<RoomBean> getRooms() { return null; }
    public <R> R getDeviceList() { return null; }
    public <R> R getGroupList() { return null; }
    public List<BlueMeshBean> getMeshList() { return null; }
    public List<SigMeshBean> getSigMeshList() { return null; }
    public <R> R getSharedDeviceList() { return null; }
    public <R> R getSharedGroupList() { return null; }
    public <R> R getHomeStatus() { return null; }
    public <R> R getRole() { return null; }
}
